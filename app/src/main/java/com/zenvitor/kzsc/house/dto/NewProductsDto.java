/*
 * Holds one product card's strings plus an int itemType, and can both be parcelled and feed a
 * multi-type list adapter through getItemType. Parcel order is id, imageUrl, title, priceDesc,
 * costPriceDesc, then itemType, the same on read and write.
 */
package com.zenvitor.kzsc.house.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A product card of the home page. itemType picks the card layout in a multi-type list.
 */
public class NewProductsDto implements Parcelable, MultiItemEntity {

    private String id;
    private String imageUrl;
    private String title;
    private String priceDesc;
    private String costPriceDesc;
    private int itemType;

    /**
     * Leaves every field null and itemType at 0.
     */
    public NewProductsDto() {
    }

    /**
     * Sets only itemType, so a card made this way has a null id, image, title and prices until
     * something else fills them.
     */
    public NewProductsDto(int itemType) {
        this.itemType = itemType;
    }

    protected NewProductsDto(Parcel in) {
        id = in.readString();
        imageUrl = in.readString();
        title = in.readString();
        priceDesc = in.readString();
        costPriceDesc = in.readString();
        // itemType is an int and comes last; reading it with readString or out of place would
        // misread the stream.
        itemType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(imageUrl);
        dest.writeString(title);
        dest.writeString(priceDesc);
        dest.writeString(costPriceDesc);
        dest.writeInt(itemType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewProductsDto> CREATOR = new Creator<NewProductsDto>() {
        @Override
        public NewProductsDto createFromParcel(Parcel in) {
            return new NewProductsDto(in);
        }

        @Override
        public NewProductsDto[] newArray(int size) {
            return new NewProductsDto[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public String getCostPriceDesc() {
        return costPriceDesc;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Lets the caller change which layout the card uses after it was built or parsed.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
