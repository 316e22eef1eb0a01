/*
 * Shows two tabs, "待评价" and "已评价", backed by Fragment_wati and FragmentCommentGone inside a
 * ViewPager that is bound to a SlidingTabLayout. MyPagerAdapter pairs titles and pages by index,
 * so arrayTitle and fragmentList must keep the same order.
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

class MineEvaluateFragment : BaseFragment() {

    private var myPagerAdapter : MyPagerAdapter ? =null
    private val arrayTitle = arrayOf(
        "待评价",
        "已评价"
    )
    override fun getLayoutResource(): Int {
        return R.layout.fragment_mine_evaluate
    }
    /**
     * Entry i is the page for arrayTitle[i], so Fragment_wati comes first and FragmentCommentGone
     * second.
     */
    private val fragmentList: MutableList<Fragment> = ArrayList()
    override fun onFragmentCreateView(rootView: View, savedInstanceState: Bundle?) {
        super.onFragmentCreateView(rootView, savedInstanceState)
        requireView().findViewById<ViewPager>(R.id.viewpager).currentItem = 0
        fragmentList.add(Fragment_wati())
        fragmentList.add(FragmentCommentGone())
        // childFragmentManager is used because the pages are nested inside this fragment.
        myPagerAdapter = MyPagerAdapter(childFragmentManager,arrayTitle,fragmentList)
        requireView().findViewById<ViewPager>(R.id.viewpager).adapter  = myPagerAdapter
        // Bound after the adapter is set, because the tab strip builds its tabs from the pager's
        // adapter.
        requireView().findViewById<SlidingTabLayout>(R.id.common_TabLayout)
            .setViewPager(requireView().findViewById<ViewPager>(R.id.viewpager))
    }



    companion object {
        fun openFragment(mContext: Context) {
            mContext.startActivity(JumpUtil.getIntentSub(mContext, MineEvaluateFragment::class.java))
        }
    }
}
