/*
 * Describes one ranking entry for a property user: id, icon, name and mobile, plus a hold count
 * and a ranking number. It is passed between components as a Parcelable.
 */
package com.zenvitor.kzsc.house.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class HoldChartDto implements Parcelable {
    private String propertyUserId;
    private String propertyUserIcon;
    private String propertyUserName;
    private String propertyUserMobile;
    /**
     * Both int fields default to 0, and the Parcel constructor is the only one, so any other value
     * comes from the Parcel or a setter.
     */
    private int holdCount;
    private int ranking;

    /**
     * Reads four strings, then two ints, in the same order writeToParcel writes them. The Parcel
     * stores values without names, so swapping holdCount and ranking on one side only would
     * silently exchange their values.
     */
    protected HoldChartDto(Parcel in) {
        propertyUserId = in.readString();
        propertyUserIcon = in.readString();
        propertyUserName = in.readString();
        propertyUserMobile = in.readString();
        holdCount = in.readInt();
        ranking = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(propertyUserId);
        dest.writeString(propertyUserIcon);
        dest.writeString(propertyUserName);
        dest.writeString(propertyUserMobile);
        dest.writeInt(holdCount);
        dest.writeInt(ranking);
    }

    @Override
    public int describeContents() {
        return 0;
    }



    public String getPropertyUserId() {
        return propertyUserId;
    }

    public void setPropertyUserId(String propertyUserId) {
        this.propertyUserId = propertyUserId;
    }

    public String getPropertyUserIcon() {
        return propertyUserIcon;
    }

    public void setPropertyUserIcon(String propertyUserIcon) {
        this.propertyUserIcon = propertyUserIcon;
    }

    public String getPropertyUserName() {
        return propertyUserName;
    }

    public void setPropertyUserName(String propertyUserName) {
        this.propertyUserName = propertyUserName;
    }

    public String getPropertyUserMobile() {
        return propertyUserMobile;
    }

    public void setPropertyUserMobile(String propertyUserMobile) {
        this.propertyUserMobile = propertyUserMobile;
    }

    public int getHoldCount() {
        return holdCount;
    }

    public void setHoldCount(int holdCount) {
        this.holdCount = holdCount;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    @Override
    public String toString() {
        // Includes every field, the mobile number among them, so logging this object prints it
        // too.
        return "HoldChartDto{" +
                "propertyUserId='" + propertyUserId + '\'' +
                ", propertyUserIcon='" + propertyUserIcon + '\'' +
                ", propertyUserName='" + propertyUserName + '\'' +
                ", propertyUserMobile='" + propertyUserMobile + '\'' +
                ", holdCount=" + holdCount +
                ", ranking=" + ranking +
                '}';
    }



    /**
     * Static field that Parcel unmarshalling uses to rebuild instances and arrays of this class.
     */
    public static final Creator<HoldChartDto> CREATOR = new Creator<HoldChartDto>() {
        @Override
        public HoldChartDto createFromParcel(Parcel in) {
            return new HoldChartDto(in);
        }

        @Override
        public HoldChartDto[] newArray(int size) {
            return new HoldChartDto[size];
        }
    };
}
