/*
 * Shows a location permission tips layout that fills the window and is pinned to the top. Touches
 * outside the layout cannot cancel it, and no view in the layout has a click handler set here.
 */
package com.zenvitor.kzsc.house.dialog

import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.base.BaseDialogFragment

class PermissionLocationTipsFragment : BaseDialogFragment() {

    interface OnProtocalButtonListener {

        fun onAgreeClick()

    }

    companion object {
        fun newInstance(): PermissionLocationTipsFragment {
            return PermissionLocationTipsFragment()
        }
    }

    var onProtocalButtonListener: OnProtocalButtonListener? = null

    override fun getIncomingValue() {

    }

    override fun getLayoutResource(): Int {
        return R.layout.tips_permission_location
    }

    override fun initWindow() {
        // Unlike the other dialogs in this package, this skips super.initWindow() and fills both
        // dimensions.
        configWindow(Gravity.TOP, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
    }

    override fun onFragmentCreateView() {
        super.onFragmentCreateView()
        setCanceledOnTouchOutside(false)

    }

    override fun initViewAndSetListener() {

    }

    override fun loadData() {

    }
}
