/*
 * Carries one comment record: an id, the commenting AgencyUserDto, a list of ImageDto, the text
 * and several descriptive strings such as score, time and price range. It round-trips through a
 * Parcel field by field in one fixed order, and CREATOR rebuilds it. toString prints every field.
 * Score and times are kept as strings, and nothing here parses them.
 */
package com.zenvitor.kzsc.house.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommentDto implements Parcelable {

    private String id;
    private AgencyUserDto agencyUser;
    private List<ImageDto> images;
    private String text;
    private String houseTitle;
    private String roomTime;
    private String score;
    private String time;
    private String payType;
    private String furniture;
    private String priceRange;
    private String talkTime;

    /**
     * Reads the twelve fields in exactly the order writeToParcel writes them. The nested user is
     * read with AgencyUserDto's class loader so its class can be found, and the image list is
     * rebuilt element by element with ImageDto.CREATOR. A field added to only one of the two
     * methods shifts every later read to the wrong value.
     */
    protected CommentDto(Parcel in) {
        id = in.readString();
        agencyUser = in.readParcelable(AgencyUserDto.class.getClassLoader());
        images = in.createTypedArrayList(ImageDto.CREATOR);
        text = in.readString();
        houseTitle = in.readString();
        roomTime = in.readString();
        score = in.readString();
        time = in.readString();
        payType = in.readString();
        furniture = in.readString();
        priceRange = in.readString();
        talkTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // writeParcelable records the class name before the data, so a null agencyUser is written
        // and read back as null.
        dest.writeParcelable(agencyUser, flags);
        // A null images list is written as a -1 length, and createTypedArrayList returns null for
        // it, so the field stays null after the round trip rather than becoming empty.
        dest.writeTypedList(images);
        dest.writeString(text);
        dest.writeString(houseTitle);
        dest.writeString(roomTime);
        dest.writeString(score);
        dest.writeString(time);
        dest.writeString(payType);
        dest.writeString(furniture);
        dest.writeString(priceRange);
        dest.writeString(talkTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }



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

    public String getHouseTitle() {
        return houseTitle;
    }

    public void setHouseTitle(String houseTitle) {
        this.houseTitle = houseTitle;
    }

    public String getRoomTime() {
        return roomTime;
    }

    public void setRoomTime(String roomTime) {
        this.roomTime = roomTime;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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

    public AgencyUserDto getAgencyUser() {
        return agencyUser;
    }

    public void setAgencyUser(AgencyUserDto agencyUser) {
        this.agencyUser = agencyUser;
    }

    @Override
    public String toString() {
        // Nested values print through their own toString, and null fields appear as the word null.
        return "CommentDto{" +
                "id='" + id + '\'' +
                ", agencyUser='" + agencyUser + '\'' +
                ", images=" + images +
                ", text='" + text + '\'' +
                ", houseTitle='" + houseTitle + '\'' +
                ", roomTime='" + roomTime + '\'' +
                ", score='" + score + '\'' +
                ", time='" + time + '\'' +
                ", payType='" + payType + '\'' +
                ", furniture='" + furniture + '\'' +
                ", priceRange='" + priceRange + '\'' +
                ", talkTime='" + talkTime + '\'' +
                '}';
    }



    /**
     * Parcel unmarshalling finds this static field to rebuild instances; newArray sizes arrays for
     * typed-array reads.
     */
    public static final Creator<CommentDto> CREATOR = new Creator<CommentDto>() {
        @Override
        public CommentDto createFromParcel(Parcel in) {
            return new CommentDto(in);
        }

        @Override
        public CommentDto[] newArray(int size) {
            return new CommentDto[size];
        }
    };
}
