/*
 * Lists sort options in a dialog, showing each option's name and reflecting its selected flag on
 * the row.
 */
package com.zenvitor.kzsc.house.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.dto.local.FilterDto;

import java.util.List;

public class SortDialogAdapter extends BaseQuickAdapter<FilterDto, BaseViewHolder> {

    public SortDialogAdapter(List<FilterDto> data) {
        super(R.layout.item_sort_dialog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterDto item) {
        helper.setText(R.id.mFilter, item.getName());
        helper.getView(R.id.mFilter).setActivated(item.isSelected());
        // setVisible switches between visible and invisible, so the check icon keeps its space on
        // unselected rows.
        helper.setVisible(R.id.mIvCheck, item.isSelected());
    }
}
