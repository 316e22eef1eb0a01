/*
 * Carries one order's strings and its list of SkuDto lines, and passes them between components as
 * a Parcel. The Parcel constructor reads seven strings and then the list, in the order
 * writeToParcel writes them, and CREATOR rebuilds instances from that stream; nested SkuDto
 * elements are rebuilt through SkuDto.CREATOR.
 */
package com.zenvitor.kzsc.house.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * An order in the order list. state: 0 to pay, 1 to accept, 2 to ship, 3 to receive, 4 done, 5 closed.
 */
public class OrderListDto implements Parcelable {

    private String id;
    private String number;
    /**
     * state is a string, so the codes in the class comment must be compared as text, for example
     * "4".equals(state) rather than against the int 4.
     */
    private String state;
    private String buyNum;
    /**
     * payPrice and payPriceDesc are separate strings; nothing here derives one from the other.
     */
    private String payPrice;
    private String payPriceDesc;
    private String createTime;
    private List<SkuDto> skus;

    protected OrderListDto(Parcel in) {
        id = in.readString();
        number = in.readString();
        state = in.readString();
        buyNum = in.readString();
        payPrice = in.readString();
        payPriceDesc = in.readString();
        createTime = in.readString();
        // Pairs with writeTypedList: a null list comes back null, and an empty list comes back
        // empty.
        skus = in.createTypedArrayList(SkuDto.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(number);
        dest.writeString(state);
        dest.writeString(buyNum);
        dest.writeString(payPrice);
        dest.writeString(payPriceDesc);
        dest.writeString(createTime);
        dest.writeTypedList(skus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderListDto> CREATOR = new Creator<OrderListDto>() {
        @Override
        public OrderListDto createFromParcel(Parcel in) {
            return new OrderListDto(in);
        }

        @Override
        public OrderListDto[] newArray(int size) {
            return new OrderListDto[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getState() {
        return state;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getPayPriceDesc() {
        return payPriceDesc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<SkuDto> getSkus() {
        return skus;
    }
}
