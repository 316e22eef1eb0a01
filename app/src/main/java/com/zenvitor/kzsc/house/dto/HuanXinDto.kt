/*
 * Carries three nullable login values, an app key, a token and a user id, as a Parcelable.
 * writeToParcel writes them as strings in that order and the Parcel constructor reads them back in
 * the same order, so the two must change together. A null value comes back as null.
 */
package com.zenvitor.kzsc.house.dto

import android.os.Parcel
import android.os.Parcelable

open class HuanXinDto constructor(
        /**
         * App key
         */
        var imAppKey: String? = null,
        /**
         * 登录凭证
         */
        var imToken: String? = null,
        /**
         * 登录id
         */
        var imUserId: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this() {
        imAppKey = parcel.readString()
        imToken = parcel.readString()
        imUserId = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imAppKey)
        parcel.writeString(imToken)
        parcel.writeString(imUserId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HuanXinDto> {
        override fun createFromParcel(parcel: Parcel): HuanXinDto {
            return HuanXinDto(parcel)
        }

        override fun newArray(size: Int): Array<HuanXinDto?> {
            return arrayOfNulls(size)
        }
    }
}
