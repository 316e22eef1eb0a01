package com.zenvitor.kzsc.house.dto;

/**
 * Where a page of a list stands.
 */
public class PagerDto {

    private int pageNum;
    private int pageSize;
    private int totalCount;
    private int totalPage;

    public int getTotalCount() {
        return totalCount;
    }
}
