/*
 * Shows only the SKU image of each SkuDto in an item_shop_layout cell through GlideUtil. No text
 * or click handling is bound for these cells.
 */
package com.zenvitor.kzsc.house.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.dto.SkuDto
import com.zenvitor.kzsc.house.utils.GlideUtil

class OrderLineraLayoutAdapter : BaseQuickAdapter<SkuDto, BaseViewHolder>(R.layout.item_shop_layout) {

    override fun convert(helper: BaseViewHolder, item: SkuDto) {

        GlideUtil.displayImage(mContext, item.skuImageUrl, helper.getView<ImageView>(R.id.imageView__view))

    }
}
