/*
 * Holds the values an order confirmation carries (ids and amounts for each discount kind, freight,
 * total, tip, recipient, instructions and the product list) and lets them pass between Android
 * components as a Parcelable. A Parcel stores values by position, not by name, so writeToParcel
 * and the Parcel constructor must handle the fields in the same sequence. CREATOR rebuilds an
 * instance through that constructor.
 */
package com.zenvitor.kzsc.house.dto

import android.os.Parcel
import android.os.Parcelable
import com.zenvitor.kzsc.house.body.ConsactactBody

class OrderConfirmDto(): Parcelable {

    //代理商Id
    var agentId: String? = ""
    //邮费抵扣券Id
    var freightId: String? = ""
    //邮费
    var freightPrice: String? = ""
    //邮费抵扣券描述
    var freightDesc: String? = ""
    //满减券描述
    var creditDesc: String? = ""
    //满减金额
    var creditOffPrice: String? = ""
    var totalPrice: String? = ""
    //大宗商品券Id
    var bulkId: String? = ""
    //大宗商品券抵扣金额
    var bulkPrice: String? = ""
    //优惠券Id
    var promotionId: String? = ""
    //优惠券抵扣金额
    var promotionPrice: String? = ""
    //礼包Id
    var rebateId: String? = ""
    //礼包金额
    var rebatePrice: String? = ""
    //是否购物车  注意此Dto也用于购物车结算购物车传1
    var isCart: String? = ""
    var tipPrice: String? = ""
    //联系收件人
    var address: ConsactactBody? = null
    //大宗商品说明
    var bulkInstruction: String? = null
    //邮费说明
    var freightInstruction: String? = null
    //商品列表
    var products: List<ShopCartListDto>? = null

    /**
     * Reads fields in exactly the order writeToParcel writes them, and that order differs from the
     * declaration order: isCart and tipPrice come last, after products. A new field must go at the
     * same position in both methods, or every later value lands in the wrong field.
     */
    constructor(parcel: Parcel) : this() {
        // readString returns null for a value written as null, so a null field round-trips as null
        // rather than falling back to its "" default.
        agentId = parcel.readString()
        freightId = parcel.readString()
        freightPrice = parcel.readString()
        freightDesc = parcel.readString()
        creditDesc = parcel.readString()
        creditOffPrice = parcel.readString()
        totalPrice = parcel.readString()
        bulkId = parcel.readString()
        bulkPrice = parcel.readString()
        promotionId = parcel.readString()
        promotionPrice = parcel.readString()
        rebateId = parcel.readString()
        rebatePrice = parcel.readString()
        // The class loader of ConsactactBody lets the Parcel resolve that type when it rebuilds
        // the nested object, and a null address written by writeParcelable reads back as null.
        address = parcel.readParcelable(ConsactactBody::class.java.classLoader)
        bulkInstruction = parcel.readString()
        freightInstruction = parcel.readString()
        // ShopCartListDto.CREATOR rebuilds each item. A null list written by
        // writeTypedList comes back null, not empty.
        products = parcel.createTypedArrayList(ShopCartListDto.CREATOR)
        isCart = parcel.readString()
        tipPrice = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(agentId)
        parcel.writeString(freightId)
        parcel.writeString(freightPrice)
        parcel.writeString(freightDesc)
        parcel.writeString(creditDesc)
        parcel.writeString(creditOffPrice)
        parcel.writeString(totalPrice)
        parcel.writeString(bulkId)
        parcel.writeString(bulkPrice)
        parcel.writeString(promotionId)
        parcel.writeString(promotionPrice)
        parcel.writeString(rebateId)
        parcel.writeString(rebatePrice)
        // The same flags are passed on so the nested object is written under the caller's flags.
        parcel.writeParcelable(address, flags)
        parcel.writeString(bulkInstruction)
        parcel.writeString(freightInstruction)
        parcel.writeTypedList(products)
        parcel.writeString(isCart)
        parcel.writeString(tipPrice)
    }

    /**
     * 0 declares that no file descriptors are among the contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderConfirmDto> {
        override fun createFromParcel(parcel: Parcel): OrderConfirmDto {
            return OrderConfirmDto(parcel)
        }

        override fun newArray(size: Int): Array<OrderConfirmDto?> {
            return arrayOfNulls(size)
        }
    }


}
