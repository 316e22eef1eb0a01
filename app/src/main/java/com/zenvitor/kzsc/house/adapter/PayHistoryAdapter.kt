/*
 * Shows each payment record as a row with the payer, the payment time and the amount.
 */
package com.zenvitor.kzsc.house.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.dto.PayHistoryItemDto

/**
 * 交易流水
 */
class PayHistoryAdapter : BaseQuickAdapter<PayHistoryItemDto, BaseViewHolder>(R.layout.item_pay_history) {

    override fun convert(helper: BaseViewHolder, item: PayHistoryItemDto) {
       // Mobile and name are joined as mobile(name); payPrice below is shown as delivered, with
       // nothing added.
       helper.setText(R.id.mTvMobile,"${item.mobile}(${item.name})")
       helper.setText(R.id.mAddTime,"支付时间：${item.payTime}")
       helper.setText(R.id.mTvMoney,item.payPrice)

    }
}
