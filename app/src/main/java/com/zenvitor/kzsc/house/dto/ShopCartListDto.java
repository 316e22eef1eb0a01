/*
 * Describes one product line in the cart and makes it Parcelable so ShopCartDto can carry a list
 * of them. A line holds price and cost text, buy and sell quantities, an image, title and state, a
 * display type, its SKUs and activities, and two agent flags. The Parcel constructor and
 * writeToParcel are a matched pair: the constructor reads values back in exactly the order
 * writeToParcel wrote them, and that order is not the field declaration order. A new field must go
 * in at the same position in both methods.
 */
package com.zenvitor.kzsc.house.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShopCartListDto implements Parcelable {


    /**
     * Quantities and prices are all Strings, so they may be null and must be parsed before any
     * arithmetic; nothing here checks their format.
     */
    private String buyNum;
    private List<SkuDto> skus;
    private String costPrice;
    private String costPriceDesc;
    private String id;
    private String imageUrl;
    private String number;
    private String price;
    private String priceDesc;
    private String sellNum;
    private String spuContent;
    private String state;
    private String title;
    /**
     * spuShowType is a plain int, so an unset value reads as 0.
     */
    private int spuShowType;
    private List<ActivitiesDto> activities;
    //代理人
    private boolean agentPeopleStatus=false;
    //代理人显示
    private boolean agentPeopleDisplay=false;


    /**
     * This Parcel constructor is the only constructor. It reads in writeToParcel's order: twelve
     * strings from buyNum to title, then spuShowType, then the skus and activities lists, then the
     * two flags.
     */
    protected ShopCartListDto(Parcel in) {
        buyNum = in.readString();
        costPrice = in.readString();
        costPriceDesc = in.readString();
        id = in.readString();
        imageUrl = in.readString();
        number = in.readString();
        price = in.readString();
        priceDesc = in.readString();
        sellNum = in.readString();
        spuContent = in.readString();
        state = in.readString();
        title = in.readString();
        spuShowType = in.readInt();
        // Each list is rebuilt element by element through its element type's CREATOR; a list that
        // was null when written comes back null, and an empty list comes back empty.
        skus = in.createTypedArrayList(SkuDto.CREATOR);
        activities = in.createTypedArrayList(ActivitiesDto.CREATOR);
        // Each flag is one byte; the read compares it against 0, so any nonzero byte becomes true.
        // These reads replace the false defaults given at the field declarations.
        agentPeopleStatus = in.readByte() != 0;
        agentPeopleDisplay = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is what makes reading work. If title were written before state, the
        // constructor would put the title text into state and the state text into title with no
        // error, because both are strings.
        dest.writeString(buyNum);
        dest.writeString(costPrice);
        dest.writeString(costPriceDesc);
        dest.writeString(id);
        dest.writeString(imageUrl);
        dest.writeString(number);
        dest.writeString(price);
        dest.writeString(priceDesc);
        dest.writeString(sellNum);
        dest.writeString(spuContent);
        dest.writeString(state);
        dest.writeString(title);
        dest.writeInt(spuShowType);
        // writeTypedList needs each SkuDto and ActivitiesDto to be Parcelable, and the constructor
        // reads them back through their CREATOR fields.
        dest.writeTypedList(skus);
        dest.writeTypedList(activities);
        dest.writeByte((byte) (agentPeopleStatus ? 1 : 0));
        dest.writeByte((byte) (agentPeopleDisplay ? 1 : 0));
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR to unparcel the type, including
     * inside ShopCartDto's createTypedArrayList call.
     */
    public static final Creator<ShopCartListDto> CREATOR = new Creator<ShopCartListDto>() {
        @Override
        public ShopCartListDto createFromParcel(Parcel in) {
            return new ShopCartListDto(in);
        }

        @Override
        public ShopCartListDto[] newArray(int size) {
            return new ShopCartListDto[size];
        }
    };

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public String getCostPriceDesc() {
        return costPriceDesc;
    }

    public void setCostPriceDesc(String costPriceDesc) {
        this.costPriceDesc = costPriceDesc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSpuContent() {
        return spuContent;
    }

    public void setSpuContent(String spuContent) {
        this.spuContent = spuContent;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public String getSellNum() {
        return sellNum;
    }

    public void setSellNum(String sellNum) {
        this.sellNum = sellNum;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSpuShowType() {
        return spuShowType;
    }

    public void setSpuShowType(int spuShowType) {
        this.spuShowType = spuShowType;
    }

    public List<SkuDto> getSkus() {
        return skus;
    }

    public void setSkus(List<SkuDto> skus) {
        this.skus = skus;
    }

    public List<ActivitiesDto> getActivities() {
        return activities;
    }

    public void setActivities(List<ActivitiesDto> activities) {
        this.activities = activities;
    }

    public boolean isAgentPeopleStatus() {
        return agentPeopleStatus;
    }

    public void setAgentPeopleStatus(boolean agentPeopleStatus) {
        this.agentPeopleStatus = agentPeopleStatus;
    }

    public boolean isAgentPeopleDisplay() {
        return agentPeopleDisplay;
    }

    public void setAgentPeopleDisplay(boolean agentPeopleDisplay) {
        this.agentPeopleDisplay = agentPeopleDisplay;
    }
}
