/*
 * Extends the base appointment with customer, display-status, trade and history data for passing
 * between Android components. Serialization builds on the base class. writeToParcel calls the base
 * writer first and then appends this class's fields. The Parcel constructor reads them back in the
 * same sequence after the base constructor has consumed its part.
 */
package com.zenvitor.kzsc.house.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * 预约
 */
class AppointmentDto : AppointmentBaseDto, Parcelable {
    var customerName: String? = null//业主名字
    var appointmentTime: String? = null//预约时间
    var customerMobile: String? = null//业主电话
    var appointQrcode: String? = null//预约二维码
    var currentStatus: String? = null//当前状态
    var currentColor: String? = null//当前状态颜色
    /**
     * Stored as an Int rather than a Boolean, so it is written with writeInt and read with
     * readInt.
     */
    var isComment: Int = 0//0未评论，1已评论
    var trading: TradingDto? = null//成交单
    var record: List<AppointmentRecordDto>? = null//历史记录

    constructor() : super()

    // the base fields come first, as written by super.writeToParcel
    constructor(parcel: Parcel) : super(parcel) {
        customerName = parcel.readString()
        appointmentTime = parcel.readString()
        customerMobile = parcel.readString()
        appointQrcode = parcel.readString()
        currentStatus = parcel.readString()
        currentColor = parcel.readString()
        isComment = parcel.readInt()
        trading = parcel.readParcelable(TradingDto::class.java.classLoader)
        // Pairs with writeTypedList below. A null list written there is read back as null, and an
        // empty one as an empty list.
        record = parcel.createTypedArrayList(AppointmentRecordDto)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(customerName)
        parcel.writeString(appointmentTime)
        parcel.writeString(customerMobile)
        parcel.writeString(appointQrcode)
        parcel.writeString(currentStatus)
        parcel.writeString(currentColor)
        parcel.writeInt(isComment)
        parcel.writeParcelable(trading, flags)
        parcel.writeTypedList(record)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppointmentDto> {
        override fun createFromParcel(parcel: Parcel): AppointmentDto {
            return AppointmentDto(parcel)
        }

        override fun newArray(size: Int): Array<AppointmentDto?> {
            return arrayOfNulls(size)
        }
    }

}
