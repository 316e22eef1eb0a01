/*
 * Holds a named group with its list of SortShopThirdDto entries and carries both through a Parcel.
 * The read and write order is name first, then the typed list, whose elements are rebuilt by
 * SortShopThirdDto.CREATOR.
 */
package com.zenvitor.kzsc.house.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SortShopSecondDto implements Parcelable {

    private String name;
    private List<SortShopThirdDto> thirdCategorys;

    protected SortShopSecondDto(Parcel in) {
        name = in.readString();
        // A null list written by writeTypedList comes back as null, so callers of
        // getThirdCategorys must allow for it.
        thirdCategorys = in.createTypedArrayList(SortShopThirdDto.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedList(thirdCategorys);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SortShopSecondDto> CREATOR = new Creator<SortShopSecondDto>() {
        @Override
        public SortShopSecondDto createFromParcel(Parcel in) {
            return new SortShopSecondDto(in);
        }

        @Override
        public SortShopSecondDto[] newArray(int size) {
            return new SortShopSecondDto[size];
        }
    };

    public String getName() {
        return name;
    }

    public List<SortShopThirdDto> getThirdCategorys() {
        return thirdCategorys;
    }
}
