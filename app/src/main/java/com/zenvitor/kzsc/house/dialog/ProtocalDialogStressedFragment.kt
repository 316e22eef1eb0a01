/*
 * Shows a follow-up privacy prompt built on the same dialog_protocal layout as
 * ProtocalDialogFragment. It sets a new title, relabels the refuse button and uses a short body
 * that links only to the privacy policy. The listeners, the KEY_PROTOCAL_AGREE write on agree, and
 * the order of callback and then dismissal work as in ProtocalDialogFragment. However, the two
 * listener interfaces are separate types declared here. It is also non-cancellable and narrower,
 * sized from the x540 dimension.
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

open class ProtocalDialogStressedFragment : BaseDialogFragment() {

    // Gets the refuse ("仍不同意") and agree clicks. If it is null, either button only closes the
    // dialog.
    var onProtocalButtonListener: OnProtocalButtonListener? = null

    private var onProtocalClickListener: OnProtocalClickListener? = null

    companion object {
        fun newInstance(): ProtocalDialogStressedFragment {
            return ProtocalDialogStressedFragment()
        }

        /**
         * Only the privacy sign exists here because the body has a single link. It has the same
         * value as the constant in ProtocalDialogFragment, so a host can handle the signs from
         * both dialogs alike.
         */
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
            dismissAllowingStateLoss()
        }
        // Agreeing here sets the same flag as the first dialog, so either prompt records
        // acceptance.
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
        setCanceledOnTouchOutside(false)


        // Overrides the shared layout's title and refuse label in code, so the same layout reads
        // as a repeated request.
        mTitle.text = "您需要同意本隐私政策，才能继续使用示例商店"
        mRefauseView.text = "仍不同意"


        setCancelable(false)

        var stringBuilder = StringBuilder()
        stringBuilder
                .append("您可再次查看")
                .append("《示例商店隐私政策》")
                .append("全文")
        mContent.text = stringBuilder
        // The link string matches the appended segment exactly.
        mContent.setSpanTextLink("《示例商店隐私政策》", PRIVACY_PROTOCAL, false, ResourceUtils.getColor(R.color.color_text_theme))
        mContent.setOnTextLinkClickListener(object : SpanTextView.onTextLinkClickListener {
            override fun onTextLinkClick(view: View?, text: String?, position: Int, sign: String?) {
                if (onProtocalClickListener != null) {
                    onProtocalClickListener?.onProtocalClick(sign!!)
                }
            }
        })
    }


    override fun initWindow() {
        super.initWindow()
        // Uses x540 instead of the x640 used by ProtocalDialogFragment, matching the shorter text.
        configWindow(Gravity.CENTER, mActivity.resources.getDimension(R.dimen.x540).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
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
