/*
 * Request body with the same item lists as the order bodies, but address, agent and total start
 * empty and are never null.
 */
package com.zenvitor.kzsc.house.body

import com.zenvitor.kzsc.netcore.data.RequestBody

//运费选择
class FreightSelectBody : RequestBody() {
    var skuIds: List<String>? = null
    var buyNums: List<Int>? = null
    var skuPrices: List<String>? = null
    var addressId: String = ""
    var agentId: String = ""
    var totalPrice: String = ""
}
