/*
 * Two profile strings, name and avatar, each with a getter and setter. Setting only one leaves the
 * other null.
 */
package com.zenvitor.kzsc.house.body;

import com.zenvitor.kzsc.netcore.data.RequestBody;

/**
 * Only the fields set are sent.
 */
public class UserInfoBody extends RequestBody {

    private String name;
    private String avatar;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
