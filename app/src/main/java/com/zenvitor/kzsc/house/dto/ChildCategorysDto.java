/*
 * Carries an id and a name and moves them through a Parcel; CREATOR rebuilds an instance through
 * the protected constructor, which is how CategorysDto restores its child list.
 */
package com.zenvitor.kzsc.house.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class ChildCategorysDto implements Parcelable {

    private String id;
    private String name;

    /**
     * Reads in the order writeToParcel writes, id then name; swapping one side would put the id
     * into name and the name into id.
     */
    protected ChildCategorysDto(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChildCategorysDto> CREATOR = new Creator<ChildCategorysDto>() {
        @Override
        public ChildCategorysDto createFromParcel(Parcel in) {
            return new ChildCategorysDto(in);
        }

        @Override
        public ChildCategorysDto[] newArray(int size) {
            return new ChildCategorysDto[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
