/*
 * Holds a named group with a list of ChildCategorysDto entries and lets it pass between Android
 * components as a Parcel. Parcel data carries no field names, so the Parcel constructor and
 * writeToParcel must handle the fields in the same order, name first and then the list; CREATOR is
 * what Android calls to rebuild an instance.
 */
package com.zenvitor.kzsc.house.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CategorysDto implements Parcelable {

    private String name;
    private List<ChildCategorysDto> childCategorys;

    protected CategorysDto(Parcel in) {
        name = in.readString();
        // A list written as null is read back as null rather than as an empty list, so callers of
        // getChildCategorys must allow for null.
        childCategorys = in.createTypedArrayList(ChildCategorysDto.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedList(childCategorys);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CategorysDto> CREATOR = new Creator<CategorysDto>() {
        @Override
        public CategorysDto createFromParcel(Parcel in) {
            return new CategorysDto(in);
        }

        @Override
        public CategorysDto[] newArray(int size) {
            return new CategorysDto[size];
        }
    };

    public String getName() {
        return name;
    }

    public List<ChildCategorysDto> getChildCategorys() {
        return childCategorys;
    }
}
