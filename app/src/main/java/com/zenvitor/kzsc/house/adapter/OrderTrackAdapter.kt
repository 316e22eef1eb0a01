/*
 * Shows each order tracking entry as a row, writing its state into one text view and content1 into
 * another, as given and unformatted.
 */
package com.zenvitor.kzsc.house.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.dto.OrderTrackDetailsDto

/**
 * 订单跟踪
 */
class OrderTrackAdapter : BaseQuickAdapter<OrderTrackDetailsDto, BaseViewHolder>(R.layout.item_order_track_layout) {

    override fun convert(helper: BaseViewHolder, item: OrderTrackDetailsDto) {
      helper.setText(R.id.tv_12_chengjiao2,item.state)
      helper.setText(R.id.tv_chengjiao2,item.content1)
    }
}
