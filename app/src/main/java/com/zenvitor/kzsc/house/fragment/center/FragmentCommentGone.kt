/*
 * Loads a paged list from CenterDao's commentList with the comment flag set to 1, and gets results
 * back as BaseDto events on the main thread. onRequest builds each request from the page held by
 * BaseRefrshFragment. onMessageEvent either replaces the list or appends to it, depending on
 * loadMore, and then closes the refresh or load state. Tapping the tv_check_look child opens
 * FragmentEvaluate for that item's commentId.
 */
package com.zenvitor.kzsc.house.fragment.center

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.adapter.CommentGoneAdapter
import com.zenvitor.kzsc.house.base.BaseRefrshFragment
import com.zenvitor.kzsc.house.body.CommentListBody
import com.zenvitor.kzsc.house.dao.CenterDao
import com.zenvitor.kzsc.house.dto.BaseDto
import com.zenvitor.kzsc.house.dto.LookRecordDto
import com.zenvitor.kzsc.house.dto.ResultDto
import com.zenvitor.kzsc.house.dto.SkuDto

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragmentCommentGone : BaseRefrshFragment(){
     var datas: MutableList<LookRecordDto> = mutableListOf()

    override fun onFragmentCreateView(rootView: View, savedInstanceState: Bundle?) {
        super.onFragmentCreateView(rootView, savedInstanceState)
        requestData()
        mRecyclerView?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(mContext)
            // Sets the adapterVar of the base class. The child-click listener and onMessageEvent
            // both use this instance.
            this@FragmentCommentGone.adapterVar = CommentGoneAdapter()
            this.adapter = this@FragmentCommentGone.adapterVar
        }
        adapterVar!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_check_look -> {
                    val bean = adapter.getItem(position) as SkuDto
                    // Throws if the item has no commentId.
                    FragmentEvaluate.openFragment(mContext!!, bean.commentId!!)

                }
            }
        }
    }

    override fun onRequest() {
        super.onRequest()
        val strBody = CommentListBody()
        // page comes from the base class, so refresh and load-more requests reuse this method
        // unchanged.
        strBody.pageNum=page
        // Each request sends the current page with comment flag 1.
        strBody.isComment = 1
        CenterDao.getInstance().commentList(strBody, getClassName())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: BaseDto) {
        // Loading is cancelled before the tag check, so events that isWantResult rejects still
        // stop the spinner.
        cancelLoading()
        if (!isWantResult(msg.tag)) {
            return
        }
        // The cast throws if the object is not a ResultDto; a null object only fails at the dt!!
        // below.
        val dt = msg.getObject() as ResultDto<SkuDto>?
        if (loadMore) {
            // An empty load-more page ends loading with completedFailed and skips showEmpty.
            if (dt!!.results==null||dt.results.size==0) {
                completedFailed()
                return
            }else{
                (adapterVar as CommentGoneAdapter).addData(dt.results)
            }
        } else
            adapterVar.setNewData(dt!!.results)

        // Runs after every refresh and after each non-empty load-more page.
        showEmpty()
        completedSuccess()
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_comment_gone
    }


}
