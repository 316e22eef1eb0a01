/*
 * Carries the newest version's name, content, int type, url and version string, and moves them
 * through a Parcel, with CREATOR rebuilding an instance through the protected constructor.
 */
package com.zenvitor.kzsc.house.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The newest app version; type 1 asks to update, 2 insists.
 */
public class VersionInfoDto implements Parcelable {

    private String name;
    private String content;
    /**
     * As an int this cannot be null; if it is never assigned it stays 0, which is neither 1 nor 2.
     */
    private int type;
    private String url;
    private String version;

    protected VersionInfoDto(Parcel in) {
        name = in.readString();
        content = in.readString();
        // type sits between content and url in the stream and uses readInt to match writeInt on
        // the write side; changing either breaks every later field.
        type = in.readInt();
        url = in.readString();
        version = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(content);
        dest.writeInt(type);
        dest.writeString(url);
        dest.writeString(version);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VersionInfoDto> CREATOR = new Creator<VersionInfoDto>() {
        @Override
        public VersionInfoDto createFromParcel(Parcel in) {
            return new VersionInfoDto(in);
        }

        @Override
        public VersionInfoDto[] newArray(int size) {
            return new VersionInfoDto[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }
}
