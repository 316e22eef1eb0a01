/*
 * Request body carrying only a nullable page number, null until set.
 */
package com.zenvitor.kzsc.house.body

import com.zenvitor.kzsc.netcore.data.RequestBody

class PageNumBody : RequestBody() {
    var pageNum: Int? = null
}
