/*
 * A request body holding a list of string ids. setIds stores the list it is given, so later
 * changes to that list show in the body.
 */
package com.zenvitor.kzsc.house.body;

import com.zenvitor.kzsc.netcore.data.RequestBody;
import java.util.List;

public class DeleteCartBody extends RequestBody {

    private List<String> ids;

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
