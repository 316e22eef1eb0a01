/*
 * Loads a paged list of SkuDto rows from CenterDao.commentList, with isComment fixed at 0, and
 * shows them through CommentAdapter. Replies arrive as BaseDto events on the main thread and are
 * matched against the tag className. Load-more appends rows, while a first load or refresh
 * replaces them. Each row's tv_go_comment button opens FragmentEvaluate for that row's SkuDto.
 */
package com.zenvitor.kzsc.house.fragment.center

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.adapter.CommentAdapter
import com.zenvitor.kzsc.house.base.BaseRefrshFragment
import com.zenvitor.kzsc.house.body.CommentListBody
import com.zenvitor.kzsc.house.dao.CenterDao
import com.zenvitor.kzsc.house.dto.BaseDto
import com.zenvitor.kzsc.house.dto.ResultDto
import com.zenvitor.kzsc.house.dto.SkuDto
import com.zenvitor.kzsc.house.utils.JumpUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Fragment_wati : BaseRefrshFragment() {

    override fun getLayoutResource(): Int {
        return R.layout.fragment_wait_comment
    }

    override fun onFragmentCreateView(rootView: View, savedInstanceState: Bundle?) {
        super.onFragmentCreateView(rootView, savedInstanceState)
        requestData()
        mRecyclerView?.let { recycler ->
            recycler.setHasFixedSize(true)
            recycler.layoutManager = LinearLayoutManager(mContext)
            adapterVar = CommentAdapter()
            recycler.adapter = adapterVar
        }

        adapterVar!!.onItemChildClickListener =
            BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                // item btn
                when (view.id) {
                    R.id.tv_go_comment -> {
                        // Reads the row by position from adapterVar and passes the whole SkuDto to
                        // the next screen.
                        val clickDto = adapterVar!!.getItem(position) as SkuDto
                        FragmentEvaluate.openFragment(mContext, clickDto)
                    }
                    else -> {
                    }
                }
            }

    }
    //在这里进行网络请求，onrefresh中有pagenum
    override fun onRequest() {
        super.onRequest()
        val body = CommentListBody()
        // page comes from the base class and follows refresh and load more, while isComment is the
        // same 0 for every request.
        body.pageNum = page
        body.isComment = 0
        CenterDao.getInstance().commentList(body, className)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: BaseDto) {
        cancelLoading()
        // Ignores replies whose tag isWantResult does not accept.
        if (!isWantResult(msg.tag)) {
            return
        }
        val res = msg.`object` as ResultDto<SkuDto>
        // When loading more, an empty or missing page ends paging through completedFailed and
        // returns before showEmpty. A non-empty page is appended.
        if (loadMore) {
            if (res?.results == null || res.results.size == 0) {
                completedFailed()
                return
            }
            val adapter = adapterVar as CommentAdapter
            adapter.addData(res.results)
        } else {
            // A first load or refresh replaces all rows with the returned page.
            adapterVar!!.setNewData(res.results)
        }
        showEmpty()
        completedSuccess()

    }

    companion object {
        fun openFragment(mContext: Context) {
            // Starts this fragment as its own screen using the intent JumpUtil builds.
            mContext.startActivity(JumpUtil.getIntentSub(mContext, Fragment_wati::class.java))
        }
    }
}
