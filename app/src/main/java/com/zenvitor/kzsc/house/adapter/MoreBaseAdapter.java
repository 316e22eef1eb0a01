/*
 * Binds selectable entries whose SelectDto wraps a ChildCategorysDto, showing the wrapped name and
 * setting the text view's activated state from getHasSelected; a wrapped object of another type
 * makes the cast throw.
 */
package com.zenvitor.kzsc.house.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.dto.ChildCategorysDto;
import com.zenvitor.kzsc.house.dto.SelectDto;

public class MoreBaseAdapter extends BaseQuickAdapter<SelectDto, BaseViewHolder> {
    public MoreBaseAdapter() {
        super(R.layout.item_use_select);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectDto item) {
        helper.setText(R.id.tv_shop, ((ChildCategorysDto) item.getObject()).getName());
        helper.getView(R.id.tv_shop).setActivated(item.getHasSelected());
    }
}
