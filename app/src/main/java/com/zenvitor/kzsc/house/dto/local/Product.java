/*
 * Holds a title and a product name and moves them through a Parcel. The protected constructor
 * reads title then productName, matching writeToParcel below, and CREATOR is the hook that
 * rebuilds each instance when CategorySubProduct is read back.
 */
package com.zenvitor.kzsc.house.dto.local;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product of a category group: its title and its product name. Parcelled inside
 * CategorySubProduct.
 */
public class Product implements Parcelable {
    private String title;
    private String productName;

    protected Product(Parcel in) {
        title = in.readString();
        productName = in.readString();
    }

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getProductName() {
        return productName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must stay title, then productName, to match the constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(productName);
    }
}
