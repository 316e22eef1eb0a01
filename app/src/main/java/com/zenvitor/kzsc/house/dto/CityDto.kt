/*
 * Carries a city's name and code through Parcels as two strings, name first. Both default to
 * empty, but reading a parcel that held null gives null.
 */
package com.zenvitor.kzsc.house.dto

import android.os.Parcel
import android.os.Parcelable

class CityDto() : Parcelable {
    var name: String? = ""//名称
    var id: String? = ""//code

    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        id = parcel.readString()
    }

    /**
     * Must keep name before id to match the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CityDto> {
        override fun createFromParcel(parcel: Parcel): CityDto {
            return CityDto(parcel)
        }

        override fun newArray(size: Int): Array<CityDto?> {
            return arrayOfNulls(size)
        }
    }

}
