/*
 * Describes a refund request (review state, amount, reasons and the affected SkuDto items)
 * together with chat and contact details for the two parties involved. It extends HuanXinDto, but
 * writeToParcel here writes only the fields declared in this class, and the Parcel constructor
 * reads exactly those fields back in the same order.
 */
package com.zenvitor.kzsc.house.dto

import android.os.Parcel
import android.os.Parcelable

class RefundInfoDto() : HuanXinDto() {
    var adminImAppKey: String? = "" //客服appkey
    var adminImToken: String? = ""//客服token
    var adminImUserId: String? = "" //客服id
    var adminImUserName: String? = ""//客服姓名
    var agentImAppKey: String? = ""//代理appkey
    var agentImToken: String? = ""//代理token
    var agentImUserId: String? = ""
    var agentImUserName: String? = ""

    /**
     * These four fields are non-null, unlike the nullable ones above. They therefore start as
     * empty strings, and the Parcel constructor converts what it reads before assigning it.
     */
    var agentPeerId : String = ""   // 代理环信id
    var adminPeerId: String = ""   // 客服id
    var adminWxKefuUrl : String = ""        //  客服微信
    var agentWxKefuUrl : String = ""        //  代理的微信

    var id: String? = null //退款 ID
    var checkState: String? = null   //审核 状态 ' 待审核PENDING 未通过REJECTED 已通过PASS
    var createTime: String? = null  //创建时间
    var checkReason: String? = null //审核原因
    var number: String? = null
    var orderNumber: String? = null //订单编号
    var reason: String? = null //退款原因
    var refundPrice: String? = null //退款金额
    var serialNumber: String? = null  //流水号
    var state: String? = null //是否退款 未申请 WAIT_APPLY 申请中  APPLY 同意退款  COMPLATED 拒绝退款  REJECT
    var type: String? = null //退款类型 '退货 RETURN_GOODS仅退款 RETURN_MONEY
    var refundSkus: MutableList<SkuDto>? = null // 退款商品

    /**
     * The read sequence mirrors writeToParcel: eight chat strings, then eleven refund strings,
     * then the SKU list, then the four contact strings. Because the SKU list sits in the middle of
     * the stream, moving it would change the position of every later string.
     */
    constructor(parcel: Parcel) : this() {
        parcel.apply {
            adminImAppKey = readString()
            adminImToken = readString()
            adminImUserId = readString()
            adminImUserName = readString()
            agentImAppKey = readString()
            agentImToken = readString()
            agentImUserId = readString()
            agentImUserName = readString()
            id = readString()
            checkState = readString()
            createTime = readString()
            checkReason = readString()
            number = readString()
            orderNumber = readString()
            reason = readString()
            refundPrice = readString()
            serialNumber = readString()
            state = readString()
            type = readString()
            // createTypedArrayList rebuilds each element with SkuDto.CREATOR, and a list written
            // as null comes back as null.
            refundSkus = createTypedArrayList(SkuDto.CREATOR)
            // Wrapping readString() in a string template yields a non-null String for these
            // non-null properties. When the parcel holds null, the result is the four-character
            // text "null".
            agentPeerId = "${readString()}"
            adminPeerId =  "${readString()}"
            adminWxKefuUrl = "${readString()}"
            agentWxKefuUrl = "${readString()}"
        }

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(adminImAppKey)
            writeString(adminImToken)
            writeString(adminImUserId)
            writeString(adminImUserName)
            writeString(agentImAppKey)
            writeString(agentImToken)
            writeString(agentImUserId)
            writeString(agentImUserName)
            writeString(id)
            writeString(checkState)
            writeString(createTime)
            writeString(checkReason)
            writeString(number)
            writeString(orderNumber)
            writeString(reason)
            writeString(refundPrice)
            writeString(serialNumber)
            writeString(state)
            writeString(type)
            // writeTypedList calls each SkuDto's own writeToParcel, so SkuDto must also read its
            // fields back in the same order it writes them.
            writeTypedList(refundSkus)
            writeString(agentPeerId)
            writeString(adminPeerId)
            writeString(adminWxKefuUrl)
            writeString(agentWxKefuUrl)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel goes straight to the Parcel constructor above, so the inherited fields hold
     * only whatever HuanXinDto's no-argument constructor gives them.
     */
    companion object CREATOR : Parcelable.Creator<RefundInfoDto> {
        override fun createFromParcel(parcel: Parcel): RefundInfoDto {
            return RefundInfoDto(parcel)
        }

        override fun newArray(size: Int): Array<RefundInfoDto?> {
            return arrayOfNulls(size)
        }
    }

}
