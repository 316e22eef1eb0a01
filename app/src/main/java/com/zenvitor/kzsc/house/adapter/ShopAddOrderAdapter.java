/*
 * Binds cart entries to read-only order rows showing quantity, title, spec text, image, current
 * price and a struck-through original price, with the cancel control hidden. It also exposes a
 * CurrentStatus callback that callers register through setCurrentStatus.
 */
package com.zenvitor.kzsc.house.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.dto.ShopCartListDto;
import com.zenvitor.kzsc.house.utils.GlideUtil;

public class ShopAddOrderAdapter extends BaseQuickAdapter<ShopCartListDto, BaseViewHolder> {

    public int shopNumber = 0;
    public CurrentStatus currentStatus;

    public void setCurrentStatus(CurrentStatus currentStatus) {
        this.currentStatus = currentStatus;
    }

    public ShopAddOrderAdapter() {
        super(R.layout.item_shop_order_detail_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartListDto item) {
        // The quantity is prefixed with x, so a buy count of 3 shows as x3.
        helper.setText(R.id.mShopNum, "x" + item.getBuyNum());
        helper.setText(R.id.mNameTv, item.getTitle());
        helper.setText(R.id.mDescTv, item.getSpuContent());
        GlideUtil.displayImage(mContext, item.getImageUrl(), helper.getView(R.id.mImageIv));
        helper.setText(R.id.mNowPriceTv, item.getPriceDesc());
        helper.setText(R.id.mDiscountPriceTv, item.getCostPriceDesc());
        // The strike-through below is OR-ed into the existing paint flags, which keeps any flags
        // the view already has.
        TextView costPrice = helper.getView(R.id.mDiscountPriceTv);
        //添加删除线
        costPrice.setPaintFlags(costPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Hidden on every bind, so recycled rows never show the cancel control.
        helper.getView(R.id.ll_cancel_mooney).setVisibility(View.GONE);
    }

    public interface CurrentStatus {
        void setStatus(boolean isFull);
    }

}
