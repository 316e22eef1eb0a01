/*
 * Paged comment request whose page is handed to LoadMoreBody, while toString shows only skuId and
 * type.
 */
package com.zenvitor.kzsc.house.body

class ProductCommentListBody(var skuId: String?, var type: String, var page: Int) :
    LoadMoreBody(page) {
    override fun toString(): String {
        return "ProductCommentListBody(skuId='$skuId', type='$type')"
    }
}
