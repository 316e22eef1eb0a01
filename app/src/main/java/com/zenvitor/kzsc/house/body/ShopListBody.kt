/*
 * Holds the paging, filter and sort fields of a product list query sent as a RequestBody. Paging
 * starts at page 1 with 20 items per page, the sort fields start as empty strings and every other
 * filter starts as null until a caller sets it.
 */
package com.zenvitor.kzsc.house.body

import com.zenvitor.kzsc.netcore.data.RequestBody

class ShopListBody : RequestBody() {

    var pageNum: Int = 1// 页码
    var pageSize: Int = 20// 每页条数
    var isNew: String? = null// 是否新品
    var isRecommend: String? = null// 是否推荐
    var isSpecial: String? = null
    var categoryId: String? = null// 搜索类别
    var orderBy: String = ""// 排序依据
    var orderPrice: String = ""// 排序方式
    var minPrice: String? = null// 最低价
    var maxPrice: String? = null// 最高价
    var spuNames: List<String>? = null// 商品名列表
    var categoryIds: List<String>? = null// 商品分类列表
    var keyword: String? = null// 搜索关键字

    /**
     * Returns the listed query fields as one readable string, in a fixed order.
     */
    override fun toString(): String {
        return "ShopListBody(pageNum=$pageNum, pageSize=$pageSize, isNew=$isNew, isRecommend=$isRecommend, categoryId=$categoryId, orderBy=$orderBy, orderPrice=$orderPrice, minPrice=$minPrice, maxPrice=$maxPrice, spuNames=$spuNames, categoryIds=$categoryIds, keyword=$keyword)"
    }


}
