package com.zenvitor.kzsc.house.body;

import com.zenvitor.kzsc.netcore.data.RequestBody;

/**
 * Asks for the filter choices of a category's product list.
 */
public class MoreBody extends RequestBody {

    private String categoryId;

    public MoreBody(String categoryId) {
        this.categoryId = categoryId;
    }
}
