/*
 * Groups one page of goods comments with per-category totals; toString prints every field, nesting
 * the pager's and result list's own output.
 */
package com.zenvitor.kzsc.house.dto

/**
 *     评价列表
 */
class CommentListResultDto {

    var pager: PagerDto?=null
    var allCount: Int = 0
    var goodCount: Int = 0
    var middleCount: Int = 0
    var badCount: Int = 0
    var imageCount: Int = 0
    var results: List<GoodsCommentDto>? = null

    override fun toString(): String {
        return "CommentListResultDto(pager=$pager, allCount=$allCount, goodCount=$goodCount, middleCount=$middleCount, badCount=$badCount, imageCount=$imageCount, results=$results)"
    }


}
