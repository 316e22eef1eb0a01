/*
 * Groups one agent's products in a shopping cart and makes the group Parcelable so Android can
 * pass it between components. The only constructor takes a Parcel and reads agentId, agentName,
 * agentStatus and the product list in the order writeToParcel writes them. Changing the order in
 * one method and not the other misreads every later field.
 */
package com.zenvitor.kzsc.house.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShopCartDto implements Parcelable {


    private String agentId;
    private String agentName;
    private boolean agentStatus;
    private List<ShopCartListDto> products;

    protected ShopCartDto(Parcel in) {
        agentId = in.readString();
        agentName = in.readString();
        // agentStatus travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        agentStatus = in.readByte() != 0;
        // Each product is rebuilt through ShopCartListDto.CREATOR; a list written as null comes
        // back null.
        products = in.createTypedArrayList(ShopCartListDto.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(agentId);
        dest.writeString(agentName);
        dest.writeByte((byte) (agentStatus ? 1 : 0));
        dest.writeTypedList(products);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShopCartDto> CREATOR = new Creator<ShopCartDto>() {
        @Override
        public ShopCartDto createFromParcel(Parcel in) {
            return new ShopCartDto(in);
        }

        @Override
        public ShopCartDto[] newArray(int size) {
            return new ShopCartDto[size];
        }
    };

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public boolean isAgentStatus() {
        return agentStatus;
    }

    public void setAgentStatus(boolean agentStatus) {
        this.agentStatus = agentStatus;
    }

    public List<ShopCartListDto> getProducts() {
        return products;
    }

    public void setProducts(List<ShopCartListDto> products) {
        this.products = products;
    }
}
