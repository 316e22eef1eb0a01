/*
 * Carries the page number of a paged request. The no-argument constructor starts it at 1.
 * OrderListBody extends this class and adds its state filter beside the page.
 */
package com.zenvitor.kzsc.house.body;

import com.zenvitor.kzsc.netcore.data.RequestBody;

/**
 * A paged request; pages count from 1.
 */
public class LoadMoreBody extends RequestBody {

    private int pageNum = 1;

    public LoadMoreBody() {
    }

    public LoadMoreBody(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
