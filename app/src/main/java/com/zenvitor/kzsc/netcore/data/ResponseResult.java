package com.zenvitor.kzsc.netcore.data;

import com.google.gson.JsonElement;

/**
 * The reply envelope of every route: {"retCode":"0","retMsg":"ok","retData":...}. retData stays
 * raw JSON until JsonCallback parses it into the type its caller asked for.
 */
public class ResponseResult {

    private String retCode;
    private String retMsg;
    private JsonElement retData;

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public JsonElement getRetData() {
        return retData;
    }
}
