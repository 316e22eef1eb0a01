/*
 * Lists the SKUs of one order and opens the evaluation screen for a tapped item. The order arrives
 * as a Parcelable, either an OrderListDto under "key_id" or an OrderDetailsDto under "data",
 * matching the two openFragment overloads. The list shows only the data it was opened with, so
 * refresh and load-more are turned off. Child-view clicks branch on the current text of the item's
 * tv_go_comment label.
 */
package com.zenvitor.kzsc.house.fragment.center

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.adapter.CommentAdapter
import com.zenvitor.kzsc.house.base.BaseRefrshFragment
import com.zenvitor.kzsc.house.dto.OrderDetailsDto
import com.zenvitor.kzsc.house.dto.OrderListDto
import com.zenvitor.kzsc.house.dto.SkuDto
import com.zenvitor.kzsc.house.utils.JumpUtil
import com.zenvitor.kzsc.house.utils.StringUtils

class MineCommentFragment : BaseRefrshFragment() {

    private var orderListDto: OrderListDto? = null
    private var  orderDetailsDto : OrderDetailsDto ?=null
    override fun getLayoutResource(): Int {
        return R.layout.fragment_mine_commnet
    }

    override fun getIncomingValue() {
        super.getIncomingValue()

        arguments?.let {
            orderListDto   = it.getParcelable("key_id")
            orderDetailsDto   = it.getParcelable("data")
        }
    }

    override fun onFragmentCreateView(rootView: View, savedInstanceState: Bundle?) {
        super.onFragmentCreateView(rootView, savedInstanceState)
        // Both gestures are disabled because the items come only from the arguments and nothing is
        // fetched.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)
        mRecyclerView?.let {
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(mContext)
            // adapterVar is assigned only inside this let, so the `!!` uses below depend on
            // mRecyclerView being non-null.
            adapterVar = CommentAdapter()
            it.adapter = adapterVar
        }
       if (orderListDto != null) {
           adapterVar!!.setNewData(orderListDto!!.skus)
       }
        // This runs second, so if both DTOs were somehow present, the details DTO's SKUs replace
        // the list DTO's.
        if (orderDetailsDto!=null){
            adapterVar!!.setNewData(orderDetailsDto!!.skus)
        }
        adapterVar!!.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                i: Int
            ) {
                val tv_go_comment = view.findViewById<TextView>(R.id.tv_go_comment)
                // Both "评价" and "已评价" open FragmentEvaluate with the tapped SKU, and any other
                // label text does nothing.
                when (StringUtils.getViewContent(tv_go_comment)) {
                    "评价" -> {
                        // The cast assumes every adapter item is a SkuDto, which holds while the
                        // data comes from the skus lists set above.
                        val data = adapterVar!!.getItem(i) as SkuDto
                        FragmentEvaluate.openFragment(mContext , data)
                    }
                    "已评价"-> {
                        val data = adapterVar!!.getItem(i) as SkuDto
                        FragmentEvaluate.openFragment(mContext , data)
                    }
                    else -> {
                    }
                }
            }
        })
    }

    companion object {
        fun openFragment(mContext: Context, orderListDto: OrderListDto) {
            // Uses "key_id", the key getIncomingValue reads into orderListDto.
            mContext.startActivity(
                JumpUtil.getIntentSub(mContext, MineCommentFragment::class.java).putExtra(
                    "key_id", orderListDto
                )
            )
        }

        fun openFragment(mContext: Context, orderListDto: OrderDetailsDto) {
            // Uses "data", so the order details land in orderDetailsDto rather than orderListDto.
            mContext.startActivity(
                JumpUtil.getIntentSub(mContext, MineCommentFragment::class.java).putExtra(
                    "data", orderListDto
                )
            )
        }

    }

}
