/*
 * One cell of a multi-type image list: getItemType tells the adapter which layout to use, and the
 * cell carries either an ImageDto or a media string, depending on the constructor used.
 */
package com.zenvitor.kzsc.house.section;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenvitor.kzsc.house.dto.ImageDto;

public class UploadImageMultipleItem implements MultiItemEntity {

    /**
     * Type codes for itemType; the constructors and setter accept any int, so nothing ties ADD_IMG
     * or IMG to which payload is set.
     */
    public static final int ADD_IMG = 1;
    public static final int IMG = 2;

    private int itemType;
    private ImageDto imageDto;
    private String mediaEntity;

    public UploadImageMultipleItem(int itemType, ImageDto imageDto) {
        this.itemType = itemType;
        this.imageDto = imageDto;
    }

    /**
     * Leaves imageDto null, just as the other constructor leaves mediaEntity null.
     */
    public UploadImageMultipleItem(int itemType, String mediaEntity) {
        this.itemType = itemType;
        this.mediaEntity = mediaEntity;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getMediaEntity() {
        return mediaEntity;
    }

    public ImageDto getImageDto() {
        return imageDto;
    }

    public void setImageDto(ImageDto imageDto) {
        this.imageDto = imageDto;
    }

    public void setMediaEntity(String mediaEntity) {
        this.mediaEntity = mediaEntity;
    }
}
