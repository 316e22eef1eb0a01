/*
 * Binds local Product entries to item_shop_list rows, putting the title in the name view and the
 * product name in the content view.
 */
package com.zenvitor.kzsc.house.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.dto.local.Product;

public class ShopInfoAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {

    public ShopInfoAdapter() {
        super(R.layout.item_shop_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Product item) {
        helper.setText(R.id.mNameTv, item.getTitle());
        helper.setText(R.id.tv_shop_content, item.getProductName());
    }
}
