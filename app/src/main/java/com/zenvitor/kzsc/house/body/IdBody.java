/*
 * A request body with a single id, set through the constructor or setId. The no-argument form
 * leaves it null.
 */
package com.zenvitor.kzsc.house.body;

import com.zenvitor.kzsc.netcore.data.RequestBody;

public class IdBody extends RequestBody {

    private String id;

    public IdBody() {
    }

    public IdBody(String id) {
        this.id = id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
