/*
 * Shows the "my messages" index: one row per message type, which opens NewsListFragment for that
 * type when tapped. onRequest fetches the index only when the user is logged in. It runs again in
 * each onResume, so the list is reloaded whenever the page comes back into view. Replies reach
 * onMessageEvent, which replaces the adapter data and ends the refresh state.
 */
package com.zenvitor.kzsc.house.fragment.news

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.adapter.NewsAdapter
import com.zenvitor.kzsc.house.base.BaseRefrshFragment
import com.zenvitor.kzsc.house.body.NoDataBody
import com.zenvitor.kzsc.house.dao.SortMessageCartDao
import com.zenvitor.kzsc.house.dto.BaseDto
import com.zenvitor.kzsc.house.dto.NewsIndexDto
import com.zenvitor.kzsc.house.dto.ResultDto
import com.zenvitor.kzsc.house.utils.UserUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 消息页面 我的消息
 */
class NewsFragment : BaseRefrshFragment(), View.OnClickListener{

    override fun getLayoutResource(): Int {
        return R.layout.fragment_message
    }

    companion object {
        fun newInstance(): NewsFragment {
            return NewsFragment()
        }
    }
    override fun onFragmentCreateView(rootView: View, savedInstanceState: Bundle?) {
        super.onFragmentCreateView(rootView, savedInstanceState)
        requestData()

        // The index comes in one response, so paging is turned off and only pull-to-refresh
        // reloads it.
        setLoadMoreEnable(false)
        mRecyclerView?.let {
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(mContext)

            // adapterVar is assigned only if mRecyclerView exists, yet the click listener below is
            // attached to it either way.
            adapterVar = NewsAdapter()
            it.adapter = adapterVar
        }
        adapterVar.setOnItemClickListener(object : com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: com.chad.library.adapter.base.BaseQuickAdapter<Any, com.chad.library.adapter.base.BaseViewHolder>,
                view: View,
                i: Int
            ) {
                val item = adapterVar.getItem(i) as NewsIndexDto
                item?.let {
                    // Only the item's type is passed on; NewsListFragment loads that type's
                    // messages itself.
                    NewsListFragment.open(activity, it.type)
                }
            }
        })
    }
    override fun onRequest() {
        super.onRequest()
        // When logged out, no request is sent, and the list keeps whatever data it already had.
        if(UserUtil.checkLogin()){
            SortMessageCartDao.getInstance().newsIndex(NoDataBody(),className)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: BaseDto) {
        cancelLoading()
        // Only replies tagged with this class's name replace the rows.
        if (isWantResult(msg.tag)) {
            val result = msg.`object` as ResultDto<NewsIndexDto>
            adapterVar!!.setNewData(result.results)
        }
        // Called for every event this subscriber receives, tagged or not, so the refresh indicator
        // always stops.
        completedSuccess()
    }

    override fun onResume() {
        super.onResume()
        // Refetching here keeps counts current after returning from a message list opened from
        // this page.
        onRequest()
    }

    override fun onClick(p0: View?) {

    }
}
