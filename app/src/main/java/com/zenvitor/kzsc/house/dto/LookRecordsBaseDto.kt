/*
 * Groups viewing entries under one date with two nullable flags and parcels them. It writes the
 * date first, then the entry list through LookRecordDto's creator, then both flags as tagged
 * values, and reads them back in that order.
 */
package com.zenvitor.kzsc.house.dto

import android.os.Parcel
import android.os.Parcelable

class LookRecordsBaseDto() : Parcelable {
    var disableBase: Boolean? = false
    /**
     * Copies disableBase once at construction, so it starts false. Later changes to disableBase do
     * not carry over, and the Parcel constructor sets the two flags independently.
     */
    var disSelectBase: Boolean? = disableBase
    /**
     *   日期
     */
    var date: String? = null
    /**
     * 看房单
     */
    var products: MutableList<LookRecordDto>? = null

    constructor(parcel: Parcel) : this() {
        date = parcel.readString()
        products = parcel.createTypedArrayList(LookRecordDto)
        disableBase = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        disSelectBase = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeTypedList(products)
        parcel.writeValue(disableBase)
        parcel.writeValue(disSelectBase)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LookRecordsBaseDto> {
        override fun createFromParcel(parcel: Parcel): LookRecordsBaseDto {
            return LookRecordsBaseDto(parcel)
        }

        override fun newArray(size: Int): Array<LookRecordsBaseDto?> {
            return arrayOfNulls(size)
        }
    }
}
