/*
 * Holds freight choice details as five nullable strings and passes them through a Parcel in a
 * fixed order. The Parcel constructor reads back exactly what writeToParcel wrote.
 */
package com.zenvitor.kzsc.house.dto

import android.os.Parcel
import android.os.Parcelable

class FreightSelectDto : Parcelable{
    /**
     * The empty-string defaults apply only to the no-argument constructor. The Parcel constructor
     * replaces them, so a null that was written comes back as null, not as an empty string.
     */
    var freightId: String? = ""
    var freightPrice: String? =""
    var freightDesc: String? = ""
    var tipPrice: String? = ""
    var freightInstruction: String? = ""

    constructor()
    constructor(parcel: Parcel) : this() {
        freightId = parcel.readString()
        freightPrice = parcel.readString()
        freightDesc = parcel.readString()
        tipPrice = parcel.readString()
        freightInstruction = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(freightId)
        parcel.writeString(freightPrice)
        parcel.writeString(freightDesc)
        parcel.writeString(tipPrice)
        parcel.writeString(freightInstruction)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FreightSelectDto> {
        override fun createFromParcel(parcel: Parcel): FreightSelectDto {
            return FreightSelectDto(parcel)
        }

        override fun newArray(size: Int): Array<FreightSelectDto?> {
            return arrayOfNulls(size)
        }
    }


}
