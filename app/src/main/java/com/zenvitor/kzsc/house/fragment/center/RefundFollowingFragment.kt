/*
 * A static screen that only inflates the refund-follow layout, with no data, requests or clicks.
 */
package com.zenvitor.kzsc.house.fragment.center

import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.base.BaseFragment

class RefundFollowingFragment : BaseFragment() {
    override fun getLayoutResource(): Int {
        return R.layout.fragment_refund_follow_layout
    }
}
