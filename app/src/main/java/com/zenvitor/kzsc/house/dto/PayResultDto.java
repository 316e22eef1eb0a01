/*
 * Exposes eight string fields through getters only, with no setters and no Parcel support. Nothing
 * here checks whether form or the WeChat fields are filled, so the caller has to test them to
 * choose the payment path.
 */
package com.zenvitor.kzsc.house.dto;

/**
 * What a payment needs: the Alipay order string in form, else the WeChat pay request.
 */
public class PayResultDto {

    private String form;
    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageInfo;
    private String nonceStr;
    private String timestamp;
    private String sign;

    public String getForm() {
        return form;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageInfo() {
        return packageInfo;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
