/*
 * Groups six String credentials obtained at login: an access token, the signKey and signToken
 * pair, and the imToken, imUserId and imAppKey trio. It only stores and returns them. Every field
 * is null until its setter is called, and nothing here validates, refreshes or persists them.
 */
package com.zenvitor.kzsc.house.dto;

public class LoginTokenDto {


    private String accessToken;
    private String signKey;
    private String signToken;

    private String imToken;
    private String imUserId;
    private String imAppKey;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getSignKey() {
        return signKey;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }

    public String getSignToken() {
        return signToken;
    }

    public void setSignToken(String signToken) {
        this.signToken = signToken;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public String getImUserId() {
        return imUserId;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public String getImAppKey() {
        return imAppKey;
    }

    public void setImAppKey(String imAppKey) {
        this.imAppKey = imAppKey;
    }
}
