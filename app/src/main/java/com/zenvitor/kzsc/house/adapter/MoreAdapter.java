/*
 * Lists categories, each row showing a name and passing its child categories, with a shared clean
 * flag, to a nested LinearLayoutRecyclerView. clean() raises the flag and setNewData lowers it
 * before loading new data.
 */
package com.zenvitor.kzsc.house.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.dto.CategorysDto;
import com.zenvitor.kzsc.house.widget.dropdownmenu.views.LinearLayoutRecyclerView;

import java.util.List;

public class MoreAdapter extends BaseQuickAdapter<CategorysDto, BaseViewHolder> {
    public MoreAdapter() {
        super(R.layout.item_menu_more);
    }

    private boolean hasClean;

    /**
     * Only sets the flag, so rows see it on their next bind; visible rows need a refresh such as
     * notifyDataSetChanged.
     */
    public void clean() {
        hasClean = true;
    }

    @Override
    public void setNewData(List<CategorysDto> data) {
        hasClean = false;
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategorysDto item) {
        helper.setText(R.id.tv_shop_name, item.getName());
        LinearLayoutRecyclerView linearLayoutRecyclerView = helper.getView(R.id.linear_recyclerView);
        linearLayoutRecyclerView.bindData(item.getChildCategorys(), hasClean);
    }

}
