/*
 * Holds a delivery tracking record (a carrier description, an order number and a list of
 * OrderTrackDetailsDto entries) and turns it into and back from an Android Parcel. The Parcel
 * constructor must read the fields in exactly the order that writeToParcel writes them.
 */
package com.zenvitor.kzsc.house.dto

import android.os.Parcel
import android.os.Parcelable

class OrderTrackDto() : Parcelable {
    var deliveryTypeDesc: String?=null// 如中通快递
    var number :String?= null//订单编号
    var results: MutableList<OrderTrackDetailsDto>? =null

    constructor(parcel: Parcel) : this() {
        deliveryTypeDesc = parcel.readString()
        number = parcel.readString()
        // createTypedArrayList rebuilds each entry with OrderTrackDetailsDto.CREATOR, and a list
        // written as null comes back as null, not as an empty list.
        results = parcel.createTypedArrayList(OrderTrackDetailsDto.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deliveryTypeDesc)
        parcel.writeString(number)
        parcel.writeTypedList(results)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit a static CREATOR field on the class, and the
     * Android Parcelable runtime looks up that field to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<OrderTrackDto> {
        override fun createFromParcel(parcel: Parcel): OrderTrackDto {
            return OrderTrackDto(parcel)
        }

        override fun newArray(size: Int): Array<OrderTrackDto?> {
            return arrayOfNulls(size)
        }
    }


}
