/*
 * Binds each SkuDto to an item_evaluate_gone row with title, image and description. The check
 * button is registered as a child click, so the host handles taps through the adapter's
 * child-click listener.
 */
package com.zenvitor.kzsc.house.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.dto.SkuDto
import com.zenvitor.kzsc.house.utils.GlideUtil

class CommentGoneAdapter : BaseQuickAdapter<SkuDto, BaseViewHolder>(R.layout.item_evaluate_gone) {

    override fun convert(helper: BaseViewHolder, item: SkuDto) {
        helper.setText(R.id.tv_shopTitle, item.skuTitle)
        GlideUtil.displayImage(mContext, item.skuImageUrl, helper.getView<ImageView>(R.id.iv_shop))

        // A null or empty spuContent takes the else branch and clears the text explicitly, instead
        // of leaving whatever the view held before.
        if (!TextUtils.isEmpty(item.spuContent)) {
            helper.setText(R.id.tv_unit_price, item.spuContent.toString())
        } else {
            helper.setText(R.id.tv_unit_price, "")
        }

        helper.addOnClickListener(R.id.tv_check_look)

    }
}
