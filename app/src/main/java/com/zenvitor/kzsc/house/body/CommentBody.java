/*
 * Holds a comment's id, text, integer score and image list, plus five optional strings: payment
 * type, furniture, price range, talk time and room time. The short constructor sets only the first
 * four and leaves the other five null; the long constructor sets all nine. There is no no-argument
 * constructor, so every instance starts from one of these two. Every field also has a getter and
 * setter, and toString prints all of them.
 */
package com.zenvitor.kzsc.house.body;

import com.zenvitor.kzsc.house.dto.ImageDto;
import com.zenvitor.kzsc.netcore.data.RequestBody;

import java.util.List;

public class CommentBody extends RequestBody {
    public CommentBody(String id, List<ImageDto> images, String text, int score) {
        this.id = id;
        this.images = images;
        this.text = text;
        this.score = score;
    }

    /**
     * The argument order differs from the field order: images comes second, before text.
     */
    public CommentBody(String id, List<ImageDto> images, String text, int score, String payType, String furniture, String priceRange, String talkTime, String roomTime) {
        this.id = id;
        this.images = images;
        this.text = text;
        this.score = score;
        this.payType = payType;
        this.furniture = furniture;
        this.priceRange = priceRange;
        this.talkTime = talkTime;
        this.roomTime = roomTime;
    }

    private String id;
    private String text;
    /**
     * Both constructors set score, so it never relies on the primitive default of 0.
     */
    private int score;

    /**
     * The caller's list reference is stored as given, so later changes to that list are visible
     * through getImages.
     */
    private List<ImageDto> images;

    /**
     * 支付方式
     */
    private String payType;
    private String furniture;
    /**
     * 价格区间
     */
    private String priceRange;

    public String getRoomTime() {
        return roomTime;
    }

    public void setRoomTime(String roomTime) {
        this.roomTime = roomTime;
    }

    /**
     * 谈判时间
     */
    private String talkTime;
    /**
     * 看房时间
     */
    private String roomTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ImageDto> getImages() {
        return images;
    }

    public void setImages(List<ImageDto> images) {
        this.images = images;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getFurniture() {
        return furniture;
    }

    public void setFurniture(String furniture) {
        this.furniture = furniture;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    public String getTalkTime() {
        return talkTime;
    }

    public void setTalkTime(String talkTime) {
        this.talkTime = talkTime;
    }


    /**
     * String fields are wrapped in quotes, so a null payType prints as 'null'; images is printed
     * through the list's own toString.
     */
    @Override
    public String toString() {
        return "CommentBody{" +
                "id='" + id + '\'' +
                ", images=" + images +
                ", text='" + text + '\'' +
                ", score=" + score +
                ", payType='" + payType + '\'' +
                ", furniture='" + furniture + '\'' +
                ", priceRange='" + priceRange + '\'' +
                ", talkTime='" + talkTime + '\'' +
                ", roomTime='" + roomTime + '\'' +
                '}';
    }
}
