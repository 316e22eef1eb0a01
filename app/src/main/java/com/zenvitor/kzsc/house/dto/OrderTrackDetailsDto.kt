/*
 * Holds one tracking entry as five strings and copies them into and out of a Parcel in the fixed
 * order color, content1, content2, state, time. The constructor and writeToParcel must therefore
 * change together.
 */
package com.zenvitor.kzsc.house.dto

import android.os.Parcel
import android.os.Parcelable

class OrderTrackDetailsDto(): Parcelable {
    //颜色
    var color: String? = ""

    //内容1
    var content1: String? = ""

    //内容2
    var content2: String? = ""

    //状态
    var state: String? = ""

    //时间
    var time: String? = ""

    /**
     * A field written as null reads back as null and replaces its "" default.
     */
    constructor(parcel: Parcel) : this() {
        color = parcel.readString()
        content1 = parcel.readString()
        content2 = parcel.readString()
        state = parcel.readString()
        time = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(color)
        parcel.writeString(content1)
        parcel.writeString(content2)
        parcel.writeString(state)
        parcel.writeString(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderTrackDetailsDto> {
        override fun createFromParcel(parcel: Parcel): OrderTrackDetailsDto {
            return OrderTrackDetailsDto(parcel)
        }

        override fun newArray(size: Int): Array<OrderTrackDetailsDto?> {
            return arrayOfNulls(size)
        }
    }


}
