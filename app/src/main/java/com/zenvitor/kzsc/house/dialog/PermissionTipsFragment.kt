/*
 * Shows a centered permission dialog with a single agree button and no close icon. initWindow
 * makes it as wide as the x540 dimension and as tall as its content. onFragmentCreateView blocks
 * cancel by touching outside, and initViewAndSetListener calls onAgreeClick and then dismisses.
 */
package com.zenvitor.kzsc.house.dialog

import android.view.Gravity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.base.BaseDialogFragment

open class PermissionTipsFragment : BaseDialogFragment() {

    interface OnProtocalButtonListener {

        fun onAgreeClick()

    }

    companion object {
        fun newInstance(): PermissionTipsFragment {
            return PermissionTipsFragment()
        }
    }

    var onProtocalButtonListener: OnProtocalButtonListener? = null

    override fun getIncomingValue() {

    }

    override fun getLayoutResource(): Int {
        return R.layout.dialog_permission
    }

    override fun initWindow() {
        super.initWindow()
        configWindow(Gravity.CENTER, mActivity.resources.getDimension(R.dimen.x540).toInt(), ConstraintLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun onFragmentCreateView() {
        super.onFragmentCreateView()
        setCanceledOnTouchOutside(false)
    }

    override fun initViewAndSetListener() {
        requireView().findViewById<TextView>(R.id.mAgreeView).setOnClickListener {
            onProtocalButtonListener?.onAgreeClick()
            // dismissAllowingStateLoss lets the dismissal go ahead even if the host has already
            // saved its state.
            dismissAllowingStateLoss()
        }
    }

    override fun loadData() {

    }
}
