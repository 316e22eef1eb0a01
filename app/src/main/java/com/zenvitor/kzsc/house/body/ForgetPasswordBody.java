package com.zenvitor.kzsc.house.body;

import com.zenvitor.kzsc.netcore.data.RequestBody;

/**
 * A new password for mobile, with the SMS code sent to it.
 */
public class ForgetPasswordBody extends RequestBody {

    private String mobile;
    private String code;
    private String password;

    public ForgetPasswordBody(String mobile, String code, String password) {
        this.mobile = mobile;
        this.code = code;
        this.password = password;
    }
}
