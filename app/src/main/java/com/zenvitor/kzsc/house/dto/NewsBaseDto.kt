package com.zenvitor.kzsc.house.dto

/**
 * A message of the messages tab; isRead is 1 once it has been read, else 0.
 */
class NewsBaseDto {
    var id: String? = null
    var title: String? = null
    var summary: String? = null
    var content: String? = null
    var createTime: String? = null
    var isRead: Int? = null
}
