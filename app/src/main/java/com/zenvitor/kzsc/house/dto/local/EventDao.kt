/*
 * Holds a count paired with an event type string, and defines the two type constants for the cart
 * count and the customer-service message count.
 */
package com.zenvitor.kzsc.house.dto.local

open class EventDao {
    constructor(count: Int, eventType: String) {
        this.count = count
        this.eventType = eventType
    }

    var count: Int

    var eventType: String

    companion object {

        // 购物车数量
        const val TYPE_CART_COUNT = "cart_count"

        // 客服消息数量
        const val TYPE_CUSTOMER_SERVICE_MESSAGE_COUNT = "customer_service_message_count"

    }


}
