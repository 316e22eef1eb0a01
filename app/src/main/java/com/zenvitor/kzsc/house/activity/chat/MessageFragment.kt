/*
 * Shows the message categories in a RecyclerView and opens a second-level list when one is tapped.
 * onRequest sends the request through SortMessageCartDao only for a logged-in user, tagged with
 * this class name. The result comes back on the main thread as an EventBus BaseDto, which
 * messageEvent filters by that tag and stores. The first result fills the adapter and clears
 * firstInit, and firstInit also gates the request in loadWhenVisible.
 */
package com.zenvitor.kzsc.house.activity.chat

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ListView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.adapter.NewsAdapter
import com.zenvitor.kzsc.house.base.BaseFragment
import com.zenvitor.kzsc.house.body.NoDataBody
import com.zenvitor.kzsc.house.dao.SortMessageCartDao
import com.zenvitor.kzsc.house.dto.BaseDto
import com.zenvitor.kzsc.house.dto.NewsIndexDto
import com.zenvitor.kzsc.house.dto.ResultDto
import com.zenvitor.kzsc.house.fragment.news.NewsListFragment
import com.zenvitor.kzsc.house.utils.UserUtil

import kotlinx.android.synthetic.main.fragment_conversation_list.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MessageFragment : BaseFragment() {

	private var conversationListView: ListView? = null
	/**
	 * Latest result from the event bus; showConverSationView passes its results list to the
	 * adapter.
	 */
	private var newsIndexDto: ResultDto<NewsIndexDto>? = null
	private var adapter: NewsAdapter? = null
	/**
	 * Stays true until the first matching result is shown, so later visibility changes send no new
	 * request.
	 */
	private var firstInit = true

	companion object {
		fun newInstance(): MessageFragment = MessageFragment()
	}

	override fun onFragmentCreateView(rootView: View?, savedInstanceState: Bundle?) {
		super.onFragmentCreateView(rootView, savedInstanceState)
		mRecyclerView.setHasFixedSize(true)
		mRecyclerView.layoutManager = LinearLayoutManager(activity)
		adapter = NewsAdapter()
		mRecyclerView.adapter = adapter
		// The tapped item is cast to NewsIndexDto, and its type picks which list NewsListFragment
		// opens.
		adapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
			// 跳转二级页面
			val indexDto = adapter.getItem(position)  as NewsIndexDto
			NewsListFragment.open(activity, indexDto.type)
		}
	}

	override fun lazyLoad() {
		super.lazyLoad()
		requestData()
	}


	override fun onRequest() {
		super.onRequest()
		// Without a login no request is sent, so no event arrives and the list keeps whatever it
		// showed before.
		if (UserUtil.checkLogin()) {
			SortMessageCartDao.getInstance()
			    .newsIndex(
			        NoDataBody(),
			        getClassName()
			    )
		}
	}

	private fun showConverSationView(isChatData: Boolean) {
		conversationListView?.requestLayout()

		mRecyclerView?.run {
			this.visibility = if (isChatData) View.VISIBLE else View.GONE
		}
		if (adapter != null && isChatData) {
			// Replaces all adapter items with the stored results, which may be null.
			adapter?.setNewData(newsIndexDto?.results)
		}
	}

	/**
	 * 接收消息首页数据
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun messageEvent(msg: BaseDto) {
		if (!TextUtils.equals(msg.tag, className)) return
		//关闭加载动画
		cancelLoading()
		if (msg.`object` is ResultDto<*>){
			newsIndexDto = msg.`object` as ResultDto<NewsIndexDto>
			if (firstInit) {
				showConverSationView(true)
				// Once this is false, later results only replace newsIndexDto and the visible list
				// is not refreshed.
				firstInit = !firstInit
			}
		}
	}

	override fun loadWhenVisible() {
		super.loadWhenVisible()
		if (firstInit) {
			onRequest()
		}
	}


	private fun request(targetid: String) {
	}

	override fun getLayoutResource(): Int = R.layout.fragment_conversation_list

}
