/*
 * A request body of two strings, id and closeReason, each set through its own setter before
 * sending. A field never set stays null.
 */
package com.zenvitor.kzsc.house.body;

import com.zenvitor.kzsc.netcore.data.RequestBody;

public class CancelOrderBody extends RequestBody {

    private String id;
    private String closeReason;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCloseReason() {
        return closeReason;
    }

    public void setCloseReason(String closeReason) {
        this.closeReason = closeReason;
    }
}
