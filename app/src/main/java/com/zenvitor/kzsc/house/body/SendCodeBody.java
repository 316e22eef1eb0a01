/*
 * Carries only the mobile number passed to the constructor. LoginStepOneActivity sends it through
 * IndexDao.sendCode.
 */
package com.zenvitor.kzsc.house.body;

import com.zenvitor.kzsc.netcore.data.RequestBody;

public class SendCodeBody extends RequestBody {

    private String mobile;

    public SendCodeBody(String mobile) {
        this.mobile = mobile;
    }
}
