/*
 * Groups a list of SPU name strings with a list of CategorysDto and flattens both into a Parcel;
 * its only constructor reads from a Parcel, so instances come from CREATOR, subclasses or this
 * package.
 */
package com.zenvitor.kzsc.house.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CategoryTotalDto implements Parcelable {
    private List<String> spuNames;

    private List<CategorysDto> categorys;


    protected CategoryTotalDto(Parcel in) {
        // Order must match writeToParcel: the string list first, then the typed list, which needs
        // CategorysDto.CREATOR to rebuild each element; a list written as null comes back as null.
        spuNames = in.createStringArrayList();
        categorys = in.createTypedArrayList(CategorysDto.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(spuNames);
        dest.writeTypedList(categorys);
    }

    @Override
    public int describeContents() {
        return 0;
    }



    public List<String> getSpuNames() {
        return spuNames;
    }

    public void setSpuNames(List<String> spuNames) {
        this.spuNames = spuNames;
    }

    public List<CategorysDto> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<CategorysDto> categorys) {
        this.categorys = categorys;
    }



    public static final Creator<CategoryTotalDto> CREATOR = new Creator<CategoryTotalDto>() {
        @Override
        public CategoryTotalDto createFromParcel(Parcel in) {
            return new CategoryTotalDto(in);
        }

        @Override
        public CategoryTotalDto[] newArray(int size) {
            return new CategoryTotalDto[size];
        }
    };
}
