/*
 * A titled group of Product entries that can be sent through a Parcel. It is the element type of
 * CategorySubEntity's list, and it uses Product.CREATOR for its own list.
 */
package com.zenvitor.kzsc.house.dto.local;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CategorySubProduct implements Parcelable {
    private String productTitle;
    private List<Product> productList;

    public CategorySubProduct() {
    }

    /**
     * Must match the order in writeToParcel: the title string first, then the typed product list.
     */
    protected CategorySubProduct(Parcel in) {
        productTitle = in.readString();
        productList = in.createTypedArrayList(Product.CREATOR);
    }

    /**
     * Rebuilds single instances and arrays, including when CategorySubEntity reads its typed list.
     */
    public static final Creator<CategorySubProduct> CREATOR = new Creator<CategorySubProduct>() {
        @Override
        public CategorySubProduct createFromParcel(Parcel in) {
            return new CategorySubProduct(in);
        }

        @Override
        public CategorySubProduct[] newArray(int size) {
            return new CategorySubProduct[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productTitle);
        // Each Product writes itself through its own writeToParcel. A null list comes back as
        // null.
        dest.writeTypedList(productList);
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public List<Product> getProductList() {
        return productList;
    }

    public void setProductList(List<Product> productList) {
        this.productList = productList;
    }

    @Override
    public String toString() {
        return "CategorySubProduct{" +
                "productTitle='" + productTitle + '\'' +
                ", productList=" + productList +
                '}';
    }
}
