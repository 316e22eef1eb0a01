/*
 * Wraps a list of search keyword strings and moves it through an Android Parcel as a single string
 * list.
 */
package com.zenvitor.kzsc.house.dto

import android.os.Parcel
import android.os.Parcelable

class SearchKeyWordDto() :Parcelable {//搜索热门关键字
    var keywords:MutableList<String>? = null

    /**
     * A null list is written as a negative length marker and read back as null, while an empty
     * list stays empty.
     */
    constructor(parcel: Parcel) : this() {
        keywords = parcel.createStringArrayList()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(keywords)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchKeyWordDto> {
        override fun createFromParcel(parcel: Parcel): SearchKeyWordDto {
            return SearchKeyWordDto(parcel)
        }

        override fun newArray(size: Int): Array<SearchKeyWordDto?> {
            return arrayOfNulls(size)
        }
    }


}
