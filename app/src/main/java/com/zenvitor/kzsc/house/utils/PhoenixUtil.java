/*
 * Opens media pickers from a fragment through two libraries. startPickerMedia uses Phoenix with
 * preselected items and a fixed request code. The upload methods all go through updatePickerMedia,
 * which configures a PictureSelector image gallery with compression and the Glide image engine.
 * Selected media come back to the fragment's activity-result handling under the request code used
 * to start the picker.
 */
package com.zenvitor.kzsc.house.utils;

import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.zenvitor.kzsc.house.base.BaseFragment;
import com.zenvitor.kzsc.house.engine.GlideEngine;
import com.zenvitor.kzsc.house.engine.ImageFileCompressEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;

import java.util.List;

public class PhoenixUtil {

    /**
     * uploadIconPicker uses this same code, so results from both pickers arrive under one request
     * code.
     */
    public final static int REQUEST_IMAGE_CODE = 0x111;

    /**
     * Items in list are shown as already picked, minPickNumber 0 lets the user confirm with
     * nothing chosen, and the camera and click sound are off.
     */
    public static void startPickerMedia(BaseFragment fragment, List<MediaEntity> list, int pickNum, int mediaMimeType) {

        // 启动类型 1：选择媒体
        Phoenix.with()
                .theme(PhoenixOption.THEME_DEFAULT)
                .fileType(mediaMimeType)
                .maxPickNumber(pickNum)
                .minPickNumber(0)
                .spanCount(4)
                .enablePreview(true)
                .enableCamera(false)
                .enableAnimation(true)
                .enableCompress(true)
                .compressPictureFilterSize(50)
                .compressVideoFilterSize(2018)
                .thumbnailHeight(160)
                .thumbnailWidth(160)
                .enableClickSound(false)
                .pickedMediaList(list)
                .videoFilterTime(30)
                .mediaFilterSize(0)
                .start(fragment, 1, REQUEST_IMAGE_CODE);
    }

    /**
     * Selection mode follows pickNum: 1 gives single mode, as in uploadIconPicker, and anything
     * above 1 gives multiple mode, so Integer.MAX_VALUE from uploadPictureMutilPicker allows any
     * number; a pickNum of 0 or less also falls to single mode.
     */
    private static void updatePickerMedia(BaseFragment fragment, int pickNum, int code) {
        PictureSelector.create(fragment)
                .openGallery(SelectMimeType.ofImage())
                .setCompressEngine(new ImageFileCompressEngine())
                .isPreviewImage(true)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(pickNum)
                .setSelectionMode(pickNum > 1 ? SelectModeConfig.MULTIPLE : SelectModeConfig.SINGLE)
                .isDisplayCamera(false)
                .forResult(code);
    }

    public static void startPickerMedia(BaseFragment fragment, List<MediaEntity> list) {
        // Opens the Phoenix picker limited to a single image.
        startPickerMedia(fragment, list, 1, MimeType.ofImage());
    }

    //图片，多个
    public static void uploadPictureMutilPickers(BaseFragment activity, int max, int code) {
        updatePickerMedia(activity, max, code);
    }

    //图片，多个，不限数量
    public static void uploadPictureMutilPicker(BaseFragment activity, int code) {
        updatePickerMedia(activity, Integer.MAX_VALUE, code);
    }

    //单图，头像
    public static void uploadIconPicker(BaseFragment activity) {
        updatePickerMedia(activity, 1, REQUEST_IMAGE_CODE);
    }
}
