/*
 * Paged request body that filters by pay time range and mobile and sets a page size, with every
 * value nullable.
 */
package com.zenvitor.kzsc.house.body

// 支付明细/收益明细
class PayHistoryBody : LoadMoreBody() {
    var payTimeStart: String? = null //开始时间
    var payTimeEnd: String? = null               //结束时间
    var pageSize: Int? = null                //显示条数
    var mobile: String? = null                  //MEM手机号
}
