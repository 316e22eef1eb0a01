/*
 * Carries five lists of data objects (banners, channels and three product lists) and lets them
 * cross an Android Parcel. writeToParcel flattens the lists in a fixed order, and CREATOR rebuilds
 * an instance by passing the Parcel to the protected constructor, which reads them back in that
 * order.
 */
package com.zenvitor.kzsc.house.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class IndexDto implements Parcelable {

    private List<BannersDto> banners;
    private List<MainChannelsDto> mainChannels;
    private List<NewProductsDto> newProducts;
    /**
     * recommendProducts and specialProducts use the same element type as newProducts, so in a
     * Parcel only their position tells the three lists apart.
     */
    private List<NewProductsDto> recommendProducts;
    private List<NewProductsDto> specialProducts;

    /**
     * Reads the lists in the same order writeToParcel writes them. Adding or reordering one side
     * without the other shifts every later list.
     */
    protected IndexDto(Parcel in) {
        // A list written as null comes back as null rather than empty, so a null field survives
        // the round trip and getters can return null.
        banners = in.createTypedArrayList(BannersDto.CREATOR);
        mainChannels = in.createTypedArrayList(MainChannelsDto.CREATOR);
        newProducts = in.createTypedArrayList(NewProductsDto.CREATOR);
        recommendProducts = in.createTypedArrayList(NewProductsDto.CREATOR);
        specialProducts = in.createTypedArrayList(NewProductsDto.CREATOR);
    }

    /**
     * Android needs this public static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<IndexDto> CREATOR = new Creator<IndexDto>() {
        @Override
        public IndexDto createFromParcel(Parcel in) {
            return new IndexDto(in);
        }

        @Override
        public IndexDto[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new IndexDto[size];
        }
    };

    /**
     * Getters return the stored list itself, so a caller that changes it changes this object.
     */
    public List<BannersDto> getBanners() {
        return banners;
    }

    public void setBanners(List<BannersDto> banners) {
        this.banners = banners;
    }

    public List<MainChannelsDto> getMainChannels() {
        return mainChannels;
    }

    public void setMainChannels(List<MainChannelsDto> mainChannels) {
        this.mainChannels = mainChannels;
    }

    public List<NewProductsDto> getNewProducts() {
        return newProducts;
    }

    public void setNewProducts(List<NewProductsDto> newProducts) {
        this.newProducts = newProducts;
    }

    public List<NewProductsDto> getRecommendProducts() {
        return recommendProducts;
    }

    public void setRecommendProducts(List<NewProductsDto> recommendProducts) {
        this.recommendProducts = recommendProducts;
    }

    public List<NewProductsDto> getSpecialProducts() {
        return specialProducts;
    }

    public void setSpecialProducts(List<NewProductsDto> specialProducts) {
        this.specialProducts = specialProducts;
    }

    @Override
    public int describeContents() {
        // Zero means the contents hold no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor. The reader has no field names, only
        // positions.
        dest.writeTypedList(banners);
        dest.writeTypedList(mainChannels);
        // Each element goes through its own writeToParcel.
        dest.writeTypedList(newProducts);
        dest.writeTypedList(recommendProducts);
        dest.writeTypedList(specialProducts);
    }
}
