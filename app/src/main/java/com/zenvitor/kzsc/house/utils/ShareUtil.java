/*
 * Shares a web page to WeChat or WeChat Moments through the UMeng share SDK. The constructor
 * builds one share board and listener for an activity. getInstance keeps a single static instance
 * and replaces it when a different activity asks. Each share call installs a click callback bound
 * to that call's ShareDto and then opens the board; the platform tapped gets a fresh ShareAction,
 * and the outcome is reported with an info toast.
 */
package com.zenvitor.kzsc.house.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.base.KzApplication;
import com.zenvitor.kzsc.house.dto.local.ShareDto;
import com.sdsmdg.tastytoast.TastyToast;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.lang.ref.WeakReference;

public class ShareUtil {

    private Activity activity;

    public ShareUtil(Activity activity) {

        this.activity = activity;

        // Runs in the constructor so mShareAction and shareBoardConfig exist before share is first
        // called.
        initShareView();
    }

    private UMShareListener mShareListener;
    private ShareAction mShareAction;


    /**
     * 单例
     */
    private static ShareUtil instance;

    /**
     * A new instance is created when none exists or the activity argument differs from the one
     * held; otherwise the existing instance is returned.
     */
    public static ShareUtil getInstance(Activity activity) {
        if (instance == null || instance.activity != activity) {
            instance = new ShareUtil(activity);
        }
        return instance;
    }


    private void initShareView() {

        mShareListener = new CustomShareListener(activity);
        // This action only drives the board, which is limited to the two WeChat targets; the
        // actual sending happens in a separate action built on each click.
        mShareAction = new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN
                        , SHARE_MEDIA.WEIXIN_CIRCLE);
        shareBoardConfig = new ShareBoardConfig();
        shareBoardConfig.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE)
                .setShareboardBackgroundColor(ResourceUtils.getColor(R.color.white))
                .setIndicatorVisibility(false);
    }


    private ShareBoardConfig shareBoardConfig;

    //打开分享面板，点击平台后分享网页链接
    public void share(ShareDto shareDto) {

        // The callback is replaced on every call, so a tap always shares the ShareDto from the
        // latest share call.
        mShareAction.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

                UMWeb web = new UMWeb(shareDto.getShareLink());
                web.setTitle(shareDto.getShareTitle());
                web.setDescription(shareDto.getShareDescription());
                // A thumbnail is attached only when an image URL is given; otherwise the page is
                // shared without one.
                if (!TextUtils.isEmpty(shareDto.getShareImageUrl())) {
                    UMImage image = new UMImage(activity, shareDto.getShareImageUrl());
                    web.setThumb(image);
                }

                new ShareAction(activity)
                        .withMedia(web)
                        .setPlatform(share_media)
                        .setCallback(mShareListener)
                        .share();
            }
        });
        mShareAction.open(shareBoardConfig);
    }

    /**
     * Static and based on the application context, so the listener can show it without an
     * activity.
     */
    public static void snackyTip(String msg) {
        TastyToast.makeText(KzApplication.getContext(), msg, TastyToast.LENGTH_LONG,
                TastyToast.INFO);
    }

    /**
     * 自定义分享的回调函数，可获取平台信息
     */
    private static class CustomShareListener implements UMShareListener {

        private WeakReference<Activity> mActivity;

        private CustomShareListener(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        /**
         * onStart does nothing; toasts come only from the result, error and cancel callbacks.
         */
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            snackyTip("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            snackyTip("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            snackyTip("分享取消");
        }
    }
}
