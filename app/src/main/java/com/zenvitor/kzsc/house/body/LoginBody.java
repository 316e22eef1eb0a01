/*
 * The four-argument constructor chains to the three-argument one and then sets code. password is
 * set afterwards with setPassword. Any field not given stays null, so a body built for one login
 * mode carries nulls for the other mode's fields.
 */
package com.zenvitor.kzsc.house.body;

import com.zenvitor.kzsc.netcore.data.RequestBody;

/**
 * Code login (mobile, code) or password login (mobile, password), with the device.
 */
public class LoginBody extends RequestBody {

    private String mobile;
    private String code;
    private String password;
    private String deviceId;
    private String deviceName;

    public LoginBody(String mobile, String code, String deviceId, String deviceName) {
        this(mobile, deviceId, deviceName);
        this.code = code;
    }

    public LoginBody(String mobile, String deviceId, String deviceName) {
        this.mobile = mobile;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
