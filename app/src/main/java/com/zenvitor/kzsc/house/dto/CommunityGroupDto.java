/*
 * Pairs a first-letter string with the list of CommunityBaseDto entries filed under it and moves
 * both through a Parcel. The Parcel constructor is the only one, so new instances come from
 * CREATOR or from code in this package or a subclass.
 */
package com.zenvitor.kzsc.house.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommunityGroupDto implements Parcelable {

    private String firstLetter;
    private List<CommunityBaseDto> communitys;


    protected CommunityGroupDto(Parcel in) {
        firstLetter = in.readString();
        // Must follow writeToParcel's order, letter then list; CommunityBaseDto.CREATOR rebuilds
        // each element, and a list written as null is read back as null.
        communitys = in.createTypedArrayList(CommunityBaseDto.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstLetter);
        dest.writeTypedList(communitys);
    }

    @Override
    public int describeContents() {
        return 0;
    }



    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public List<CommunityBaseDto> getCommunitys() {
        return communitys;
    }

    public void setCommunitys(List<CommunityBaseDto> communitys) {
        this.communitys = communitys;
    }

    @Override
    public String toString() {
        // communitys prints through List.toString, which calls toString on each CommunityBaseDto.
        return "CommunityGroupDto{" +
                "firstLetter='" + firstLetter + '\'' +
                ", communitys=" + communitys +
                '}';
    }

    public static final Creator<CommunityGroupDto> CREATOR = new Creator<CommunityGroupDto>() {
        @Override
        public CommunityGroupDto createFromParcel(Parcel in) {
            return new CommunityGroupDto(in);
        }

        @Override
        public CommunityGroupDto[] newArray(int size) {
            return new CommunityGroupDto[size];
        }
    };
}
