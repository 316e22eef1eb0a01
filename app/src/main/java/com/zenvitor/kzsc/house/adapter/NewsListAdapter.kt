/*
 * Binds NewsBaseDto system messages to title, summary and creation-time text. The unread dot is
 * visible only when isRead equals 0, and any other value hides it.
 */
package com.zenvitor.kzsc.house.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.dto.NewsBaseDto

class NewsListAdapter : BaseQuickAdapter<NewsBaseDto, BaseViewHolder>(R.layout.item_message_system) {

    override fun convert(helper: BaseViewHolder, item: NewsBaseDto) {
        helper.setText(R.id.mTvTitle, item.title)
        helper.setText(R.id.mTvContent, item.summary)
        helper.setText(R.id.mTvTime, item.createTime)
        helper.setVisible(R.id.mDotView, item.isRead==0)

    }
}
