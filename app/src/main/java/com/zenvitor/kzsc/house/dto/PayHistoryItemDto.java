package com.zenvitor.kzsc.house.dto;

/**
 * A payment of a member the user brought in.
 */
public class PayHistoryItemDto {

    private String mobile;
    private String name;
    private String payPrice;
    private String payTime;

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getPayTime() {
        return payTime;
    }
}
