/*
 * Shows promotional activities as a simple list, one row per ActivitiesDto, with its type text and
 * its name text.
 */
package com.zenvitor.kzsc.house.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.dto.ActivitiesDto;

public class ActivitysAdapter extends BaseQuickAdapter<ActivitiesDto, BaseViewHolder> {

    public ActivitysAdapter() {
        super(R.layout.item_activitys_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivitiesDto item) {
        // Both values are set as they come from the item, with no formatting.
        helper.setText(R.id.tv_type,item.getType());
        helper.setText(R.id.tv_activity_name,item.getName());
    }

}
