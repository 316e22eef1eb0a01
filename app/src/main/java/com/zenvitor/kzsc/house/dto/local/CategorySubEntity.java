/*
 * Holds an advert string and a list of CategorySubProduct groups, and can be sent through a
 * Parcel. The nested list is read back with CategorySubProduct's own CREATOR, so each group and
 * its products travel together.
 */
package com.zenvitor.kzsc.house.dto.local;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CategorySubEntity implements Parcelable {
    private String advert;
    private List<CategorySubProduct> categorySubList;

    public CategorySubEntity() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: advert first, then the typed
     * list. Changing the order on only one side would corrupt the restored object.
     */
    protected CategorySubEntity(Parcel in) {
        advert = in.readString();
        categorySubList = in.createTypedArrayList(CategorySubProduct.CREATOR);
    }

    /**
     * Parcel and Bundle use this to rebuild single instances and arrays of this type.
     */
    public static final Creator<CategorySubEntity> CREATOR = new Creator<CategorySubEntity>() {
        @Override
        public CategorySubEntity createFromParcel(Parcel in) {
            return new CategorySubEntity(in);
        }

        @Override
        public CategorySubEntity[] newArray(int size) {
            return new CategorySubEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(advert);
        // A null list is written as a null marker, and createTypedArrayList turns it back into
        // null.
        dest.writeTypedList(categorySubList);
    }

    public String getAdvert() {
        return advert;
    }

    public void setAdvert(String advert) {
        this.advert = advert;
    }

    public List<CategorySubProduct> getCategorySubList() {
        return categorySubList;
    }

    public void setCategorySubList(List<CategorySubProduct> categorySubList) {
        this.categorySubList = categorySubList;
    }

    @Override
    public String toString() {
        return "CategorySubEntity{" +
                "advert='" + advert + '\'' +
                ", categorySubList=" + categorySubList +
                '}';
    }
}
