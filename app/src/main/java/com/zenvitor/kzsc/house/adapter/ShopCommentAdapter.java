/*
 * Lists goods comments, handing each comment to the GoodsCommentLayout in its row, which does the
 * binding through bindData.
 */
package com.zenvitor.kzsc.house.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.dto.GoodsCommentDto;
import com.zenvitor.kzsc.house.widget.GoodsCommentLayout;

public class ShopCommentAdapter extends BaseQuickAdapter<GoodsCommentDto, BaseViewHolder> {

    public ShopCommentAdapter() {
        super(R.layout.item_shop_comment_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCommentDto item) {
        GoodsCommentLayout layout = helper.getView(R.id.mGoodsCommentLayout);
        layout.bindData(item);
    }
}
