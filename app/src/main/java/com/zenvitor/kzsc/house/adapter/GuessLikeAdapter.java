/*
 * Fills each recommended product card with its image through GlideUtil, its title, its current
 * price text and its original price text drawn with a strike-through line.
 */
package com.zenvitor.kzsc.house.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.dto.ShopListDto;
import com.zenvitor.kzsc.house.utils.GlideUtil;

public class GuessLikeAdapter extends BaseQuickAdapter<ShopListDto, BaseViewHolder> {

    public GuessLikeAdapter() {
        super(R.layout.item_guess_like);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ShopListDto item) {
        GlideUtil.displayImage(mContext,item.getImageUrl(), helper.getView(R.id.shop_image));
        helper.setText(R.id.tv_icon_title, item.getTitle());
        //currentprices
        helper.setText(R.id.tv_now_price,item.getPriceDesc());
        //discountprice
        helper.setText(R.id.tv_favourable,item.getCostPriceDesc());
        TextView tv_favourable = helper.getView(R.id.tv_favourable);
        // OR-ing the flag keeps any paint flags already set, and because OR is idempotent,
        // rebinding a recycled view adds nothing twice.
        tv_favourable.setPaintFlags(tv_favourable.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

}
