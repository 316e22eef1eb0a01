/*
 * Shows a list of comment images, one per row, each loaded from its URL string through GlideUtil
 * into the row's image view.
 */
package com.zenvitor.kzsc.house.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.utils.GlideUtil;

public class CommentImageViewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CommentImageViewAdapter() {
        super(R.layout.item_comment_details_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        GlideUtil.displayImage(mContext,item,helper.getView(R.id.iv_imageView_picture));
    }

}
