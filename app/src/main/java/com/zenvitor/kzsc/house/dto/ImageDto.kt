/*
 * Wraps one image address and moves it through a Parcel; the companion object named CREATOR serves
 * as the static CREATOR field that Android looks up.
 */
package com.zenvitor.kzsc.house.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * An uploaded image, by its address.
 */
class ImageDto() : Parcelable {
    var imageUrl: String = ""

    constructor(parcel: Parcel) : this() {
        // A null read from the Parcel becomes an empty string, so imageUrl stays non-null.
        imageUrl = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageDto> {
        override fun createFromParcel(parcel: Parcel): ImageDto {
            return ImageDto(parcel)
        }

        override fun newArray(size: Int): Array<ImageDto?> {
            return arrayOfNulls(size)
        }
    }
}
