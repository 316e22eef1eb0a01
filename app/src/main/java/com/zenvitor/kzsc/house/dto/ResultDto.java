package com.zenvitor.kzsc.house.dto;

import java.util.List;

/**
 * A page of a list: the items, where the page stands, and for payment lists their total.
 */
public class ResultDto<T> {

    public List<T> results;
    private PagerDto pager;
    private String totalPrice;

    public List<T> getResults() {
        return results;
    }

    public PagerDto getPager() {
        return pager;
    }

    public String getTotalPrice() {
        return totalPrice;
    }
}
