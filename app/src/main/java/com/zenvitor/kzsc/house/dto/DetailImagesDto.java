/*
 * Carries an image url with its width and height, all as strings, and round-trips them through a
 * Parcel in the order url, width, height.
 */
package com.zenvitor.kzsc.house.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product detail image; width and height are whole numbers in text.
 */
public class DetailImagesDto implements Parcelable {

    private String url;
    /**
     * Width and height must be parsed before use in layout math; for example "750" and "1000" give
     * a height-to-width ratio of 1000 / 750, about 1.33.
     */
    private String width;
    private String height;

    /**
     * Must read in the same order that writeToParcel writes.
     */
    protected DetailImagesDto(Parcel in) {
        url = in.readString();
        width = in.readString();
        height = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(width);
        dest.writeString(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DetailImagesDto> CREATOR = new Creator<DetailImagesDto>() {
        @Override
        public DetailImagesDto createFromParcel(Parcel in) {
            return new DetailImagesDto(in);
        }

        @Override
        public DetailImagesDto[] newArray(int size) {
            return new DetailImagesDto[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }
}
