/*
 * Request body for placing an order. It collects item SKU ids, buy counts and prices, the address
 * and freight, invoice details, bulk, promotion and rebate ids with their prices, credit offset,
 * and totals. Prices are strings and flags such as isInvoice are nullable Ints. Every field starts
 * null except isCart, which starts as an empty string.
 */
package com.zenvitor.kzsc.house.body

import com.zenvitor.kzsc.netcore.data.RequestBody

class PlaceOrderBody : RequestBody() {
    var skuIds: List<String>? = null
    var buyNums: List<Int>? = null
    var skuPrices: List<String>? = null
    var addressId: String? = null
    var freightId: String? = null
    var freightPrice: String? = null
    var isCreditOff: Int? = null
    var isInvoice: Int? = null
    var invoiceType: Int? = null
    var invoiceTitleType: Int? = null
    var invoiceTitle: String? = null
    var creditCode: String? = null
    var companyAddress: String? = null
    var companyPhone: String? = null
    var bankName: String? = null
    var bankAccount: String? = null
    var invoiceContent: Int? = null
    var totalPrice: String? = null
    var payPrice: String? = null
    var buyerRemark: String? = null
    var bulkId: String? = null
    var bulkPrice: String? = null
    var promotionId: String? = null
    var promotionPrice: String? = null
    var rebateId: String? = null
    var rebatePrice: String? = null
    var creditOffPrice: String? = null
    var isCart: String = ""
}
