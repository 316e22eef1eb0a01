/*
 * Binds filter options into the item_release layout, showing the name, marking selected options as
 * activated and showing the check icon only while the option is selected.
 */
package com.zenvitor.kzsc.house.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.dto.local.FilterDto;

public class FilterReleaseAdapter extends BaseQuickAdapter<FilterDto, BaseViewHolder> {
    public FilterReleaseAdapter() {
        super(R.layout.item_release);
    }

    @Override
    protected void convert(final BaseViewHolder helper, FilterDto item) {
        helper.setText(R.id.mFilter, item.getName());
        helper.getView(R.id.mFilter).setActivated(item.isSelected());
        helper.setVisible(R.id.mIvCheck, item.isSelected());
    }

}
