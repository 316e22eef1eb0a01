/*
 * Pairs a type string with the page number, which is passed on to LoadMoreBody.
 */
package com.zenvitor.kzsc.house.body

class TypeBody(var type: String, pageName: Int) : LoadMoreBody(pageName) {
}
