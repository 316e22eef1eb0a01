package com.zenvitor.kzsc.netcore.data;

/**
 * Base of every request body. BaseDao fills these common fields and signs the body before it is
 * sent as JSON; the subclasses add their own fields beside them.
 */
public class RequestBody {

    private String appVersion;
    private String deviceType;
    private String district;
    private String accessToken;
    private String timestamp;
    private String nonce;
    private String sign;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
