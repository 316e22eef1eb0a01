/*
 * Holds one goods detail record (prices, stock and sales counts, images, video, SKU list, latest
 * comment and chat contacts) and lets Android pass it between components as a Parcelable. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them, and CREATOR is
 * what the framework calls to rebuild an instance from a parcel. The get/set pairs read and
 * replace the same fields with no validation, conversion or copying.
 */
package com.zenvitor.kzsc.house.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

public class ShopDetailDto implements Parcelable {
    private List<ActivitiesDto> activities;
    /**
     * commentNum is an int, while sellNum and stockNum below are strings, so callers must parse
     * those two themselves.
     */
    private int commentNum;
    /**
     * Prices are kept as strings and passed through unchanged, so no rounding or number formatting
     * happens here.
     */
    private String costPrice;
    private String description;
    private List<DetailImagesDto> detailImages;
    private String id;
    /**
     * A null array survives a parcel round trip: writeStringArray records a null marker, and
     * createStringArray turns it back into null.
     */
    private String[] imageUrls;
    private String number;
    private String price;
    private String priceDesc;
    private String imUserId;
    private String imUserName;
    private String promotionDescription;
    private String sellNum;
    private String spuDesciption;
    private String[] spuNames;
    private String[] spuValues;
    private String stockNum;
    private String videoCover;
    private String videoSize;
    private String videoUrl;
    private String title;
    private GoodsCommentDto newComment;
    private List<SkuDto> products;
    private int isLike;
    private int spuShowType;
    /**
     * spuContents is not written in writeToParcel, so a copy rebuilt from a parcel has it null.
     */
    private List<List<SpuContentDto>> spuContents;
    private List<SpuContentDto> spuTitles;
    /**
     * currentProduct is parcelled separately from products, so after a round trip it is a distinct
     * object even if it was one of the list's elements before.
     */
    private SkuDto currentProduct;
    //spu分组
    private List<List<String>> spuGroups;
    //key为spu1,value:sku
    private Map<String,SkuDto> spuProduct;
    //商品所属店铺环信id
    private String peerId;
    //是否是同仁,1为同仁,0不是
    private int isVip;
    //微信客服url
    private String wxKefuUrl;

    /**
     * Each read must match the write at the same position and of the same type. For example,
     * reading isVip with readString instead of readInt would misalign peerId's neighbours and
     * every field after it.
     */
    protected ShopDetailDto(Parcel in) {
        // createTypedArrayList gives null when a null list was written, and otherwise a new list
        // built with the element type's CREATOR.
        activities = in.createTypedArrayList(ActivitiesDto.CREATOR);
        commentNum = in.readInt();
        costPrice = in.readString();
        description = in.readString();
        detailImages = in.createTypedArrayList(DetailImagesDto.CREATOR);
        id = in.readString();
        imageUrls = in.createStringArray();
        number = in.readString();
        price = in.readString();
        priceDesc = in.readString();
        // imUserId and imUserName sit between priceDesc and promotionDescription in both methods,
        // so a field added in one place must be added at the same place in the other.
        imUserId=in.readString();
        imUserName=in.readString();
        promotionDescription = in.readString();
        sellNum = in.readString();
        spuDesciption = in.readString();
        spuNames = in.createStringArray();
        spuValues = in.createStringArray();
        stockNum = in.readString();
        videoCover = in.readString();
        videoSize = in.readString();
        videoUrl = in.readString();
        title = in.readString();
        // The class loader lets the stored class name resolve to GoodsCommentDto, and a null
        // written with writeParcelable reads back as null.
        newComment = in.readParcelable(GoodsCommentDto.class.getClassLoader());
        products = in.createTypedArrayList(SkuDto.CREATOR);
        isLike = in.readInt();
        spuShowType = in.readInt();
        spuTitles = in.createTypedArrayList(SpuContentDto.CREATOR);
        currentProduct = in.readParcelable(SkuDto.class.getClassLoader());
        peerId = in.readString();
        isVip=in.readInt();
        // A new field added here and at the end of writeToParcel leaves the positions of all
        // earlier fields unchanged.
        wxKefuUrl=in.readString();
    }

