/*
 * Binds channel entries to rows: the constructor fixes the row layout, and the list library calls
 * convert for each shown row, which loads the image and sets the title.
 */
package com.zenvitor.kzsc.house.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.dto.MainChannelsDto;
import com.zenvitor.kzsc.house.utils.GlideUtil;

/**
 * Each cell shows one channel's image and title from MainChannelsDto.
 */
public class IndexJewelryAdapter extends BaseQuickAdapter<MainChannelsDto, BaseViewHolder> {

    public IndexJewelryAdapter() {
        // No data list is passed, so the adapter starts empty until data is set on it.
        super(R.layout.item_index_jewelry);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MainChannelsDto item) {
       ImageView index_img = helper.getView(R.id.image_views);
        GlideUtil.displayImage(mContext, item.getImageUrl(), index_img);
       helper.setText(R.id.tv_textView,item.getTitle());
    }

}
