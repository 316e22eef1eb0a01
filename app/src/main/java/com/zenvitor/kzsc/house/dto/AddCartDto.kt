package com.zenvitor.kzsc.house.dto

/**
 * addcart
 */
class AddCartDto(
    /**
     * cartCount : 0
     */
    var cartCount: Int = 0
)
