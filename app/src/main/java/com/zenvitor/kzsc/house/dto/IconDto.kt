/*
 * Parcels a single image address: writeToParcel writes imageUrl and the Parcel constructor reads
 * it back, so a written null returns as null even though a new instance starts with an empty
 * string.
 */
package com.zenvitor.kzsc.house.dto

import android.os.Parcel
import android.os.Parcelable

class IconDto() :Parcelable{
    var imageUrl: String? = "" //图片地址

    constructor(parcel: Parcel) : this() {
        imageUrl = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IconDto> {
        override fun createFromParcel(parcel: Parcel): IconDto {
            return IconDto(parcel)
        }

        override fun newArray(size: Int): Array<IconDto?> {
            return arrayOfNulls(size)
        }
    }
}
