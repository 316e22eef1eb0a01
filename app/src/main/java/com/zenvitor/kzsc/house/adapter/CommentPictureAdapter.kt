/*
 * Shows each image URL string in an item_comment_image cell through GlideUtil.
 */
package com.zenvitor.kzsc.house.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.utils.GlideUtil

class CommentPictureAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_comment_image) {

    override fun convert(helper: BaseViewHolder, url: String?) {
        // A null URL skips the load and leaves the ImageView untouched.
        if (url != null) {
            GlideUtil.displayImage(mContext, url, helper.getView<ImageView>(R.id.imageView))
        }

    }
}
