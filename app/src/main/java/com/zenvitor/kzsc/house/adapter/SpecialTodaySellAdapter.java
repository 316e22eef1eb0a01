/*
 * Binds new-product entries to item_ten_update rows with image, title and price text. It uses the
 * same row layout and fields as type 1 in UpdateTenAdapter, without the second item type.
 */
package com.zenvitor.kzsc.house.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.dto.NewProductsDto;
import com.zenvitor.kzsc.house.utils.GlideUtil;

public class SpecialTodaySellAdapter extends BaseQuickAdapter<NewProductsDto, BaseViewHolder> {

    public SpecialTodaySellAdapter() {
        super(R.layout.item_ten_update);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewProductsDto item) {
        GlideUtil.displayImage(mContext, item.getImageUrl(), helper.getView(R.id.iv_update));
        helper.setText(R.id.tv_icon_title, item.getTitle());
        helper.setText(R.id.tv_now_price, item.getPriceDesc());
    }

}
