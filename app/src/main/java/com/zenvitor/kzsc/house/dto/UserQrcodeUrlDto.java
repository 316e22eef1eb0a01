/*
 * Wraps a single QR code URL string so it can be passed between Android components as a
 * Parcelable.
 */
package com.zenvitor.kzsc.house.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class UserQrcodeUrlDto implements Parcelable {
    private String qrcodeUrl;

    /**
     * Only this constructor is declared, so Java adds no default one, and other code gets
     * instances through CREATOR.
     */
    protected UserQrcodeUrlDto(Parcel in) {
        qrcodeUrl = in.readString();
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(qrcodeUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserQrcodeUrlDto> CREATOR = new Creator<UserQrcodeUrlDto>() {
        @Override
        public UserQrcodeUrlDto createFromParcel(Parcel in) {
            return new UserQrcodeUrlDto(in);
        }

        @Override
        public UserQrcodeUrlDto[] newArray(int size) {
            return new UserQrcodeUrlDto[size];
        }
    };
}
