/*
 * Shows filter options grouped under section headers: headers render their title, and items render
 * their name and selected state. Taps go through setSelectItem, which toggles one item in place
 * and refreshes only the rows it changes. Items whose paramType is 4 form a group in which at most
 * one stays selected, because restoreRentWay clears the others before the toggle.
 */
package com.zenvitor.kzsc.house.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.dto.local.FilterDto;
import com.zenvitor.kzsc.house.section.FilterMoreSection;

import java.util.List;

public class FilterMoreTypeAdapter extends BaseSectionQuickAdapter<FilterMoreSection, BaseViewHolder> {

    public FilterMoreTypeAdapter(List<FilterMoreSection> data) {

        super(R.layout.item_filter, R.layout.item_section_filter, data);
    }

    public void setSelectItem(int position) {
        // Header rows carry no FilterDto, so taps on them are ignored.
        if (!getData().get(position).isHeader) {

            // Example: tapping an already selected type-4 entry first clears it in restoreRentWay,
            // and the toggle below then sets it back, so it stays selected.
            if (getData().get(position).t.getParamType() == 4) {
                restoreRentWay();
            }
            getData().get(position).t.setSelected(!getData().get(position).t.isSelected());
            notifyItemChanged(position);
        }

    }

    /**
     * 恢复出租方式的筛选项
     */
    private void restoreRentWay() {

        // Scans the whole list but calls notifyItemChanged only for type-4 rows that were
        // selected, so unchanged rows are not redrawn.
        for (int i = 0; i < getData().size(); i++) {
            if (!getData().get(i).isHeader) {
                FilterDto mFilterDto = getData().get(i).t;
                if (mFilterDto.getParamType() == 4) {
                    if (mFilterDto.isSelected()) {
                        getData().get(i).t.setSelected(false);
                        notifyItemChanged(i);
                    }
                }
            }
        }
    }

    @Override
    protected void convertHead(BaseViewHolder helper, FilterMoreSection item) {
        helper.setText(R.id.mSectionName, item.header);
    }

    @Override
    protected void convert(final BaseViewHolder helper, FilterMoreSection item) {
        helper.setText(R.id.mFilter, item.t.getName());
        helper.getView(R.id.mFilter).setActivated(item.t.isSelected());
    }
}
