/*
 * A paged request that also carries state. As an Integer, state can stay null, unlike the page
 * number.
 */
package com.zenvitor.kzsc.house.body;

public class OrderListBody extends LoadMoreBody {

    private Integer state;

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}
