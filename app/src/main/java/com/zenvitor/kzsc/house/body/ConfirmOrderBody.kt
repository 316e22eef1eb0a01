/*
 * Request body with lists of SKU ids, buy counts and prices, plus agent id and total price.
 */
package com.zenvitor.kzsc.house.body

import com.zenvitor.kzsc.netcore.data.RequestBody

class ConfirmOrderBody : RequestBody() {
    var skuIds: List<String>? = null
    var buyNums: List<Int>? = null
    var skuPrices: List<String>? = null
    var agentId: String? = null
    var totalPrice: String? = null
}
