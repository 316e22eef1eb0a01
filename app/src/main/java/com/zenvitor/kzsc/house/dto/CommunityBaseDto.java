/*
 * Carries an id and a name as strings, read only through getters, and can be passed between
 * components as a Parcel that CREATOR rebuilds.
 */
package com.zenvitor.kzsc.house.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class CommunityBaseDto implements Parcelable {

    private String id;
    private String name;

    /**
     * Field order here must match writeToParcel exactly; null strings pass through as null.
     */
    protected CommunityBaseDto(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommunityBaseDto> CREATOR = new Creator<CommunityBaseDto>() {
        @Override
        public CommunityBaseDto createFromParcel(Parcel in) {
            return new CommunityBaseDto(in);
        }

        @Override
        public CommunityBaseDto[] newArray(int size) {
            return new CommunityBaseDto[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
