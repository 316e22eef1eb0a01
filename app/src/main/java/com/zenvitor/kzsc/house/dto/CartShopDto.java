/*
 * Carries a shop title and a content string, and can be passed between Android components as a
 * Parcelable that CREATOR rebuilds.
 */
package com.zenvitor.kzsc.house.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class CartShopDto implements Parcelable {

    private String shopTitle;
    private String content;

    /**
     * Reads the two strings in the same order writeToParcel writes them; swapping either side
     * would exchange title and content.
     */
    protected CartShopDto(Parcel in) {
        shopTitle = in.readString();
        content = in.readString();
    }

    public CartShopDto(String shopTitle, String content){
        this.content = content;
        this.shopTitle = shopTitle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shopTitle);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }



    public String getShopTitle() {
        return shopTitle;
    }

    public void setShopTitle(String shopTitle) {
        this.shopTitle = shopTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Parcel unmarshalling looks up this static CREATOR field to rebuild instances and arrays.
     */
    public static final Creator<CartShopDto> CREATOR = new Creator<CartShopDto>() {
        @Override
        public CartShopDto createFromParcel(Parcel in) {
            return new CartShopDto(in);
        }

        @Override
        public CartShopDto[] newArray(int size) {
            return new CartShopDto[size];
        }
    };
}
