/*
 * Shows each home-page entry as a single image, loaded from the item's drawable value through
 * GlideUtil into the row's image_shop view.
 */
package com.zenvitor.kzsc.house.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.dto.local.IndexjewelryDto;
import com.zenvitor.kzsc.house.utils.GlideUtil;

import java.util.List;

public class IndexShopAdapter extends BaseQuickAdapter<IndexjewelryDto, BaseViewHolder> {

    public IndexShopAdapter(List<IndexjewelryDto> homeLists) {
        super(R.layout.item_index_shop);
    }

    @Override
    protected void convert(final BaseViewHolder helper, IndexjewelryDto item) {
        ImageView index_img = helper.getView(R.id.image_shop);
        GlideUtil.displayImage(mContext, item.getDrawable(), index_img);
    }

}
