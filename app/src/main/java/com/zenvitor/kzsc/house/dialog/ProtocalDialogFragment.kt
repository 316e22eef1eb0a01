/*
 * Shows a modal agreement prompt whose body text links to the user agreement and the privacy
 * policy, and reports the user's choice to the host. The host assigns onProtocalButtonListener for
 * the refuse and agree buttons and calls setOnProtocalClickListener for link taps. Agreeing also
 * writes "1" under KEY_PROTOCAL_AGREE through ACache, so the acceptance can be read back later.
 * Cancelling is switched off, so the user has to press a button.
 */
package com.zenvitor.kzsc.house.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.base.BaseDialogFragment
import com.zenvitor.kzsc.house.utils.ACache
import com.zenvitor.kzsc.house.utils.ResourceUtils
import com.zenvitor.kzsc.house.view.SpanTextView
import kotlinx.android.synthetic.main.dialog_protocal.*

open class ProtocalDialogFragment : BaseDialogFragment() {

    // Receives the refuse and agree clicks. If it is null, the buttons only dismiss the dialog.
    var onProtocalButtonListener: OnProtocalButtonListener? = null

    // Set through setOnProtocalClickListener. While it is null, link taps are ignored.
    private var onProtocalClickListener: OnProtocalClickListener? = null

    companion object {
        fun newInstance(): ProtocalDialogFragment {
            return ProtocalDialogFragment()
        }

        /**
         * Signs given to setSpanTextLink for the two links, so a host can compare the sign passed
         * to onProtocalClick against them.
         */
        val USER_PROTOCAL = "one"
        val PRIVACY_PROTOCAL = "two"

    }

    override fun getLayoutResource(): Int {
        return R.layout.dialog_protocal
    }

    override fun getIncomingValue() {
    }

    override fun initViewAndSetListener() {
        mRefauseView.setOnClickListener {
            onProtocalButtonListener?.onRefauseClick()
            // The callback runs before the dismissal. dismissAllowingStateLoss still closes the
            // dialog if the host's state has already been saved.
            dismissAllowingStateLoss()
        }
        mAgreeView.setOnClickListener {
            // Remember that the user accepted the agreement
            ACache.get(activity as Context).put("KEY_PROTOCAL_AGREE", "1")
            onProtocalButtonListener?.onAgreeClick()
            dismissAllowingStateLoss()
        }
    }

    override fun loadData() {
    }


    override fun onFragmentCreateView() {
        super.onFragmentCreateView()
        // With both flags off, a back press or a tap outside leaves the dialog open.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        var stringBuilder = StringBuilder()
        stringBuilder.append("欢迎使用示例商店APP\n")
                .append("我们非常重视您的隐私保护和个人保护，所以特别提示您在使用示例商店APP前仔细阅读并确认")
                .append("《示例商店用户协议》。")
                .append("请您充分了解在使用本软件过程中我们可能收集、使用或共享您个人信息的情形，希望您着重关注：\n")
                .append("1.为了您便捷地浏览或搜索，我们可能会收集或使用您的购买记录、浏览记录等信息；\n")
                .append("2.为了完成您订单的支付、配送或售后，\n\n")
                .append("关于您个人信息的相关问题，详见")
                .append("《示例商店隐私政策》")
                .append("全文，请您认真阅读并充分理解，如您同意我们的政策内容，请同意并继续使用本软件 ，我们会不断完善技术和安全管理，保护您的个人信息。")
        mContent.text = stringBuilder
        // The link text is kept identical to the segment appended above, including the trailing 。
        // after the agreement title.
        mContent.setSpanTextLink("《示例商店用户协议》。", USER_PROTOCAL, false, ResourceUtils.getColor(R.color.color_text_theme))
        mContent.setSpanTextLink("《示例商店隐私政策》", PRIVACY_PROTOCAL, false, ResourceUtils.getColor(R.color.color_text_theme))
        mContent.setOnTextLinkClickListener(object : SpanTextView.onTextLinkClickListener {
            override fun onTextLinkClick(view: View?, text: String?, position: Int, sign: String?) {
                if (onProtocalClickListener != null) {
                    // Only the sign is passed on; the view, text and position arguments are
                    // dropped.
                    onProtocalClickListener?.onProtocalClick(sign!!)
                }
            }
        })
    }


    override fun initWindow() {
        super.initWindow()
        // Centres the dialog, takes its width from the x640 dimension and lets its height wrap the
        // content.
        configWindow(Gravity.CENTER, mActivity.resources.getDimension(R.dimen.x640).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setOnProtocalClickListener(onProtocalClickListener: OnProtocalClickListener) {
        this.onProtocalClickListener = onProtocalClickListener
    }

    interface OnProtocalClickListener {
        fun onProtocalClick(tag: String)
    }

    interface OnProtocalButtonListener {
        fun onRefauseClick()
        fun onAgreeClick()
    }
}
