/*
 * Holds the result of a successful order submission: the order id, the price and its description,
 * a countdown and a creation time. It moves through an Android Parcel as five strings, which are
 * read back in the same order they are written.
 */
package com.zenvitor.kzsc.house.dto

import android.os.Parcel
import android.os.Parcelable

class PlaceOrderDto() :Parcelable {
    //  订单提交成功数据
    var orderId:String? = "" //订单id
    var payPrice:String? = "" //支付总价
    var payPriceDesc:String? = "" //支付描述
    var countDown: String? = "" //支付倒计时
    var createTime:String? = "" //创建时间

    /**
     * The empty-string defaults apply only to objects built with the no-argument constructor. Here
     * each field takes whatever was read, so a null written earlier comes back as null.
     */
    constructor(parcel: Parcel) : this() {
        orderId = parcel.readString()
        payPrice = parcel.readString()
        payPriceDesc = parcel.readString()
        countDown = parcel.readString()
        createTime = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(payPrice)
        parcel.writeString(payPriceDesc)
        parcel.writeString(countDown)
        parcel.writeString(createTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlaceOrderDto> {
        override fun createFromParcel(parcel: Parcel): PlaceOrderDto {
            return PlaceOrderDto(parcel)
        }

        override fun newArray(size: Int): Array<PlaceOrderDto?> {
            return arrayOfNulls(size)
        }
    }


}
