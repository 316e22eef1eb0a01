/*
 * Shows each LowerMEMItemDto as the mobile followed by the name in parentheses, so "123" and "A"
 * give "123(A)". The add time appears after the 添加时间： prefix.
 */
package com.zenvitor.kzsc.house.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.dto.LowerMEMItemDto

class LowerMEMAdapter : BaseQuickAdapter<LowerMEMItemDto, BaseViewHolder>(R.layout.item_lower_mem) {

    override fun convert(helper: BaseViewHolder, item: LowerMEMItemDto) {
        helper.setText(R.id.mTvMobile, item.mobile+"(${item.name})")
        helper.setText(R.id.mAddTime, "添加时间："+item.parentSaleTime)

    }
}
