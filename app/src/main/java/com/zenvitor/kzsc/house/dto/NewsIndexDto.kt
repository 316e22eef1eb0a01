/*
 * Holds a typed news summary with a title, content and an optional count. It is parcelled in
 * declaration order and can be printed through toString.
 */
package com.zenvitor.kzsc.house.dto

import android.os.Parcel
import android.os.Parcelable

class NewsIndexDto() :Parcelable{
    var type:String?=null//类型
    var title:String?=null//标题
    var content:String?=null//内容
    var count:Int?=null//数量

    constructor(parcel: Parcel) : this() {
        type = parcel.readString()
        title = parcel.readString()
        content = parcel.readString()
        // count is written with writeValue, whose type tag lets a null count read back as null
        // instead of zero.
        count = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeValue(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The title value appears under the label shareTitle in this text.
     */
    override fun toString(): String {
        return "NewsIndexDto(type=$type, shareTitle=$title, content=$content, count=$count)"
    }

    companion object CREATOR : Parcelable.Creator<NewsIndexDto> {
        override fun createFromParcel(parcel: Parcel): NewsIndexDto {
            return NewsIndexDto(parcel)
        }

        override fun newArray(size: Int): Array<NewsIndexDto?> {
            return arrayOfNulls(size)
        }
    }
}
