/*
 * Holds a single skuId; the no-argument constructor leaves it null until setSkuId is called.
 */
package com.zenvitor.kzsc.house.body;

import com.zenvitor.kzsc.netcore.data.RequestBody;

public class CartReduceShopBody extends RequestBody {
    private String skuId;

    public CartReduceShopBody(String skuId) {
        this.skuId = skuId;
    }
    public CartReduceShopBody() {
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
