/*
 * Shows a tracking timeline for either an order or a refund, depending on which extra the
 * launching intent carried. `openFragment` starts a host activity with "key_id" or "key_content",
 * and `getIncomingValue` reads those keys back from the arguments. `onFragmentCreateView` calls
 * `requestData`, adjusts labels for refund mode and attaches the adapter. `onRequest` calls the
 * matching `SortMessageCartDao` method with `className` as the tag. The reply arrives as a
 * `BaseDto` event on the main thread, where `onMessageEvent` fills the number, delivery type and
 * list.
 */
package com.zenvitor.kzsc.house.fragment.order

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.adapter.OrderTrackAdapter
import com.zenvitor.kzsc.house.base.BaseFragment
import com.zenvitor.kzsc.house.body.IdBody
import com.zenvitor.kzsc.house.dao.SortMessageCartDao
import com.zenvitor.kzsc.house.dto.BaseDto
import com.zenvitor.kzsc.house.dto.OrderTrackDto
import com.zenvitor.kzsc.house.dto.RefundInfoDto
import com.zenvitor.kzsc.house.utils.JumpUtil
import com.zenvitor.kzsc.house.widget.HeadNormal

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  description : 订单跟踪
 */
class OrderTrackFragment : BaseFragment() {
    var orderid: String? = null
    var orderTrackAdapter: OrderTrackAdapter? = null
    /**
     * A non-null value puts the screen in refund mode, which changes the title, the labels and the
     * request that is sent.
     */
    var refundInfoDto: RefundInfoDto? = null

    companion object {
        //订单
        fun openFragment(mContext: Context, orderId: String?) {
            mContext.startActivity(
                JumpUtil.getIntentSub(
                    mContext,
                    OrderTrackFragment::class.java
                )
                    .putExtra("key_id", orderId)
            )
        }

        //退款
        fun openFragment(mContext: Context, refundInfoDto: RefundInfoDto?) {
            mContext.startActivity(
                JumpUtil.getIntentSub(
                    mContext,
                    OrderTrackFragment::class.java
                )
                    .putExtra("key_content", refundInfoDto)
            )
        }
    }

    override fun getIncomingValue() {
        super.getIncomingValue()
        if (arguments != null) {
            orderid = requireArguments().getString("key_id")
            // Each opener puts only one of the two keys, so one of these fields normally stays
            // null.
            refundInfoDto = requireArguments().getParcelable("key_content") as RefundInfoDto?
        }
    }

    override fun getLayoutResource(): Int = R.layout.fragment_order_track_layout

    override fun onFragmentCreateView(rootView: View?, savedInstanceState: Bundle?) {
        super.onFragmentCreateView(rootView, savedInstanceState)
        requestData()
        // Only the title and the label texts change in refund mode; the same value views are
        // filled in both modes.
        if (refundInfoDto != null) {
            (requireView().findViewById(R.id.header_title) as HeadNormal).setTitle("退款跟踪")
            (requireView().findViewById(R.id.tv_order) as TextView).text = "退款编号："
            (requireView().findViewById(R.id.tv_distribution) as TextView).text = "退回方式："
        }
        val recyclerViewImg: RecyclerView? =
            requireView().findViewById(R.id.image_recyclerView) as RecyclerView?
        if (recyclerViewImg != null) {
            recyclerViewImg.setHasFixedSize(true)
            recyclerViewImg.layoutManager = LinearLayoutManager(mContext)
            orderTrackAdapter = OrderTrackAdapter()
            recyclerViewImg.adapter = orderTrackAdapter
        }
    }

    override fun onRequest() {
        super.onRequest()
        // Refund mode takes priority and sends the refund's id; otherwise `orderid` is sent, which
        // is null if no "key_id" was passed.
        if (refundInfoDto != null) {
            SortMessageCartDao.getInstance().refundTrack(IdBody(refundInfoDto!!.id), className)
        } else {
            SortMessageCartDao.getInstance().orderTrack(IdBody(orderid), className)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: BaseDto) {
        // The loading indicator is dismissed for every `BaseDto` event, before the tag check,
        // including events meant for other screens.
        cancelLoading()
        // Only replies tagged for this screen's request pass this check.
        if (!isWantResult(msg.tag)) return
        val `object`: Any? = msg.`object`
        if (`object` is OrderTrackDto) {
            val dto = `object`
            if (dto != null) {
                (requireView().findViewById(R.id.tv_order_numbers) as TextView).text = dto.number
                // A null or empty description shows the "暂无" placeholder text instead of leaving
                // the field blank.
                if (dto.deliveryTypeDesc.isNullOrEmpty()) {
                    (requireView().findViewById(R.id.tv_delivery_type) as TextView).text = "暂无"
                } else {
                    (requireView().findViewById(R.id.tv_delivery_type) as TextView).text =
                        dto.deliveryTypeDesc
                }
                // Replaces the whole list with the returned tracking entries.
                orderTrackAdapter!!.setNewData(dto.results)
            }
        }
    }
}
