/*
 * Binds each NewProductsDto to one card from a single layout; the list library calls convert
 * whenever a row is shown or its view reused.
 */
package com.zenvitor.kzsc.house.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.dto.NewProductsDto;
import com.zenvitor.kzsc.house.utils.GlideUtil;

/**
 * Recommended product cards: image, title, current price and struck-through original price.
 */
public class RecommendAdapter extends BaseQuickAdapter<NewProductsDto, BaseViewHolder> {

    public RecommendAdapter() {
        // Every item uses this one layout, so any row can reuse any other row's view.
        super(R.layout.item_recommand_table_first);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewProductsDto item) {
        GlideUtil.displayImage(mContext, item.getImageUrl(), helper.getView(R.id.shop_image));
        helper.setText(R.id.tv_icon_title, item.getTitle());
        helper.setText(R.id.tv_now_price, item.getPriceDesc());
        helper.setText(R.id.tv_favourable, item.getCostPriceDesc());
        // The strike flag is ORed into the existing paint flags, so other flags survive and a
        // reused view that already has it stays unchanged.
        TextView costPrice = helper.getView(R.id.tv_favourable);
        //添加删除线
        costPrice.setPaintFlags(costPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

}
