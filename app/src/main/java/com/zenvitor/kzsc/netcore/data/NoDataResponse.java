package com.zenvitor.kzsc.netcore.data;

/**
 * Posted for a successful reply that carries no data, with the tag of the request.
 */
public class NoDataResponse {

    private Object tag;
    private int retCode;

    public NoDataResponse(Object tag, int retCode) {
        this.tag = tag;
        this.retCode = retCode;
    }

    public Object getTag() {
        return tag;
    }

    public int getRetCode() {
        return retCode;
    }
}
