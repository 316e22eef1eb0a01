/*
 * Shows filter options as text items, drawing a selected option in the view's activated state.
 */
package com.zenvitor.kzsc.house.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.dto.local.FilterDto;

public class FilterAreaAdapter extends BaseQuickAdapter<FilterDto, BaseViewHolder> {

    public FilterAreaAdapter() {
        super(R.layout.item_filter);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterDto item) {
        helper.setText(R.id.mFilter, item.getName());
        // The activated state is set on every bind, because recycled views keep the previous
        // item's state.
        helper.getView(R.id.mFilter).setActivated(item.isSelected());
    }
}
