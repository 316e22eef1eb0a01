/*
 * Holds one category with an id and a name, a list of second-level categories and a single
 * topCategory of type SortShopThirdDto, and carries it across Android components as a Parcelable.
 * The parcel constructor reads the four fields in the same order writeToParcel writes them, and
 * CREATOR rebuilds instances.
 */
package com.zenvitor.kzsc.house.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SortShopDto implements Parcelable {
    private String id;
    private String name;
    private List<SortShopSecondDto> secondCategorys;
    private SortShopThirdDto topCategory;

    /**
     * Read order is id, name, secondCategorys, topCategory, matching writeToParcel, and any new
     * field must keep the two in step.
     */
    protected SortShopDto(Parcel in) {
        id = in.readString();
        name = in.readString();
        // Each nested second-level entry is rebuilt through SortShopSecondDto.CREATOR, and a null
        // list stays null.
        secondCategorys = in.createTypedArrayList(SortShopSecondDto.CREATOR);
        // A null topCategory is written as null and read back as null.
        topCategory = in.readParcelable(SortShopThirdDto.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeTypedList(secondCategorys);
        dest.writeParcelable(topCategory, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SortShopDto> CREATOR = new Creator<SortShopDto>() {
        @Override
        public SortShopDto createFromParcel(Parcel in) {
            return new SortShopDto(in);
        }

        @Override
        public SortShopDto[] newArray(int size) {
            return new SortShopDto[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SortShopSecondDto> getSecondCategorys() {
        return secondCategorys;
    }

    public void setSecondCategorys(List<SortShopSecondDto> secondCategorys) {
        this.secondCategorys = secondCategorys;
    }

    public SortShopThirdDto getTopCategory() {
        return topCategory;
    }

    public void setTopCategory(SortShopThirdDto topCategory) {
        this.topCategory = topCategory;
    }
}
