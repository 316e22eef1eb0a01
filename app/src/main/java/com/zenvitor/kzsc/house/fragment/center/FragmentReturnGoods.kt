/*
 * Builds a tabbed screen of five lists, one FragmentRefund per title, and links a ViewPager to a
 * SlidingTabLayout so that tabs and pages move together. openFragment starts it as its own screen
 * through an intent from JumpUtil.
 */
package com.zenvitor.kzsc.house.fragment.center

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.adapter.MyPagerAdapter
import com.zenvitor.kzsc.house.base.BaseFragment
import com.zenvitor.kzsc.house.utils.JumpUtil

class FragmentReturnGoods : BaseFragment() {
    private var myPagerAdapter: MyPagerAdapter? = null
    private var arrayTitle = arrayOf("全部", "待审核", "处理中", "已退款", "已取消")
    private var fragmentList: MutableList<Fragment> = ArrayList()
    override fun getLayoutResource(): Int {
        return R.layout.fragment_return_goods
    }

    override fun onFragmentCreateView(rootView: View, savedInstanceState: Bundle?) {
        super.onFragmentCreateView(rootView, savedInstanceState)
        for (i in arrayTitle.indices) {
            // Tab index minus one is the state: "全部" at index 0 gets -1, and "已取消" at index 4 gets
            // 3.
            fragmentList.add(FragmentRefund.getInstance(i - 1))
        }
        myPagerAdapter = MyPagerAdapter(childFragmentManager, arrayTitle, fragmentList)
        view!!.findViewById<ViewPager>(R.id.viewpagers).adapter = myPagerAdapter
        view?.findViewById<ViewPager>(R.id.viewpagers)!!.currentItem = 0
        // With the limit equal to the page count, all five pages are kept when switching tabs
        // rather than rebuilt.
        view?.findViewById<ViewPager>(R.id.viewpagers)!!.offscreenPageLimit = fragmentList.size
        // The pager already has its adapter at this point, and the tabs take their titles from it.
        view!!.findViewById<SlidingTabLayout>(R.id.common_TabLayout)
            .setViewPager(view!!.findViewById<ViewPager>(R.id.viewpagers))
    }
    companion object {
        fun openFragment(mContext: Context) {
            mContext.startActivity(
                JumpUtil.getIntentSub(
                    mContext,
                    FragmentReturnGoods::class.java
                )
            )
        }
    }
}
