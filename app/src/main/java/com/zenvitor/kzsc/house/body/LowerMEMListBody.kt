/*
 * Paged request body that adds an optional parent sale time range and a page size.
 */
package com.zenvitor.kzsc.house.body

class LowerMEMListBody : LoadMoreBody() {
    var parentSaleTimeStart: String? = null//父销售开通时间 查询下级的选填
    var parentSaleTimeENd: String? = null
    var pageSize: Int? = null
}
