/*
 * Presents a bottom sheet with close, WeChat, WeChat Moments and QQ buttons, and hands the given
 * ShareDto to ShareManager for the chosen platform. The constructor inflates dialog_share and
 * routes the four buttons to onClick. onClick closes the sheet first and then picks the
 * SHARE_MEDIA target by view id. show is overridden to force the sheet fully open.
 */
package com.zenvitor.kzsc.house.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.dto.local.ShareDto
import com.zenvitor.kzsc.house.manmager.ShareManager
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareDialog(private val activity: Activity, shareDto: ShareDto) : BottomSheetDialog(activity, R.style.BottomSheetDialogStyle), View.OnClickListener {

    private val shareData: ShareDto = shareDto

    init {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null)
        // With ?. a layout that lacks one of these ids simply skips that listener.
        view.findViewById<ImageView>(R.id.mCloseView)?.setOnClickListener(this)
        view.findViewById<TextView>(R.id.mWechat)?.setOnClickListener(this)
        view.findViewById<TextView>(R.id.mFriend)?.setOnClickListener(this)
        view.findViewById<TextView>(R.id.mQQ)?.setOnClickListener(this)
        setContentView(view)
    }

    override fun onClick(v: View?) {
        // Dismissing before the when means any tap, including a null view or an unmatched id,
        // closes the sheet. Sharing then runs with the sheet already gone.
        dismiss()
        when (v?.id) {
            R.id.mCloseView -> {
                dismiss()
            }
            R.id.mWechat -> {
                ShareManager.instance(activity).shareData(shareData, SHARE_MEDIA.WEIXIN)
            }
            R.id.mFriend -> {
                ShareManager.instance(activity).shareData(shareData, SHARE_MEDIA.WEIXIN_CIRCLE)
            }
            R.id.mQQ -> {
                ShareManager.instance(activity).shareData(shareData, SHARE_MEDIA.QQ)
            }
        }
    }

    /**
     * Works as a toggle: calling it while the sheet is visible hides it instead of reopening it.
     */
    fun showDialog() {
        if (isShowing) {
            dismiss()
        } else {
            show()
        }
    }

    companion object {

        fun newInstance(activity: Activity, shareDto: ShareDto): ShareDialog {
            return ShareDialog(activity, shareDto)
        }
    }

    override fun show() {
        super.show()
        // Looked up after super.show() has run. Forcing STATE_EXPANDED shows the whole content
        // instead of stopping at the peek height.
        val bottomSheet = delegate.findViewById<View>(R.id.design_bottom_sheet)
        if (null != bottomSheet) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }
}
