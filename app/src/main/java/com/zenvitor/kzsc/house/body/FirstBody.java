/*
 * Carries only a pushId set by the constructor; there is no getter or setter, and toString prints
 * the value.
 */
package com.zenvitor.kzsc.house.body;

import com.zenvitor.kzsc.netcore.data.RequestBody;

public class FirstBody extends RequestBody {
    public FirstBody(String pushId) {
        this.pushId = pushId;
    }

    private String pushId;

    @Override
    public String toString() {
        return "FirstBody{" +
                "pushId='" + pushId + '\'' +
                '}';
    }
}
