/*
 * Holds one entry of an appointment's history: a title, a time and up to five text lines, each
 * with its own colour string. It is parcelled as a flat run of twelve strings, so the write order
 * in writeToParcel and the read order in the Parcel constructor must stay identical.
 */
package com.zenvitor.kzsc.house.dto

import android.os.Parcel
import android.os.Parcelable

/**
 *     预约的记录
 */
class AppointmentRecordDto() : Parcelable {
    var title: String? = null//预约状态标题
    var time: String? = null//预约状态时间
    var text1: String? = null//预约状态显示的内容
    var color1: String? = null//内容颜色，默认#353535
    var text2: String? = null
    var color2: String? = null
    var text3: String? = null
    var color3: String? = null
    var text4: String? = null
    var color4: String? = null
    var text5: String? = null
    var color5: String? = null

    /**
     * Each text is read before its colour, matching the writer. AppointmentDto's record list
     * relies on this class's CREATOR to rebuild its entries.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        time = parcel.readString()
        text1 = parcel.readString()
        color1 = parcel.readString()
        text2 = parcel.readString()
        color2 = parcel.readString()
        text3 = parcel.readString()
        color3 = parcel.readString()
        text4 = parcel.readString()
        color4 = parcel.readString()
        text5 = parcel.readString()
        color5 = parcel.readString()
    }

    /**
     * Unused slots can be null: writeString records null and the reader restores it, so nothing
     * needs filling in.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(time)
        parcel.writeString(text1)
        parcel.writeString(color1)
        parcel.writeString(text2)
        parcel.writeString(color2)
        parcel.writeString(text3)
        parcel.writeString(color3)
        parcel.writeString(text4)
        parcel.writeString(color4)
        parcel.writeString(text5)
        parcel.writeString(color5)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppointmentRecordDto> {
        override fun createFromParcel(parcel: Parcel): AppointmentRecordDto {
            return AppointmentRecordDto(parcel)
        }

        override fun newArray(size: Int): Array<AppointmentRecordDto?> {
            return arrayOfNulls(size)
        }
    }

}
