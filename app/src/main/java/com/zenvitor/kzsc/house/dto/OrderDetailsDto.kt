/*
 * Carries one order's details as strings: chat account fields for admin and agent, address,
 * invoice and company data, amounts, state codes, the SKU list and contact links. It is a
 * Parcelable, so it can travel in an Intent or Bundle. The Parcel constructor reads back, in
 * order, exactly what writeToParcel wrote: 37 strings, the skus list, then 7 more strings, 45
 * values in all. Codes such as state or payType stay as text, so callers compare them as strings.
 */
package com.zenvitor.kzsc.house.dto

import android.os.Parcel
import android.os.Parcelable

class OrderDetailsDto(): Parcelable {
    /**
     * These nullable fields start as "", but the Parcel constructor overwrites each with whatever
     * was written, including null.
     */
    var adminImAppKey: String? = ""
    var adminImToken: String? = ""
    var adminImUserId: String? = ""
    var adminImUserName: String? = ""
    var agentImAppKey: String? = ""
    var agentImToken: String? = ""
    var agentImUserId: String? = ""
    var agentImUserName: String? = ""

    //地址
    var address: String? = ""

    //地址名称
    var addressName: String? = ""

    //地址电话
    var addressPhone: String? = ""

    //银行账户
    var bankAccount: String? = ""

    //银行名称
    var bankName: String? = ""

    //大宗商品面值
    var bulkPrice: String? = ""

    //买家留言
    var buyerRemark: String? = ""

    //公司地址
    var companyAddress: String? = ""

    //创建时间
    var createTime: String? = ""

    //公司统一信用编码
    var creditCode: String? = ""

    //注册号
    var creditNum: String? = ""

    //满减券抵扣金额
    var creditOffPrice: String? = ""

    //交易类型   0:普通 1:群拼 2:团采
    var deliveryType: String? = ""

    //邮费
    var freightPrice: String? = ""

    //开票内容
    var invoiceContent: String? = ""

    //开票抬头
    var invoiceTitle: String? = ""

    //开票抬头类型 0:企业 1:个人
    var invoiceTitleType: String? = ""

    //开票类型 0.不开发票 1.增值税普通发票(电子、纸质) 2.增值税专用发票
    var invoiceType: String? = ""

    //订单编号
    var number: String? = ""

    //实际支付
    var payPrice: String? = ""

    //支付方式 1:微信 2:余额 3:引力币 4.银联 5.支付宝 6.支付积分 7.线下转账
    var payType: String? = ""

    //商品状态 0:待支付 1:已付款 2:待发货 3:待收货 4:待自提 5:已完成 6:退货中 7:已退货 8:拒绝退货 9:退款中 10:已退款 11:已拒绝 12:已取消 13:异常 14:订单冻结
    var productState: String? = ""

    //优惠券抵扣金额
    var promotionPrice: String? = ""

    //礼包金额
    var rebatePrice: String? = ""

    //备注
    var sellerRemark: String? = ""

    //订单状态 0:待支付 1:已付款 2:已完成 3:已退款 5当前订单关闭 6当前订单异常 7订单冻结
    var state: String? = ""

    //自提点名称
    var stationName: String? = ""

    //商品总价
    var totalPrice: String? = ""

    //电话号码
    var userMobile: String? = ""

    //订单商品组
    var skus: List<SkuDto>? = null
    //支付时间
    var payTime: String? = ""

    //公司名称
    var companyName: String? = ""

    //商家自提电话
    var agentDeliveryMobile = ""
    /**
     * Like agentDeliveryMobile, these fields are inferred as non-null String from their ""
     * initialiser, so unlike the String? fields above they can never hold null.
     */
    var agentPeerId = ""
    var adminPeerId = ""
    var adminWxKefuUrl = ""
    var agentWxKefuUrl = ""

