/*
 * Hosts a tabbed ViewPager of seven FragmentOrder pages, one per order-status tab, and opens on
 * the tab passed in the "key_id" argument. Each page is created with status index minus one, and
 * all pages are kept alive off-screen.
 */
package com.zenvitor.kzsc.house.fragment.center

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.adapter.MyPagerAdapter
import com.zenvitor.kzsc.house.base.BaseFragment
import com.zenvitor.kzsc.house.utils.JumpUtil

import kotlinx.android.synthetic.main.fragment_mine_order.*

class FragmentMineOrder : BaseFragment() {
    private lateinit var myPagerAdapter: MyPagerAdapter
    private var arrayTitle: Array<String> = arrayOf("全部", "待付款", "待接单", "待发货", "待收货", "已完成", "已关闭")
    private val fragmentList = ArrayList<Fragment>()
    private var mPosition: Int = 0

    companion object {

        fun openFragment(mContext: Context) {
            mContext.startActivity(JumpUtil.getIntentSub(mContext, FragmentMineOrder::class.java))
        }

        /**
         * The position is a tab index from 0 to 6 into arrayTitle, not an order status.
         */
        fun openFragment(mContext: Context, position: Int) {
            mContext.startActivity(JumpUtil.getIntentSub(mContext, FragmentMineOrder::class.java)
                    .putExtra("key_id", position))
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_mine_order
    }

    override fun getIncomingValue() {
        super.getIncomingValue()
        if (arguments != null) {
            // When the argument has no "key_id", getInt returns 0, so the first tab is shown.
            mPosition = arguments!!.getInt("key_id")
        }

    }

    override fun onFragmentCreateView(rootView: View?, savedInstanceState: Bundle?) {
        super.onFragmentCreateView(rootView, savedInstanceState)
        // Tab index 0 ("all") maps to order status -1
        for (i in arrayTitle.indices) {
            // For example, tab index 3 builds FragmentOrder.getInstance(2).
            fragmentList.add(FragmentOrder.getInstance(i - 1))
        }
        // With the limit equal to the page count, no tab fragment is destroyed while swiping.
        view_viewpager.offscreenPageLimit = fragmentList.size
        myPagerAdapter = MyPagerAdapter(childFragmentManager, arrayTitle, fragmentList)
        view_viewpager.adapter = myPagerAdapter
        common_TabLayout.setViewPager(view_viewpager)
        // Setting the current item after the tab layout is bound keeps the tab highlight on the
        // same page as the pager.
        view_viewpager.currentItem = mPosition
    }
}
