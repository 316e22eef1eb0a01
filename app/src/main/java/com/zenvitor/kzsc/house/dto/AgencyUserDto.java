/*
 * Holds five strings about the user and five int counts of orders waiting in different states. It
 * passes between screens as a Parcelable. The only constructor reads a Parcel and there are no
 * setters, so the shown code never changes a value once the object exists. The Parcel constructor
 * reads the strings and then the ints in exactly the order writeToParcel writes them. Because the
 * counts are ints rather than Integers, they are never null.
 */
package com.zenvitor.kzsc.house.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The logged-in user, with the counts behind the order badges.
 */
public class AgencyUserDto implements Parcelable {

    private String userId;
    private String name;
    private String avatar;
    private String mobile;
    private String level;
    /**
     * Every count is a primitive int, so a count never filled in is 0 rather than null.
     */
    private int waitPayCount;
    private int waitOrderCount;
    private int waitReceptCount;
    private int waitCommentCount;
    private int waitReturnCount;

    /**
     * Protected, so outside this package and its subclasses the object is only rebuilt from a
     * Parcel through CREATOR.
     */
    protected AgencyUserDto(Parcel in) {
        userId = in.readString();
        name = in.readString();
        avatar = in.readString();
        mobile = in.readString();
        level = in.readString();
        // Strings come first, then ints. Moving one read here without the same change in
        // writeToParcel would shift every field after it.
        waitPayCount = in.readInt();
        waitOrderCount = in.readInt();
        waitReceptCount = in.readInt();
        waitCommentCount = in.readInt();
        waitReturnCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(mobile);
        dest.writeString(level);
        dest.writeInt(waitPayCount);
        dest.writeInt(waitOrderCount);
        dest.writeInt(waitReceptCount);
        dest.writeInt(waitCommentCount);
        dest.writeInt(waitReturnCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The static field Parcelable needs to rebuild the user from an Intent or Bundle.
     */
    public static final Creator<AgencyUserDto> CREATOR = new Creator<AgencyUserDto>() {
        @Override
        public AgencyUserDto createFromParcel(Parcel in) {
            return new AgencyUserDto(in);
        }

        @Override
        public AgencyUserDto[] newArray(int size) {
            return new AgencyUserDto[size];
        }
    };

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getLevel() {
        return level;
    }

    public int getWaitPayCount() {
        return waitPayCount;
    }

    public int getWaitOrderCount() {
        return waitOrderCount;
    }

    public int getWaitReceptCount() {
        return waitReceptCount;
    }

    public int getWaitCommentCount() {
        return waitCommentCount;
    }

    public int getWaitReturnCount() {
        return waitReturnCount;
    }
}
