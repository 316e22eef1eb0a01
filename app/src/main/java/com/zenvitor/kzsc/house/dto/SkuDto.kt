/*
 * Holds one product SKU as shown in lists, the cart and orders, and flattens it to and from an
 * Android Parcel so it can travel in Intents or Bundles. The secondary constructor and
 * writeToParcel walk the same 24 fields in one fixed order, and that order, not the declaration
 * order, is the whole wire format. Adding, removing or moving a field in one method and not the
 * other shifts every later read. CREATOR is how the platform rebuilds instances.
 */
package com.zenvitor.kzsc.house.dto

import android.os.Parcel
import android.os.Parcelable

class SkuDto() : Parcelable {
//    商品id
    var id: String? = ""
//    商品名称
    var title: String? = ""
//    商品图片
    var imageUrl: String? = ""
//    商品价格
    var price: String? = ""
//    商品价格描述
    var priceDesc: String? = ""
//    商品成本价
    var costPrice: String? = ""
//    商品成本价描述
    var costPriceDesc: String? = ""
//    商品编号
    var number: String? = ""
//    多选选中
    var select: Boolean? = false
//    商品库存
    var stockNum: String? = ""


//    当前商品在购物车状态
    var isSelect: Int? = null
//    订单信息外层id
     var orderId: String? = null
//    总价
    var allMoney: String? = null
//    购买数量
    var buyNum: String? = null
//    价格
    var buyPrice: String? = null
//    sku商品id
    var skuId: String? = null
//    商品图片
    var skuImageUrl: String? = null
//    商品编号
    var skuNumber: String? = null
//    标题
    var skuTitle: String? = null
//    sup选中id
    var spuContent: String? = null

//    订单评价id
    var commentId: String? = null


//    订单详情字段
    var isComment: String? = null
    var isRefund: String? = null
    var refundState: String? = null

    /**
     * Runs the no-arg constructor first, so the defaults are set, then overwrites every field from
     * the parcel; a field written as null comes back null, not as its default.
     */
    constructor(parcel: Parcel) : this() {
        allMoney = parcel.readString()
        buyNum = parcel.readString()
        buyPrice = parcel.readString()
        orderId = parcel.readString()
        skuId = parcel.readString()
        skuImageUrl = parcel.readString()
        skuNumber = parcel.readString()
        skuTitle = parcel.readString()
        spuContent = parcel.readString()
        // readValue returns the boxed value or null, and as? turns any other type into null
        // instead of throwing.
        select = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        commentId = parcel.readString()
        costPrice = parcel.readString()
        costPriceDesc = parcel.readString()
        id = parcel.readString()
        imageUrl = parcel.readString()
        isSelect = parcel.readValue(Int::class.java.classLoader) as? Int
        number = parcel.readString()
        price = parcel.readString()
        priceDesc = parcel.readString()
        title = parcel.readString()
        stockNum = parcel.readString()
        isComment = parcel.readString()
        isRefund = parcel.readString()
        refundState = parcel.readString()
    }

    /**
     * The Boolean and Int fields go through writeValue, which stores a type tag and so keeps null
     * distinct from false or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(allMoney)
        parcel.writeString(buyNum)
        parcel.writeString(buyPrice)
        parcel.writeString(orderId)
        parcel.writeString(skuId)
        parcel.writeString(skuImageUrl)
        parcel.writeString(skuNumber)
        parcel.writeString(skuTitle)
        parcel.writeString(spuContent)
        parcel.writeValue(select)
        parcel.writeString(commentId)
        parcel.writeString(costPrice)
        parcel.writeString(costPriceDesc)
        parcel.writeString(id)
        parcel.writeString(imageUrl)
        parcel.writeValue(isSelect)
        parcel.writeString(number)
        parcel.writeString(price)
        parcel.writeString(priceDesc)
        parcel.writeString(title)
        parcel.writeString(stockNum)
        parcel.writeString(isComment)
        parcel.writeString(isRefund)
        parcel.writeString(refundState)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static field named CREATOR, so the companion must keep
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<SkuDto> {
        override fun createFromParcel(parcel: Parcel): SkuDto {
            return SkuDto(parcel)
        }

        override fun newArray(size: Int): Array<SkuDto?> {
            return arrayOfNulls(size)
        }
    }
}
