/*
 * Holds a houseId and content that are set only through the constructor; no accessors are
 * declared.
 */
package com.zenvitor.kzsc.house.body;

import com.zenvitor.kzsc.netcore.data.RequestBody;

public class FollowBody extends RequestBody {
    public FollowBody(String houseId, String content) {
        this.houseId = houseId;
        this.content = content;
    }

    private String houseId;
    private String content;
}
