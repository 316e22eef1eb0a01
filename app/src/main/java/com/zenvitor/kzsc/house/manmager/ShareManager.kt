/*
 * Shares a ShareDto to a chosen platform through the share SDK, as either a web link card or a
 * mini program card. Creating a manager first runs the application's initYouMeng setup, but only
 * while its isInit flag is false. The two-argument public methods attach a default listener that
 * shows a toast on success, failure or cancel, while the three-argument shareData takes the
 * caller's own listener. Each share call does nothing when the Activity or the dto is null.
 */
package com.zenvitor.kzsc.house.manmager

import android.app.Activity
import android.widget.Toast
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.base.KzApplication
import com.zenvitor.kzsc.house.dto.local.ShareDto
import com.zenvitor.kzsc.house.widget.timeselector.Utils.TextUtil
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMWeb
import java.lang.ref.WeakReference

/**
 * mContext hosts the ShareAction and is also the context that thumbnails load through.
 */
class ShareManager(private val mContext: Activity?) {

    /**
     * The flag is set after setup, so later managers skip initYouMeng as long as nothing clears
     * it.
     */
    init {
        if (!KzApplication.getInstance().isInit) {
            KzApplication.getInstance().initYouMeng()
            KzApplication.getInstance().isInit = true
        }
    }

    fun shareData(shareDto: ShareDto?, platform: SHARE_MEDIA) {
        // The default listener holds the activity only weakly.
        this.shareData(shareDto, platform, UserShareListener(mContext))
    }

    fun shareMiniProgram(shareDto: ShareDto?, platform: SHARE_MEDIA) {
        this.shareMiniProgram(shareDto, platform, UserShareListener(mContext))
    }

    fun shareData(shareDto: ShareDto?, platform: SHARE_MEDIA, shareListener: UMShareListener) {
        if (mContext == null) return
        if (shareDto != null) {
            val web = UMWeb(shareDto.shareLink)
            web.title = shareDto.shareTitle//标题
            web.description = shareDto.shareDescription//描述
            // An empty image URL falls back to the bundled drawable, so the card always gets a
            // thumbnail.
            if (TextUtil.isEmpty(shareDto.shareImageUrl)) {
                web.thumb = UMImage(mContext, R.drawable.icon_thumb_share)//缩略图
            } else {
                web.thumb = UMImage(mContext, shareDto.shareImageUrl)//缩略图
            }
            // The outcome of the share is reported only through the listener callbacks.
            ShareAction(mContext).setPlatform(platform).withMedia(web)
                .setCallback(shareListener).share()

            val min = UMMin(shareDto.shareLink)
            if (TextUtil.isEmpty(shareDto.shareImageUrl)) {
                min.thumb = UMImage(mContext, R.drawable.icon_thumb_share)//缩略图
            } else {
                min.thumb = UMImage(mContext, shareDto.shareImageUrl)//缩略图
            }
            min.title = shareDto.shareTitle
            min.description = shareDto.shareDescription
        }
    }

    /**
     * This overload is private, so callers reach it only through the two-argument
     * shareMiniProgram.
     */
    private fun shareMiniProgram(shareDto: ShareDto?, platform: SHARE_MEDIA?, shareListener:
    UMShareListener) {
        if (mContext == null) return
        if (shareDto != null) {
            val min = UMMin(shareDto.shareLink)
            if (TextUtil.isEmpty(shareDto.shareImageUrl)) {
                min.thumb = UMImage(mContext, R.drawable.icon_thumb_share)//缩略图
            } else {
                min.thumb = UMImage(mContext, shareDto.shareImageUrl)//缩略图
            }
            min.title = shareDto.shareTitle
            min.description = shareDto.shareDescription
            min.path = shareDto.path//小程序页面路径
            min.userName = "gh_xxxxxxxxxxxx"//小程序原始id
            ShareAction(mContext).setPlatform(platform).withMedia(min).setCallback(shareListener).share()
        }
    }

    /**
     * The weak reference means a pending callback does not keep the activity alive; if the
     * activity has been collected, the toast is skipped.
     */
    private class UserShareListener(activity: Activity?) : UMShareListener {

        private val mActivity: WeakReference<Activity?> = WeakReference(activity)

        override fun onStart(share_media: SHARE_MEDIA) {

        }

        override fun onResult(share_media: SHARE_MEDIA) {
            mActivity.get()?.let { Toast.makeText(it, "分享成功", Toast.LENGTH_SHORT).show() }

        }

        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
            mActivity.get()?.let { Toast.makeText(it, "分享失败", Toast.LENGTH_SHORT).show() }
        }

        override fun onCancel(share_media: SHARE_MEDIA) {
            mActivity.get()?.let { Toast.makeText(it, "分享已取消", Toast.LENGTH_SHORT).show() }
        }

    }

    companion object {

        /**
         * Returns a new manager on every call rather than a cached one, so each call repeats the
         * init check.
         */
        fun instance(context: Activity?): ShareManager {
            return ShareManager(context)
        }
    }
}
