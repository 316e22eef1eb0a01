/*
 * Offers QQ and WeChat share buttons that send a web link through the Umeng share SDK. The caller
 * must first pass in the URL, title, description, callback and activity with setContent. Each
 * button then builds a UMWeb from those stored values and starts a ShareAction for its platform.
 */
package com.zenvitor.kzsc.house.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.zenvitor.kzsc.R
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb

class KzscShareView : FrameLayout {

    // Not "mContext": that name would reach View's own hidden mContext field.
    private var mActivity: Activity? = null

    /**
     * This is public and lateinit, and a share only goes ahead once it has been initialized.
     */
    lateinit var umShareListener: UMShareListener

    private var shareUrl = ""

    private var mDescription = ""

    private var mTitle = ""

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        // Inflating with a null root means the XML root's layout attributes are not applied, so
        // addView below attaches the view with this FrameLayout's default params.
        val view = LayoutInflater.from(context).inflate(R.layout.share_view_item, null)
        view?.let {
            view.findViewById<View>(R.id.btn_qq).setOnClickListener {
                shareUrl(SHARE_MEDIA.QQ)
            }
            view.findViewById<View>(R.id.btn_wx).setOnClickListener {
                shareUrl(SHARE_MEDIA.WEIXIN)
            }
        }
        addView(view)
    }

    private fun shareUrl(menu: SHARE_MEDIA) {
        // If the listener is not set yet, for example on a tap before setContent, the click does
        // nothing.
        if (this::umShareListener.isInitialized) {
            val web = UMWeb(shareUrl)
            web.title = mTitle
            web.description = mDescription
            ShareAction(mActivity).setPlatform(menu).withMedia(web).setCallback(umShareListener)
                .share()
        }
    }

    fun setContent(
        shareUrl: String,
        mTitle: String,
        mDescription: String,
        umShareListener: UMShareListener,
        mContext: Activity
    ) {
        this.shareUrl = shareUrl
        this.mTitle = mTitle
        this.mDescription = mDescription
        this.umShareListener = umShareListener
        this.mActivity = mContext
    }
}
