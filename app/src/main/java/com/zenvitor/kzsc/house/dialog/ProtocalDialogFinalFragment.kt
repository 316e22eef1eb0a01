/*
 * Shows a final privacy consent dialog that cannot be cancelled and whose body text embeds a
 * tappable policy link. onFragmentCreateView sets the title, button labels and body, marks the
 * policy name as a link tagged with PRIVACY_PROTOCAL, and forwards link taps to the private click
 * listener. initViewAndSetListener wires the refuse and agree buttons. Agreeing writes a flag to
 * ACache before it notifies onProtocalButtonListener, so the flag is stored even when no listener
 * is set.
 */
package com.zenvitor.kzsc.house.dialog

import android.view.Gravity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.base.BaseDialogFragment
import com.zenvitor.kzsc.house.utils.ACache
import com.zenvitor.kzsc.house.utils.ResourceUtils
import com.zenvitor.kzsc.house.view.SpanTextView

open class ProtocalDialogFinalFragment : BaseDialogFragment() {

    interface OnProtocalButtonListener {

        fun onAgreeClick()

        fun onRefauseClick()

    }

    interface OnProtocalClickListener {

        fun onProtocalClick(tag: String)

    }

    companion object {


        fun newInstance(): ProtocalDialogFinalFragment {
            return ProtocalDialogFinalFragment()
        }

        /**
         * Tag passed to setSpanTextLink and handed back as sign when the link is tapped; any code
         * can read it, but only this class can assign it.
         */
        var PRIVACY_PROTOCAL = "two"
            private set

    }

    var onProtocalButtonListener: OnProtocalButtonListener? = null

    /**
     * Private, so callers can set it only through setOnProtocalClickListener.
     */
    private var onProtocalClickListener: OnProtocalClickListener? = null

    override fun getIncomingValue() {

    }

    override fun getLayoutResource(): Int {
        return R.layout.dialog_protocal
    }

    override fun initWindow() {
        super.initWindow()
        configWindow(Gravity.CENTER, mActivity.resources.getDimension(R.dimen.x540).toInt(), ConstraintLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun onFragmentCreateView() {
        super.onFragmentCreateView()
        setCanceledOnTouchOutside(false)
        requireView().findViewById<TextView>(R.id.mTitle).text = "我们将充分尊重并保护您的隐私，请您放心"
        requireView().findViewById<TextView>(R.id.mRefauseView).text = "不同意"
        requireView().findViewById<TextView>(R.id.mAgreeView).text = "同意并继续"

        // Together with setCanceledOnTouchOutside(false), this also blocks the back key, so the
        // dialog closes only through one of its buttons.
        isCancelable = false

        var content = StringBuilder()
        content.append("您可再次查看").append("《示例购物隐私政策》").append("全文。\n如果您同意我们的政策内容后，您可以继续使用示例购物.")
        requireView().findViewById<SpanTextView>(R.id.mContent).text = content

        requireView().findViewById<SpanTextView>(R.id.mContent).setSpanTextLink("《示例购物隐私政策》", PRIVACY_PROTOCAL, false, ResourceUtils.getColor(R.color.color_text_theme))
        // Only the fourth callback argument, the link's tag, is used; with no click listener set,
        // a link tap does nothing.
        requireView().findViewById<SpanTextView>(R.id.mContent).setOnTextLinkClickListener { _, _, _, sign ->
            if (onProtocalClickListener != null) {
                onProtocalClickListener?.onProtocalClick(sign)
            }

        }

    }

    fun setOnProtocalClickListener(onProtocalClickListener: OnProtocalClickListener) {
        this.onProtocalClickListener = onProtocalClickListener
    }

    override fun initViewAndSetListener() {
        requireView().findViewById<TextView>(R.id.mRefauseView).setOnClickListener {
            onProtocalButtonListener?.onRefauseClick()
            dismissAllowingStateLoss()
        }
        requireView().findViewById<TextView>(R.id.mAgreeView).setOnClickListener {
            // The value "1" is stored under KEY_PROTOCAL_AGREE before the callback runs, so the
            // agreement is already saved when the listener is called.
            ACache.get(activity).put("KEY_PROTOCAL_AGREE", "1")
            onProtocalButtonListener?.onAgreeClick()
            dismissAllowingStateLoss()
        }
    }

    override fun loadData() {

    }
}
