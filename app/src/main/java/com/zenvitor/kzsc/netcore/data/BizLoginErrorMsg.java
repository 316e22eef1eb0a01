package com.zenvitor.kzsc.netcore.data;

/**
 * Posted when the server asks for a login (missing or bad token); the stored login is cleared.
 */
public class BizLoginErrorMsg {

    private String msg;

    public BizLoginErrorMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "BizLoginErrorMsg{" + msg + "}";
    }
}
