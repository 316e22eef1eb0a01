// Stand-in for Phoenix's MediaEntity (com.guoxiaoxing.phoenix.core.model), written from the app's calls: the
// result of a picture compression (its path and size); the app uploads getFinalPath().
package com.guoxiaoxing.phoenix.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaEntity implements Parcelable {

    private String compressPath;
    private int size;

    public MediaEntity() {
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /** The file to use: the compressed one (the only path this stand-in keeps). */
    public String getFinalPath() {
        return compressPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(compressPath);
        dest.writeInt(size);
    }

    public static final Creator<MediaEntity> CREATOR = new Creator<MediaEntity>() {
        @Override
        public MediaEntity createFromParcel(Parcel in) {
            MediaEntity entity = new MediaEntity();
            entity.compressPath = in.readString();
            entity.size = in.readInt();
            return entity;
        }

        @Override
        public MediaEntity[] newArray(int size) {
            return new MediaEntity[size];
        }
    };
}
