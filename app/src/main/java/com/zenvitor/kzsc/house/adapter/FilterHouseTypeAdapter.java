/*
 * Binds each house-type filter option into the item_filter layout, writing its name and mirroring
 * its selected flag onto the view's activated state.
 */
package com.zenvitor.kzsc.house.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.dto.local.FilterDto;

public class FilterHouseTypeAdapter extends BaseQuickAdapter<FilterDto, BaseViewHolder> {
    public FilterHouseTypeAdapter() {
        super(R.layout.item_filter);
    }

    @Override
    protected void convert(final BaseViewHolder helper, FilterDto item) {
        helper.setText(R.id.mFilter, item.getName());
        // Activated is set on every bind, to true or false, so a recycled row never keeps the
        // previous option's highlight.
        helper.getView(R.id.mFilter).setActivated(item.isSelected());
    }

}
