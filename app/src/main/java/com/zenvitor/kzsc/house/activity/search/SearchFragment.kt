/*
 * Drives a search screen with server hot words and a local search history kept as JSON in ACache
 * under "KEY_SEARCH_LISHI". On creation it requests hot words tagged with the class name, makes
 * this fragment the header's click listener, and rebuilds the history chips from the cache. Hot
 * words arrive later through onMessageEvent. Tapping any chip goes to onClick, which fills the
 * search field and opens SearchDetailsFragment. The header search button goes to onCustomClick,
 * which also adds a new keyword to the newest-first list, the cache and the chips.
 */
package com.zenvitor.kzsc.house.activity.search

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.base.BaseFragment
import com.zenvitor.kzsc.house.body.NoDataBody
import com.zenvitor.kzsc.house.dao.IndexDao
import com.zenvitor.kzsc.house.dto.BaseDto
import com.zenvitor.kzsc.house.dto.SearchKeyWordDto
import com.zenvitor.kzsc.house.fragment.index.SearchDetailsFragment
import com.zenvitor.kzsc.house.listener.OnCustomClickListener
import com.zenvitor.kzsc.house.utils.ACache
import com.zenvitor.kzsc.house.utils.DensityUtil
import com.zenvitor.kzsc.house.utils.GsonUtils
import com.zenvitor.kzsc.house.utils.JumpUtil
import com.zenvitor.kzsc.house.utils.KeyboardUtil
import com.zenvitor.kzsc.house.widget.FlowLayout
import com.zenvitor.kzsc.house.widget.SearchIndex

import kotlinx.android.synthetic.main.activity_search.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchFragment : BaseFragment(), OnCustomClickListener, View.OnClickListener {

	/**
	 * Search history, newest first, in the same order as the chips in flowlayout_two;
	 * onCustomClick relies on this when it drops index 9 from both.
	 */
	private var keywords:ArrayList<String> = arrayListOf()
    private lateinit var searchHead: SearchIndex
	private var mCommunityName: String = ""


	companion object {
		//启动搜索页面
		fun open(activity: Context, transferType: Int) {
			activity.startActivity(JumpUtil.getIntentSub(activity, SearchFragment::class.java).putExtra("key_type", transferType))
		}
	}

	override fun onFragmentCreateView(rootView: View?, savedInstanceState: Bundle?) {
		super.onFragmentCreateView(rootView, savedInstanceState)
		// Hot-word request; its result reaches onMessageEvent, matched by className.
		IndexDao.getInstance()
			.searchKeyWord(NoDataBody(), className)
		this.searchHead = mHeaderLayout as SearchIndex
		searchHead.onCustomClickListener = this
		// The clear-history control stays hidden until a history chip exists.
		search_close_two.visibility = View.GONE
		initAutoLayout()
	}


	override fun onClick(v: View?) {
		// Only the TextView chips reach this branch. Tapping one searches its text but does not
		// add it to the history.
		when (v) {
			is TextView -> {
				val data = v.text.toString()
				mSearchTv.text = data
				search(data)
			}
			else -> {
			}
		}
	}


	/**
	 * 初始化搜索历史
	 */
	private fun initAutoLayout() {
		val cache = ACache.get(mContext)
		val values = cache.getAsString("KEY_SEARCH_LISHI")
		// Null or empty cached history hides the whole history section.
		if (TextUtils.isEmpty(values)) {
			mHistorySearchView.visibility = View.GONE
		} else {
			mHistorySearchView.visibility = View.VISIBLE
			// Json转List<String>,历史缓存显示
			val type = KeywordListTypeToken().type
			keywords = Gson().fromJson<Any>(values, type) as ArrayList<String>
			//gson转换出来可能为空
			if (keywords == null){
				keywords = arrayListOf()
			}
			// The newest is first; createView puts each at the front, so the oldest goes in first.
			for (keyword in keywords.reversed()) {
				if (!TextUtils.isEmpty(keyword)) {
					createView(keyword, flowlayout_two)
				}
			}
			if (flowlayout_two.childCount > 0) {
				search_close_two.visibility = View.VISIBLE
			}
		}
	}

	private fun adaptHotWords(results: List<String>) {
		// The list is reversed and each word is inserted at index 0. For ["a","b","c"], c goes in
		// first and a ends up in front, so the chips read a, b, c as delivered.
		val list = results.reversed()
		for (index in list.indices) {
			if (!TextUtils.isEmpty(list[index])) {
				createView(list[index], flowlayout_one)
			}
		}
	}

	private fun createView(
			keyword: String,
			flowLayout: FlowLayout) {
		val tv = TextView(mContext)
		tv.text = keyword
		tv.textSize = DensityUtil.sp2px(5F).toFloat()
		tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_303030))
		tv.setOnClickListener(this)
		tv.setPadding(DensityUtil.dip2px(20F), DensityUtil.dip2px(8F), DensityUtil.dip2px(20F), DensityUtil.dip2px(8F))
		tv.setBackgroundResource(R.drawable.background_autolayout_white)
		// Inserting at index 0 puts the most recently added chip first.
		flowLayout.addView(tv,0)
	}

	/**
	 * 搜索内容
	 */
	private fun search(msg: String) {
		mCommunityName = msg
		SearchDetailsFragment.openFragment(mContext, msg)
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onMessageEvent(baseDto: BaseDto) {
		if (!isWantResult(baseDto.tag)) return
		if (baseDto.`object` is SearchKeyWordDto) {
			cancelLoading()
			// 搜索热词
			val chan = baseDto.`object` as SearchKeyWordDto
			// A null or empty keyword list hides the hot-search section.
			if (chan.keywords.isNullOrEmpty()) {
				mHotSearchView.visibility = View.GONE
			} else {
				mHotSearchView.visibility = View.VISIBLE
				adaptHotWords(chan.keywords!!)
			}
		}
	}


	/**
	 * 搜索
	 */
	override fun onCustomClick(
			v: View,
			msg: String) {
		when (v.id) {
			R.id.mSearchRightTv, R.id.tv_search_button -> {
				if (TextUtils.isEmpty(msg)) {
					mCommunityName = ""
					snackyWarning("搜索内容不能为空")
					return
				}
				// A keyword that is already in the history is not moved to the front, but the
				// search still runs.
				if (!keywords.contains(msg)) {//查看集合里是否有重复的
					// With ten entries, the oldest (index 9) is removed from both the list and the
					// chips. The new keyword then goes to index 0, which keeps the count at ten.
					if (keywords.size == 10) {
						//当缓存满10条时对以前历史记录进行删除
						keywords.removeAt(9)
						flowlayout_two.removeViewAt(9)
					}
					keywords.add(0, msg)
					// The whole list is written back as JSON so that initAutoLayout restores it in
					// the same order next time.
					val historyKey = GsonUtils.toJson(keywords)
					val cache = ACache.get(mContext)
					cache.put("KEY_SEARCH_LISHI", historyKey)
					createView(msg, flowlayout_two)
				}
				search_close_two.visibility = View.VISIBLE
				search(msg)
			}
		}
	}


	override fun onStop() {
		super.onStop()
		// Hides the soft keyboard when the screen stops.
		KeyboardUtil.closeKeybord(searchHead, activity)
	}

	override fun getLayoutResource(): Int = R.layout.activity_search

}
