/*
 * BaseQuickAdapter inflates item_choice_address for each row and calls convert with that row's
 * ProvinceCityAreaDto. Only the name is bound, so one adapter serves provinces, cities and areas
 * alike.
 */
package com.zenvitor.kzsc.house.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.dto.ProvinceCityAreaDto;

/**
 * 选择地区: one row per province, city or area, showing its name.
 */
public class ChoiceAddressAdapter extends BaseQuickAdapter<ProvinceCityAreaDto, BaseViewHolder> {

    public ChoiceAddressAdapter() {
        super(R.layout.item_choice_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvinceCityAreaDto item) {
        helper.setText(R.id.tv_area_name, item.getName());
    }
}
