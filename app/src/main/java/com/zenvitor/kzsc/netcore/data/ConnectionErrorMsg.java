package com.zenvitor.kzsc.netcore.data;

/**
 * Posted when a request gets no usable reply: no connection, an HTTP error or a body that does not
 * parse.
 */
public class ConnectionErrorMsg {

    private String msg;

    public ConnectionErrorMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "ConnectionErrorMsg{" + msg + "}";
    }
}
