/*
 * Holds an id and name pair for one region entry and moves it through an Android Parcel as two
 * strings.
 */
package com.zenvitor.kzsc.house.dto

import android.os.Parcel
import android.os.Parcelable

class  ProvinceCityAreaDto() :Parcelable {
     var id:String? ="" //id
    var name:String? ="" //名称

    /**
     * name is read before id, matching writeToParcel rather than the order in which the fields are
     * declared.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        id = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProvinceCityAreaDto> {
        override fun createFromParcel(parcel: Parcel): ProvinceCityAreaDto {
            return ProvinceCityAreaDto(parcel)
        }

        override fun newArray(size: Int): Array<ProvinceCityAreaDto?> {
            return arrayOfNulls(size)
        }
    }


}
