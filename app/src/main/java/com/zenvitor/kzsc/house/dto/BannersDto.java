package com.zenvitor.kzsc.house.dto;

/**
 * A home banner. type: 1 web page, 2 category, 3 keyword, 4 product, 5 and 6 product lists.
 */
public class BannersDto {

    private String type;
    private String id;
    private String title;
    private String categoryId;
    private String keyword;
    private String skuId;
    private String imageUrl;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
