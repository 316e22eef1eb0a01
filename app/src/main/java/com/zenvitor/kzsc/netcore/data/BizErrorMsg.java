package com.zenvitor.kzsc.netcore.data;

/**
 * Posted when the server refuses a request (a retCode other than success or login required).
 */
public class BizErrorMsg {

    private String msg;

    public BizErrorMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
