/*
 * Lists SKU options as text items, showing each option's spec text and drawing the chosen one in
 * the activated state from its select flag.
 */
package com.zenvitor.kzsc.house.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.dto.SkuDto;

public class CartShopBottomDialogAdapter extends BaseQuickAdapter<SkuDto, BaseViewHolder> {

    public CartShopBottomDialogAdapter() {
        super(R.layout.item_shop_cart_dialog_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkuDto item) {
        helper.setText(R.id.mFilter_shop_cart,item.getSpuContent());
        // The activated state is set on every bind, so recycled rows do not keep a stale
        // selection.
        helper.getView(R.id.mFilter_shop_cart).setActivated(item.getSelect());
    }
}
