/*
 * Holds five read-only strings for one list entry; the prices are strings too, so any arithmetic
 * or comparison needs parsing by the caller.
 */
package com.zenvitor.kzsc.house.dto;

/**
 * A product in a product list.
 */
public class ShopListDto {

    private String id;
    private String imageUrl;
    private String title;
    private String priceDesc;
    private String costPriceDesc;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public String getCostPriceDesc() {
        return costPriceDesc;
    }
}
