/*
 * Carries one entry's id, name, anotherName and imageUrl as strings and moves them through a
 * Parcel, with CREATOR calling the protected constructor; SortShopSecondDto uses that CREATOR to
 * rebuild its list.
 */
package com.zenvitor.kzsc.house.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class SortShopThirdDto implements Parcelable {

    private String id;
    private String name;
    /**
     * anotherName is a separate field from name; nothing here falls back from one to the other
     * when either is null.
     */
    private String anotherName;
    private String imageUrl;

    /**
     * Reads the four strings in the same order that writeToParcel writes them.
     */
    protected SortShopThirdDto(Parcel in) {
        id = in.readString();
        name = in.readString();
        anotherName = in.readString();
        imageUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(anotherName);
        dest.writeString(imageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SortShopThirdDto> CREATOR = new Creator<SortShopThirdDto>() {
        @Override
        public SortShopThirdDto createFromParcel(Parcel in) {
            return new SortShopThirdDto(in);
        }

        @Override
        public SortShopThirdDto[] newArray(int size) {
            return new SortShopThirdDto[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAnotherName() {
        return anotherName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
