/*
 * Request body whose transferType defaults to 1, and toString reports only that field.
 */
package com.zenvitor.kzsc.house.body

import com.zenvitor.kzsc.netcore.data.RequestBody

class IndexHouseBody : RequestBody() {

    var transferType = 1

    override fun toString(): String {
        return "IndexHouseBody(transferType=$transferType)"
    }
}
