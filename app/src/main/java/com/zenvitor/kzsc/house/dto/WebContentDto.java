/*
 * Carries a page title and URL, three share fields and a tag between Android components as a
 * Parcelable. It can be built empty through the public constructor and filled with setters, or
 * rebuilt from a parcel through CREATOR. The parcel constructor reads the six strings in the same
 * order writeToParcel writes them.
 */
package com.zenvitor.kzsc.house.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  网页跳转的参数
 */
public class WebContentDto implements Parcelable {
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public void setShareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
    }

    private String title;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    //跳转到苹果勾群聊开启小程序的标识
    private String tag;

    private String url;

    private String shareTitle;

    private String shareLink;

    private String shareDescription;
     /**
      * Leaves every field null until the setters are called, so readers must allow for null
      * values.
      */
     public WebContentDto(){

    }

    /**
     * The order is title, url, shareTitle, shareLink, shareDescription, tag, which follows
     * writeToParcel and not the order the fields are declared in.
     */
    protected WebContentDto(Parcel in) {
        title=in.readString();
        url=in.readString();
        shareTitle=in.readString();
        shareLink=in.readString();
        shareDescription=in.readString();
        // tag is read last because it is written last, so a new field should go after it in both
        // methods.
        tag=in.readString();
    }

    /**
     * All six fields are written with writeString, and a null string is restored as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(shareTitle);
        dest.writeString(shareLink);
        dest.writeString(shareDescription);
        dest.writeString(tag);
    }

    @Override
    public String toString() {
        return "WebContentDto{" +
                "shareTitle='" + title + '\'' +
                ", shareLink='" + url + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareLink='" + shareLink + '\'' +
                ", shareDescription='" + shareDescription + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must keep the name CREATOR and stay public static final for the framework to find it.
     */
    public static final Creator<WebContentDto> CREATOR = new Creator<WebContentDto>() {
        @Override
        public WebContentDto createFromParcel(Parcel in) {
            return new WebContentDto(in);
        }

        @Override
        public WebContentDto[] newArray(int size) {
            // Creates an array whose slots are all null until the framework fills them.
            return new WebContentDto[size];
        }
    };
}
