/*
 * Lists SelectBaseDto shop options for a filter menu, marking each selected option by activating
 * its name view.
 */
package com.zenvitor.kzsc.house.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.dto.SelectBaseDto

/**
 * 描述 ：店铺筛选
 */
class DropMenuShopAdapter : BaseQuickAdapter<SelectBaseDto, BaseViewHolder>(R.layout.item_use_select2) {

    fun clean() {
        // The list is not redrawn until notifyDataSetChanged runs after the backing data is
        // cleared.
        data.clear()
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: SelectBaseDto) {
        helper.setText(R.id.mCommunityNameTv, item.name)
        val view = helper.getView<View>(R.id.mCommunityNameTv)
        // Selection is shown only through isActivated, which is re-read from item.isSelected on
        // each bind.
        view.isActivated = item.isSelected

    }


}
