/*
 * Holds one banner's seven strings: its type, its id, a title, a category id, a keyword, a product
 * sku id and the image URL. type stays a String, so callers compare it as text, such as "4". There
 * are no setters and no public constructor. The object is rebuilt only through the Parcel
 * constructor, which reads the fields in writeToParcel's order.
 */
package com.zenvitor.kzsc.house.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A home banner. type: 1 web page, 2 category, 3 keyword, 4 product, 5 and 6 product lists.
 */
public class BannersDto implements Parcelable {

    private String type;
    private String id;
    private String title;
    private String categoryId;
    private String keyword;
    private String skuId;
    private String imageUrl;

    /**
     * The order is type, id, title, categoryId, keyword, skuId, imageUrl. writeToParcel must keep
     * the same order, or the values land in the wrong fields.
     */
    protected BannersDto(Parcel in) {
        type = in.readString();
        id = in.readString();
        title = in.readString();
        categoryId = in.readString();
        keyword = in.readString();
        skuId = in.readString();
        imageUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(categoryId);
        dest.writeString(keyword);
        dest.writeString(skuId);
        dest.writeString(imageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static field to rebuild the banner from an Intent or Bundle.
     */
    public static final Creator<BannersDto> CREATOR = new Creator<BannersDto>() {
        @Override
        public BannersDto createFromParcel(Parcel in) {
            return new BannersDto(in);
        }

        @Override
        public BannersDto[] newArray(int size) {
            return new BannersDto[size];
        }
    };

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
