/*
 * Binds each SkuDto to an item_evaluate row: title, image loaded through GlideUtil, and spuContent
 * in the price slot. Taps on the comment button reach the host through the adapter's child-click
 * listener.
 */
package com.zenvitor.kzsc.house.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.dto.SkuDto
import com.zenvitor.kzsc.house.utils.GlideUtil

class CommentAdapter : BaseQuickAdapter<SkuDto, BaseViewHolder>(R.layout.item_evaluate) {

    override fun convert(helper: BaseViewHolder, item: SkuDto) {
        helper.setText(R.id.tv_shopTitle, item.skuTitle)
        GlideUtil.displayImage(mContext, item.skuImageUrl, helper.getView<ImageView>(R.id.iv_shop))

        helper.setText(R.id.tv_unit_price, item.spuContent)

        // Only the exact string "0" shows 评价; any other value, null included, shows 已评价.
        if ("0" == item.isComment) {
            helper.setText(R.id.tv_go_comment, "评价")
        } else {
            helper.setText(R.id.tv_go_comment, "已评价")
        }

        helper.addOnClickListener(R.id.tv_go_comment)

    }
}