    /**
     * flags are forwarded to the nested writeParcelable calls so the child objects see the same
     * write context.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(activities);
        dest.writeInt(commentNum);
        dest.writeString(costPrice);
        dest.writeString(description);
        dest.writeTypedList(detailImages);
        dest.writeString(id);
        dest.writeStringArray(imageUrls);
        dest.writeString(number);
        dest.writeString(price);
        dest.writeString(priceDesc);
        dest.writeString(imUserId);
        dest.writeString(imUserName);
        dest.writeString(promotionDescription);
        dest.writeString(sellNum);
        dest.writeString(spuDesciption);
        dest.writeStringArray(spuNames);
        dest.writeStringArray(spuValues);
        dest.writeString(stockNum);
        dest.writeString(videoCover);
        dest.writeString(videoSize);
        dest.writeString(videoUrl);
        dest.writeString(title);
        dest.writeParcelable(newComment, flags);
        dest.writeTypedList(products);
        dest.writeInt(isLike);
        dest.writeInt(spuShowType);
        // After spuTitles, only peerId, isVip and wxKefuUrl are written; spuContents, spuGroups
        // and spuProduct are not part of the parcel.
        dest.writeTypedList(spuTitles);
        dest.writeParcelable(currentProduct, flags);
        dest.writeString(peerId);
        dest.writeInt(isVip);
        dest.writeString(wxKefuUrl);
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework looks this field up by the name CREATOR, so it must stay public, static and
     * final.
     */
    public static final Creator<ShopDetailDto> CREATOR = new Creator<ShopDetailDto>() {
        @Override
        public ShopDetailDto createFromParcel(Parcel in) {
            return new ShopDetailDto(in);
        }

        @Override
        public ShopDetailDto[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the framework to
            // fill.
            return new ShopDetailDto[size];
        }
    };

    /**
     * Getters return the stored reference, so changing the returned list also changes this object.
     */
    public List<ActivitiesDto> getActivities() {
        return activities;
    }

    public void setActivities(List<ActivitiesDto> activities) {
        this.activities = activities;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<DetailImagesDto> getDetailImages() {
        return detailImages;
    }

    public void setDetailImages(List<DetailImagesDto> detailImages) {
        this.detailImages = detailImages;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String[] getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(String[] imageUrls) {
        this.imageUrls = imageUrls;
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

    public String getPriceDesc() {
        return priceDesc;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public String getImUserId() {
        return imUserId;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public String getImUserName() {
        return imUserName;
    }

    public void setImUserName(String imUserName) {
        this.imUserName = imUserName;
    }

    public String getPromotionDescription() {
        return promotionDescription;
    }

    public void setPromotionDescription(String promotionDescription) {
        this.promotionDescription = promotionDescription;
    }

    public String getSellNum() {
        return sellNum;
    }

    public void setSellNum(String sellNum) {
        this.sellNum = sellNum;
    }

    public String getSpuDesciption() {
        return spuDesciption;
    }

    public void setSpuDesciption(String spuDesciption) {
        this.spuDesciption = spuDesciption;
    }

    public String[] getSpuNames() {
        return spuNames;
    }

    public void setSpuNames(String[] spuNames) {
        this.spuNames = spuNames;
    }

    public String[] getSpuValues() {
        return spuValues;
    }

    public void setSpuValues(String[] spuValues) {
        this.spuValues = spuValues;
    }

    public String getStockNum() {
        return stockNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public GoodsCommentDto getNewComment() {
        return newComment;
    }

    public void setNewComment(GoodsCommentDto newComment) {
        this.newComment = newComment;
    }

    public List<SkuDto> getProducts() {
        return products;
    }

    public void setProducts(List<SkuDto> products) {
        this.products = products;
    }

    /**
     * Returned as the raw int; no value is mapped to a boolean here.
     */
    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getSpuShowType() {
        return spuShowType;
    }

    public void setSpuShowType(int spuShowType) {
        this.spuShowType = spuShowType;
    }

    /**
     * Set only through this setter or by whatever fills the object, since the parcel constructor
     * never assigns it.
     */
    public List<List<SpuContentDto>> getSpuContents() {
        return spuContents;
    }

    public void setSpuContents(List<List<SpuContentDto>> spuContents) {
        this.spuContents = spuContents;
    }

    public List<SpuContentDto> getSpuTitles() {
        return spuTitles;
    }

    public void setSpuTitles(List<SpuContentDto> spuTitles) {
        this.spuTitles = spuTitles;
    }

    public SkuDto getCurrentProduct() {
        return currentProduct;
    }

    public void setCurrentProduct(SkuDto currentProduct) {
        this.currentProduct = currentProduct;
    }

    /**
     * Like spuContents, this value is lost when the object is rebuilt from a parcel.
     */
    public List<List<String>> getSpuGroups() {
        return spuGroups;
    }

    public void setSpuGroups(List<List<String>> spuGroups) {
        this.spuGroups = spuGroups;
    }

    /**
     * Returns the live map; a rebuilt copy has it null because it is never parcelled.
     */
    public Map<String, SkuDto> getSpuProduct() {
        return spuProduct;
    }

    public void setSpuProduct(Map<String, SkuDto> spuProduct) {
        this.spuProduct = spuProduct;
    }

    public String getPeerId() {
        return peerId;
    }

    public void setPeerId(String peerId) {
        this.peerId = peerId;
    }

    /**
     * Returns the raw int from the field, with no check that it is 0 or 1.
     */
    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getWxKefuUrl() {
        return wxKefuUrl;
    }

    public void setWxKefuUrl(String wxKefuUrl) {
        this.wxKefuUrl = wxKefuUrl;
    }
}
