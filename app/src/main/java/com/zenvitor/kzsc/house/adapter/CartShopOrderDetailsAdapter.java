/*
 * Lists the SKUs of an order with image, title, spec, price and an x-prefixed quantity. The type
 * field decides whether each row shows a refund control: only type 4 reveals it, and tapping it
 * opens ApplyRefundFragment for that SKU.
 */
package com.zenvitor.kzsc.house.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.dto.SkuDto;
import com.zenvitor.kzsc.house.fragment.order.ApplyRefundFragment;
import com.zenvitor.kzsc.house.utils.GlideUtil;

public class CartShopOrderDetailsAdapter extends BaseQuickAdapter<SkuDto, BaseViewHolder> {

    /**
     * Read on every bind, so setType must come before data is set, or rows already shown need a
     * rebind.
     */
    public int type = 0;

    public CartShopOrderDetailsAdapter() {
        super(R.layout.item_shop_order_detail_layout);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, SkuDto item) {
        GlideUtil.displayImage(mContext,item.getSkuImageUrl(),helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_title,item.getSkuTitle());
        helper.setText(R.id.tv_norms,item.getSpuContent());
        helper.setText(R.id.tv_price,item.getBuyPrice());
        // For example, a buyNum of 2 is shown as x2.
        helper.setText(R.id.tv_count,"x"+item.getBuyNum());
        FrameLayout
        llCancelMooney = helper.getView(R.id.ll_cancel_mooney);
        // The click listener is attached only for type 4; for other types the frame is hidden.
        if (type == 4){
            llCancelMooney.setVisibility(View.VISIBLE);
            helper.setOnClickListener(R.id.tv_cancel_money, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApplyRefundFragment.Companion.openFragment(mContext,item);
                }
            });
        }else {
            llCancelMooney.setVisibility(View.GONE);
        }
    }

}
