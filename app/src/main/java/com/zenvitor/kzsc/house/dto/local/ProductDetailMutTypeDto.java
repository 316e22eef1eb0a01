/*
 * Describes one detail-page entry. It is either a video, with cover, size and URL strings, or a
 * set of detail images. showType holds the string that the nested ShowType enum defines.
 */
package com.zenvitor.kzsc.house.dto.local;

import com.zenvitor.kzsc.house.dto.DetailImagesDto;

public class ProductDetailMutTypeDto {
    private String showType;
    private String videoCover;
    private String videoSize;
    private String videoUrl;
    private DetailImagesDto detailImages;

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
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

    public DetailImagesDto getDetailImages() {
        return detailImages;
    }

    public void setDetailImages(DetailImagesDto detailImages) {
        this.detailImages = detailImages;
    }

    /**
     * Maps each constant to a lowercase string, for example SHOW_VIDEO to "show_video".
     */
    public enum ShowType {
        SHOW_VIDEO("show_video"), SHOW_IMAGE("show_image");
        private String showType;

        ShowType(String showType) {
            this.showType = showType;
        }

        /**
         * Returns that string, not the constant's name(). SHOW_IMAGE.getName() is "show_image"
         * while name() is "SHOW_IMAGE", so a comparison with showType has to use getName().
         */
        public String getName() {
            return showType;
        }

    }
}
