/*
 * Shows a paged, refreshable list of notifications of one type and lets the user open or delete
 * entries. The type string picks the header title and is sent with the page number in each list
 * request through the dao. List results come back as bus events tagged with the class name plus
 * "list", and they either replace or extend the adapter data. A confirmed long-press stores the
 * row position and sends a delete tagged with the bare class name; the NoDataResponse handler then
 * removes that stored row when retCode is 0.
 */
package com.zenvitor.kzsc.house.fragment.news

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.adapter.NewsListAdapter
import com.zenvitor.kzsc.house.base.BaseRefrshFragment
import com.zenvitor.kzsc.house.body.IdBody
import com.zenvitor.kzsc.house.body.TypeBody
import com.zenvitor.kzsc.house.dao.SortMessageCartDao
import com.zenvitor.kzsc.house.dto.BaseDto
import com.zenvitor.kzsc.house.dto.NewsBaseDto
import com.zenvitor.kzsc.house.dto.ResultDto
import com.zenvitor.kzsc.house.listener.OnButtonClickListener
import com.zenvitor.kzsc.house.utils.DialogUtils
import com.zenvitor.kzsc.house.utils.JumpUtil
import com.zenvitor.kzsc.house.widget.HeadNormal
import com.zenvitor.kzsc.netcore.data.NoDataResponse
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewsListFragment : BaseRefrshFragment(), BaseQuickAdapter.OnItemLongClickListener {
    private var rightTv: TextView? = null
    private var messageType = "1"
    /**
     * Row awaiting a delete reply; stays -1 until a delete is confirmed.
     */
    private var delePosition = -1

    override fun getIncomingValue() {
        super.getIncomingValue()
        // If the "key_type" argument is absent, toString turns the null into the text "null",
        // replacing the default "1".
        messageType = arguments?.getString("key_type").toString()
    }

    override fun onFragmentCreateView(rootView: View?, savedInstanceState: Bundle?) {
        super.onFragmentCreateView(rootView, savedInstanceState)
        rightTv = (mHeaderLayout as HeadNormal).getmTitleRight()
        // Only "1" and "2" set a title; any other type leaves the header title unchanged.
        when (messageType) {
            "1" -> (mHeaderLayout as HeadNormal).setTitle("系统通知")
            "2" -> (mHeaderLayout as HeadNormal).setTitle("订单通知")
        }
        rightTv?.setOnClickListener { }
        mRecyclerView?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(mContext)
            adapterVar = NewsListAdapter()
            adapter = adapterVar
        }
        adapterVar.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                position: Int
            ) {
                (adapterVar.getItem(position) as NewsBaseDto)?.apply {
                    // Marks the row read in the local list only, then redraws that row before
                    // opening the detail screen.
                    isRead = 1
                    adapterVar.data[position] = this
                    adapterVar.notifyItemChanged(position)
                    NewsDetailsFragment.open(activity, id)
                }

            }
        })
        adapterVar.onItemLongClickListener = this@NewsListFragment
        requestData()
    }

    override fun onRequest() {
        super.onRequest()
        // The "list" suffix keeps list replies apart from delete replies, which carry the bare
        // class name.
        SortMessageCartDao.getInstance().newsList(TypeBody(messageType, page), className + "list")
    }

    override fun getLayoutResource(): Int = R.layout.fragment_list_message

    override fun onItemLongClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ): Boolean {
        DialogUtils.showDeletetDialog("确认要删除当前消息吗?", object : OnButtonClickListener {
            override fun onButtonClick(view: View?) {
                (adapterVar.getItem(position) as NewsBaseDto).let {
                    // Stored in a field because the delete reply carries no position; a second
                    // confirmed delete before the reply overwrites it.
                    delePosition = position
                    showLoading()
                    SortMessageCartDao.getInstance()
                        .newsDelete(IdBody(it.id), className)
                }
            }
        }, childFragmentManager)
        // Returning true consumes the long press so it is not also treated as a click.
        return true
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: BaseDto) {
        cancelLoading()
        if (isWantResult(msg.tag, className + "list")) {
            (msg.`object` as ResultDto<NewsBaseDto>).results.let {
                // On load-more, an empty page calls completedFailed and returns before showEmpty;
                // on refresh, even an empty result replaces the list.
                if (loadMore) {
                    if (it.isNullOrEmpty()) {
                        completedFailed()
                        return
                    }
                    (adapterVar as NewsListAdapter).addData(it)
                } else {
                    adapterVar.setNewData(it)
                }
                completedSuccess()
            }
            showEmpty()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(msg: NoDataResponse) {
        cancelLoading()
        if (isWantResult(msg.tag as String?) && msg.retCode == 0) {
            // Removes only when the stored position is below the item count, e.g. position 4 is
            // removed from 5 items but not from 4.
            if (adapterVar.itemCount > delePosition) {
                adapterVar.data.removeAt(delePosition)
                adapterVar.notifyItemRemoved(delePosition)
            }
        }
    }

    companion object {
        /**
         * Passes the type under "key_type", the key getIncomingValue reads; a null context does
         * nothing.
         */
        fun open(mContext: Context?, type: String?) {
            mContext?.apply {
                startActivity(
                    JumpUtil.getIntentSub(this, NewsListFragment::class.java)
                        .putExtra("key_type", type)
                )
            }
        }

    }
}
