/*
 * Request body with order id, pay price and pay type, each null until set.
 */
package com.zenvitor.kzsc.house.body

import com.zenvitor.kzsc.netcore.data.RequestBody

/**
 * 去支付
 */
class PayOrderBody() : RequestBody() {
    var orderId: String? = null
    var payPrice: String? = null
    var payType: Int? = null
}
