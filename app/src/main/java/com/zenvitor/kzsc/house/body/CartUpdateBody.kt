/*
 * Request body holding an old and a new SKU id, both null until set.
 */
package com.zenvitor.kzsc.house.body

import com.zenvitor.kzsc.netcore.data.RequestBody

class CartUpdateBody : RequestBody() {
    var oldSkuId: String? = null
    var newSkuId: String? = null
}
