/*
 * Binds product entries to list rows that show each entry's alternate name and its image.
 */
package com.zenvitor.kzsc.house.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.dto.SortShopThirdDto;

import java.util.List;

public class ProductAdapter extends BaseQuickAdapter<SortShopThirdDto, BaseViewHolder> {

    public ProductAdapter(@Nullable List<SortShopThirdDto> data) {
        super(R.layout.item_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortShopThirdDto item) {
        helper.setText(R.id.mProductName, item.getAnotherName());
        // thumbnail(0.1f) makes Glide first show a copy at a tenth of the full size while the full
        // image loads; mContext is the context BaseQuickAdapter holds.
        Glide.with(mContext).load(item.getImageUrl())
                .thumbnail(0.1f)
                .into((ImageView) helper.getView(R.id.mProductImg));
    }

}
