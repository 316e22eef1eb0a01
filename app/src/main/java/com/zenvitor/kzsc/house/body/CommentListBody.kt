/*
 * Paged request body from LoadMoreBody that adds one nullable isComment value.
 */
package com.zenvitor.kzsc.house.body

/**
 * 商品评价列表
 */
class CommentListBody : LoadMoreBody() {
    var isComment: Int? = null
}
