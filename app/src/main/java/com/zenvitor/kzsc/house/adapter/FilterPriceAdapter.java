/*
 * Binds price filter options into item_filter, showing each name and its selected flag as the
 * activated state; toggling happens elsewhere and appears after a row refresh.
 */
package com.zenvitor.kzsc.house.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.dto.local.FilterDto;

public class FilterPriceAdapter extends BaseQuickAdapter<FilterDto, BaseViewHolder> {
    public FilterPriceAdapter() {
        super(R.layout.item_filter);
    }

    @Override
    protected void convert(final BaseViewHolder helper, FilterDto item) {
        helper.setText(R.id.mFilter, item.getName());
        helper.getView(R.id.mFilter).setActivated(item.isSelected());
    }

}