    /**
     * A read out of order, or a field missing on one side, shifts every later value. For example,
     * dropping payTime here would put companyName's text into payTime and so on down to the end.
     */
    constructor(parcel: Parcel) : this() {
        adminImAppKey = parcel.readString()
        adminImToken = parcel.readString()
        adminImUserId = parcel.readString()
        adminImUserName = parcel.readString()
        agentImAppKey = parcel.readString()
        agentImToken = parcel.readString()
        agentImUserId = parcel.readString()
        agentImUserName = parcel.readString()
        address = parcel.readString()
        addressName = parcel.readString()
        addressPhone = parcel.readString()
        bankAccount = parcel.readString()
        bankName = parcel.readString()
        bulkPrice = parcel.readString()
        buyerRemark = parcel.readString()
        companyAddress = parcel.readString()
        createTime = parcel.readString()
        creditCode = parcel.readString()
        creditNum = parcel.readString()
        creditOffPrice = parcel.readString()
        deliveryType = parcel.readString()
        freightPrice = parcel.readString()
        invoiceContent = parcel.readString()
        invoiceTitle = parcel.readString()
        invoiceTitleType = parcel.readString()
        invoiceType = parcel.readString()
        number = parcel.readString()
        payPrice = parcel.readString()
        payType = parcel.readString()
        productState = parcel.readString()
        promotionPrice = parcel.readString()
        rebatePrice = parcel.readString()
        sellerRemark = parcel.readString()
        state = parcel.readString()
        stationName = parcel.readString()
        totalPrice = parcel.readString()
        userMobile = parcel.readString()
        // Passing SkuDto hands over its companion object as the creator for each element. A list
        // written as null comes back null, not empty.
        skus = parcel.createTypedArrayList(SkuDto)
        payTime = parcel.readString()
        companyName = parcel.readString()
        // writeToParcel writes these five from non-null fields, so readString returns the same
        // text and the "" prefix leaves it unchanged. The concatenation only turns String? into
        // the String type these fields require.
        agentDeliveryMobile = "" + parcel.readString()
        agentPeerId = "" + parcel.readString()
        adminPeerId = "" + parcel.readString()
        adminWxKefuUrl = "" + parcel.readString()
        agentWxKefuUrl = "" + parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adminImAppKey)
        parcel.writeString(adminImToken)
        parcel.writeString(adminImUserId)
        parcel.writeString(adminImUserName)
        parcel.writeString(agentImAppKey)
        parcel.writeString(agentImToken)
        parcel.writeString(agentImUserId)
        parcel.writeString(agentImUserName)
        parcel.writeString(address)
        parcel.writeString(addressName)
        parcel.writeString(addressPhone)
        parcel.writeString(bankAccount)
        parcel.writeString(bankName)
        parcel.writeString(bulkPrice)
        parcel.writeString(buyerRemark)
        parcel.writeString(companyAddress)
        parcel.writeString(createTime)
        parcel.writeString(creditCode)
        parcel.writeString(creditNum)
        parcel.writeString(creditOffPrice)
        parcel.writeString(deliveryType)
        parcel.writeString(freightPrice)
        parcel.writeString(invoiceContent)
        parcel.writeString(invoiceTitle)
        parcel.writeString(invoiceTitleType)
        parcel.writeString(invoiceType)
        parcel.writeString(number)
        parcel.writeString(payPrice)
        parcel.writeString(payType)
        parcel.writeString(productState)
        parcel.writeString(promotionPrice)
        parcel.writeString(rebatePrice)
        parcel.writeString(sellerRemark)
        parcel.writeString(state)
        parcel.writeString(stationName)
        parcel.writeString(totalPrice)
        parcel.writeString(userMobile)
        // writeTypedList writes the list length first (or a marker for null) and then each element
        // through its own writeToParcel, which is what createTypedArrayList in the constructor
        // expects.
        parcel.writeTypedList(skus)
        parcel.writeString(payTime)
        parcel.writeString(companyName)
        // These five come from non-null fields, so none of them is ever written as null.
        parcel.writeString(agentDeliveryMobile)
        parcel.writeString(agentPeerId)
        parcel.writeString(adminPeerId)
        parcel.writeString(adminWxKefuUrl)
        parcel.writeString(agentWxKefuUrl)
    }

    /**
     * 0 declares that no file descriptors are among the contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion named CREATOR is exposed as the static CREATOR field that Android looks up when
     * it unparcels this class. newArray returns a null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<OrderDetailsDto> {
        override fun createFromParcel(parcel: Parcel): OrderDetailsDto {
            return OrderDetailsDto(parcel)
        }

        override fun newArray(size: Int): Array<OrderDetailsDto?> {
            return arrayOfNulls(size)
        }
    }


}
