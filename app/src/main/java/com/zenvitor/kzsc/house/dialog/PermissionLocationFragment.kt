/*
 * Shows a centered location permission dialog with agree, other and close controls. The overridden
 * BaseDialogFragment hooks split the work: initWindow sizes the window, onFragmentCreateView
 * blocks touch-outside cancel and wires the close icon, and initViewAndSetListener sends the two
 * text buttons to onProtocalButtonListener before dismissing. The listener is a public nullable
 * field, so a tap with no listener set only dismisses.
 */
package com.zenvitor.kzsc.house.dialog

import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.base.BaseDialogFragment

open class PermissionLocationFragment : BaseDialogFragment() {

    interface OnProtocalButtonListener {

        fun onAgreeClick()

        fun onOtherClick()
    }

    companion object {
        fun newInstance(): PermissionLocationFragment {
            return PermissionLocationFragment()
        }
    }

    var onProtocalButtonListener: OnProtocalButtonListener? = null

    override fun getIncomingValue() {

    }

    override fun getLayoutResource(): Int {
        return R.layout.dialog_permission_location
    }

    override fun initWindow() {
        super.initWindow()
        // The width is the x540 dimension converted to pixels and truncated to Int, while the
        // height wraps the content.
        configWindow(Gravity.CENTER, mActivity.resources.getDimension(R.dimen.x540).toInt(), ConstraintLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun onFragmentCreateView() {
        super.onFragmentCreateView()
        setCanceledOnTouchOutside(false)
        // The close icon only dismisses and calls neither listener method.
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun initViewAndSetListener() {
        requireView().findViewById<TextView>(R.id.mAgreeView).setOnClickListener {
            onProtocalButtonListener?.onAgreeClick()
            dismissAllowingStateLoss()
        }

        requireView().findViewById<TextView>(R.id.mOtherView).setOnClickListener {
            onProtocalButtonListener?.onOtherClick()
            dismissAllowingStateLoss()
        }
    }

    override fun loadData() {

    }
}
