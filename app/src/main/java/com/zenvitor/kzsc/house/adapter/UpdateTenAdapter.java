/*
 * Shows new products in two layouts chosen by each item's type: type 1 is a product tile with
 * image, title and price, and type 2 is a look-more tile. BaseMultiItemQuickAdapter picks the
 * layout by matching each item's getItemType value against the types registered in the
 * constructor.
 */
package com.zenvitor.kzsc.house.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.dto.NewProductsDto;
import com.zenvitor.kzsc.house.utils.GlideUtil;

import java.util.List;

public class UpdateTenAdapter extends BaseMultiItemQuickAdapter<NewProductsDto, BaseViewHolder> {

    public UpdateTenAdapter(@Nullable List<NewProductsDto> data) {
        super(data);
        //绑定多布局
        addItemType(1, R.layout.item_ten_update);
        addItemType(2, R.layout.item_index_look_more_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewProductsDto item) {
        // Type 2 rows bind nothing, so the look-more layout shows only what its XML defines.
        switch (helper.getItemViewType()) {
            case 1:
                GlideUtil.displayImage(mContext, item.getImageUrl(), helper.getView(R.id.iv_update));
                helper.setText(R.id.tv_icon_title, item.getTitle());
                helper.setText(R.id.tv_now_price, item.getPriceDesc());
                break;
        }
    }

}
