/*
 * Turns each order into one list row: order number, a quantity and price line, a horizontal strip
 * of its SKUs, and a status label with buttons picked by the state string. Each bind builds a
 * fresh nested adapter, and a tap on any SKU opens the order detail screen for that order's id.
 * Taps on the three action views are only registered here as child clicks, for a listener set on
 * this adapter.
 */
package com.zenvitor.kzsc.house.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.dto.OrderListDto
import com.zenvitor.kzsc.house.fragment.order.OrderDetailFragment
import com.zenvitor.kzsc.house.utils.ResourceUtils

/**
 * 订单管理
 */
class OrderManagerAdapter() : BaseQuickAdapter<OrderListDto, BaseViewHolder>(R.layout.item_order_fragment) {
    /**
     * Holds only the nested adapter of the row bound last, because every convert call replaces it
     * with a new one.
     */
    var oederLinearAdaper: OrderLineraLayoutAdapter? = null
    override fun convert(helper: BaseViewHolder, item: OrderListDto) {
        helper.setText(R.id.tv_orderNumber, "订单编号：" + item.number)
        // The buy_info_price format is filled in order, with buyNum first and payPriceDesc second.
        val content1 = String.format(ResourceUtils.getString(R.string.buy_info_price), item.buyNum, item.payPriceDesc)
        helper.setText(R.id.tv_content_view, content1)
        val mrecyclerView = helper.getView<RecyclerView>(R.id.mrecyclerView)
        mrecyclerView.setHasFixedSize(true)
        // A new horizontal layout manager and adapter are attached on every bind, so a recycled
        // row view never keeps the previous order's SKUs.
        mrecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        oederLinearAdaper = OrderLineraLayoutAdapter()
        mrecyclerView.adapter = oederLinearAdaper
        oederLinearAdaper!!.setNewData(item.skus)
        oederLinearAdaper?.setOnItemClickListener { _, _, _ ->
            OrderDetailFragment.openFragment(mContext, item.id)
        }
        // state is compared as a string. A value outside "0" to "5" leaves the status text as it
        // is and shows no button.
        helper.setTextColor(R.id.tv_pay_status, ResourceUtils.getColor(R.color.color_theme))
        // Rows are recycled, so all three buttons are hidden first and each state branch turns on
        // only its own; otherwise buttons from an earlier order would stay visible.
        helper.getView<TextView>(R.id.tv_cancle_order).visibility = View.GONE
        helper.getView<TextView>(R.id.tv_pay).visibility = View.GONE
        helper.getView<TextView>(R.id.tv_all_exit_comment_buyGone).visibility = View.GONE
        when(item.state){
            "0"->{
                helper.setText(R.id.tv_pay_status, "待付款")
                helper.getView<TextView>(R.id.tv_cancle_order).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.tv_pay).visibility = View.VISIBLE
            }
            "1"->{
                helper.setText(R.id.tv_pay_status, "待接单")
                helper.getView<TextView>(R.id.tv_all_exit_comment_buyGone).visibility = View.VISIBLE
                helper.setText(R.id.tv_all_exit_comment_buyGone, "退款");
            }
            "2"->{
                helper.setText(R.id.tv_pay_status, "待发货")
                helper.getView<TextView>(R.id.tv_all_exit_comment_buyGone).visibility = View.VISIBLE
                helper.setText(R.id.tv_all_exit_comment_buyGone, "退款");
            }
            "3"->{
                helper.setText(R.id.tv_pay_status, "待收货")
                helper.getView<TextView>(R.id.tv_all_exit_comment_buyGone).visibility = View.VISIBLE
                helper.setText(R.id.tv_all_exit_comment_buyGone, "退款");
            }
            "4"->{
                helper.setText(R.id.tv_pay_status, "已完成")
                // Only completed orders, state "4", switch the status to the green color; the
                // theme color set before the switch undoes this when the view is reused for
                // another order.
                helper.setTextColor(R.id.tv_pay_status,ResourceUtils.getColor(R.color.text_41b831))
                helper.getView<TextView>(R.id.tv_all_exit_comment_buyGone).visibility = View.VISIBLE
                helper.setText(R.id.tv_all_exit_comment_buyGone, "评价");
              }
            "5"->{
                helper.setText(R.id.tv_pay_status, "已关闭")
                helper.getView<TextView>(R.id.tv_all_exit_comment_buyGone).visibility = View.VISIBLE
                helper.setText(R.id.tv_all_exit_comment_buyGone, "再次购买")
            }
        }
        // The view tv_all_exit_comment_buyGone reads as refund, review or buy again depending on
        // state, so a child-click listener receives one id for all three meanings.
        helper.addOnClickListener(R.id.tv_pay)
        helper.addOnClickListener(R.id.tv_cancle_order)
        helper.addOnClickListener(R.id.tv_all_exit_comment_buyGone)
    }
}
