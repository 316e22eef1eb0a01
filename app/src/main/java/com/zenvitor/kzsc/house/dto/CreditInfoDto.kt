/*
 * Holds whether a credit reward was taken and how many credits it gives, both as strings, and
 * parcels them in that order.
 */
package com.zenvitor.kzsc.house.dto

import android.os.Parcel
import android.os.Parcelable

class CreditInfoDto() : Parcelable {
    /**
     * A String, not a Boolean, so callers compare text such as "true" rather than test a flag;
     * null survives parcelling.
     */
    var isReceive: String? = null//true已领取，false未领取
    var creditNum: String? = null//可领取积分数

    constructor(parcel: Parcel) : this() {
        isReceive = parcel.readString()
        creditNum = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(isReceive)
        parcel.writeString(creditNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreditInfoDto> {
        override fun createFromParcel(parcel: Parcel): CreditInfoDto {
            return CreditInfoDto(parcel)
        }

        override fun newArray(size: Int): Array<CreditInfoDto?> {
            return arrayOfNulls(size)
        }
    }

}
