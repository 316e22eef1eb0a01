/*
 * Extends paged LoadMoreBody requests with a transfer type and a community name filter.
 */
package com.zenvitor.kzsc.house.body

class SreachBody(page: Int) : LoadMoreBody(page) {

    var transferType: Int? = null
    var communityName: String? = null //小区名称
}
