/*
 * Shows each refund record in the same row layout as the order list: order number, a count and
 * refund amount line, a horizontal strip of refunded SKUs, and a status label picked from the
 * state string. A tap on any SKU opens the refund detail screen for the record's id. Taps on the
 * action views are registered as child clicks for a listener set on this adapter.
 */
package com.zenvitor.kzsc.house.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.dto.LoansInfoDto
import com.zenvitor.kzsc.house.fragment.center.RefundDetailsFragment
import com.zenvitor.kzsc.house.utils.ResourceUtils

/**
 * 退款订单
 */
class RefundAdapter :
    BaseQuickAdapter<LoansInfoDto, BaseViewHolder>(R.layout.item_order_fragment) {
    /**
     * Replaced on every convert call, so it refers only to the nested adapter of the row bound
     * most recently.
     */
    var oederLinearAdaper: OrderLineraLayoutAdapter? = null
    override fun convert(helper: BaseViewHolder, item: LoansInfoDto) {
        helper.setText(R.id.tv_orderNumber, "订单编号：" + item.number)
        // This is the same format string as the order rows, filled with refundNum and then
        // refundPrice, which comes without the yuan sign that the order rows' payPriceDesc carries.
        val content1 =
            java.lang.String.format(ResourceUtils.getString(R.string.buy_info_price), item.refundNum, "￥" + item.refundPrice)
        helper.setText(R.id.tv_content_view, content1)

        // The nested list gets a new horizontal layout manager and adapter on each bind, so a
        // reused row shows only this record's refundSkus.
        val mrecyclerView = helper.getView<RecyclerView>(R.id.mrecyclerView)
        mrecyclerView.setHasFixedSize(true)
        mrecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        oederLinearAdaper = OrderLineraLayoutAdapter()
        mrecyclerView.adapter = oederLinearAdaper
        oederLinearAdaper!!.setNewData(item.refundSkus)
    // State "0" reuses tv_pay and relabels it to cancel the refund. Values other than "0" to "3"
    // hide both buttons and set no status text.
    helper.setTextColor(R.id.tv_pay_status, ResourceUtils.getColor(R.color.color_theme))
    // Both buttons start hidden because rows are reused; states "0" to "2" each turn one of them
    // back on.
    helper.getView<TextView>(R.id.tv_pay).visibility = View.GONE
    helper.getView<TextView>(R.id.tv_cancle_order).visibility = View.GONE
    when(item.state){
        "0"->{
            helper.setText(R.id.tv_pay_status, "待审核")
            helper.getView<TextView>(R.id.tv_pay).visibility = View.VISIBLE
            helper.setText(R.id.tv_pay,"取消退款")
        }
        "1"->{
            helper.setText(R.id.tv_pay_status, "处理中")
            helper.getView<TextView>(R.id.tv_cancle_order).visibility = View.VISIBLE
        }
        "2"->{
            helper.setText(R.id.tv_pay_status, "已退款")
            helper.getView<TextView>(R.id.tv_cancle_order).visibility = View.VISIBLE
        }
        "3"->{
            helper.setText(R.id.tv_pay_status, "已取消")
            helper.setTextColor(R.id.tv_pay_status,ResourceUtils.getColor(R.color.text_41b831))
        }
    }
        // This listener goes on the adapter created in this same call, so a tap on any SKU in this
        // row opens details for this record's id.
        oederLinearAdaper!!.setOnItemClickListener { _, _, _ ->
            RefundDetailsFragment.openFragment(mContext, item.id)
        }
        helper.addOnClickListener(R.id.tv_pay)
        helper.addOnClickListener(R.id.tv_cancle_order)
        helper.addOnClickListener(R.id.tv_all_exit_comment_buyGone)
    }
}
