/*
 * Holds two lists of strings, skuIds and buyNums, which can be passed together to the constructor
 * or set separately.
 */
package com.zenvitor.kzsc.house.body;

import com.zenvitor.kzsc.netcore.data.RequestBody;

import java.util.List;

public class JoinCartBody extends RequestBody {

    public JoinCartBody() {
    }

    /**
     * Both list references are stored as given, and nothing here checks that the two lists are the
     * same length.
     */
    public JoinCartBody(List<String> skuIds, List<String> buyNums) {
        this.skuIds = skuIds;
        this.buyNums = buyNums;
    }

    public List<String> getSkuIds() {
        return skuIds;
    }

    public void setSkuIds(List<String> skuIds) {
        this.skuIds = skuIds;
    }

    public List<String> getBuyNums() {
        return buyNums;
    }

    public void setBuyNums(List<String> buyNums) {
        this.buyNums = buyNums;
    }

    private List<String> skuIds;
    private List<String> buyNums;


}
