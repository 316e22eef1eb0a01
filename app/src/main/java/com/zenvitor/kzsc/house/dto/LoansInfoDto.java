package com.zenvitor.kzsc.house.dto;


import java.util.List;

/**
 * A refund in the refund list. state: 0 waiting for review, 1 in progress, 2 refunded, 3 cancelled.
 */
public class LoansInfoDto {

    private String id;
    private String number;
    private String refundNum;
    private String refundPrice;
    private String state;
    private List<SkuDto> refundSkus;

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getRefundNum() {
        return refundNum;
    }

    public String getRefundPrice() {
        return refundPrice;
    }

    public String getState() {
        return state;
    }

    public List<SkuDto> getRefundSkus() {
        return refundSkus;
    }
}
