/*
 * Request body for a refund with an id, SKU id, reason, price, count as a string and image URLs,
 * all null until set.
 */
package com.zenvitor.kzsc.house.body

import com.zenvitor.kzsc.netcore.data.RequestBody

class RefundOrderBody() : RequestBody() {
    var id: String? = null
    var skuId: String? = null
    var refundReason: String? = null
    var refundPrice: String? = null
    var refundNum: String? = null

    /**
     * refundImageUrls is declared below but is already set by the time toString runs, so it prints
     * like the other fields.
     */
    override fun toString(): String {
        return "RefundOrderBody(id=$id, skuId=$skuId, refundReason=$refundReason, refundPrice=$refundPrice, refundNum=$refundNum, refundImageUrls=$refundImageUrls)"
    }

    var refundImageUrls: List<String>? = null

}
