/*
 * Carries one review for an ordered SKU: its order, star level, text and image URLs, all null
 * until set.
 */
package com.zenvitor.kzsc.house.body

import com.zenvitor.kzsc.netcore.data.RequestBody

class commentAddBody : RequestBody() {

    var orderId: String? = null//    订单id
    var skuId: String? = null//      商品SKUid
    var starLevel: String? = null//      评价等级
    var content: String? = null//    评价内容
    var imageUrls: List<String>? = null//    评价图片

}
