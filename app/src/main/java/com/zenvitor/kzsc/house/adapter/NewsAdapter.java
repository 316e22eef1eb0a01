package com.zenvitor.kzsc.house.adapter;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.dto.NewsIndexDto;
import com.zenvitor.kzsc.house.utils.GlideUtil;
import com.zenvitor.kzsc.house.widget.badgeview.BGABadgeLinearLayout;

public class NewsAdapter extends BaseQuickAdapter<NewsIndexDto, BaseViewHolder> {

    public NewsAdapter() {
        super(R.layout.item_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsIndexDto item) {

        // Show the badge only for a positive count; zero or negative hides it, so a reused row
        // never keeps another item's badge.
        if (item.getCount() > 0) {
            ((BGABadgeLinearLayout) helper.getView(R.id.mBadgeView)).showTextBadge("" + item.getCount());
        } else {
            ((BGABadgeLinearLayout) helper.getView(R.id.mBadgeView)).hiddenBadge();
        }

        helper.setText(R.id.mTitleTv, item.getTitle());
        helper.setText(R.id.mContentTv, item.getContent());

        @DrawableRes
        int resId = 0;
        // Type "1" gets the system icon and "2" the order icon; any other type leaves resId at 0.
        if (item.getType().equals("1")) {
            resId = R.drawable.ic_message_system;
        } else if (item.getType().equals("2")) {
            resId = R.drawable.ic_message_order;
        }

        // With resId 0 nothing is loaded and the header image is left untouched.
        if (resId != 0) GlideUtil.displayImage(mContext, resId, helper.getView(R.id.mHeaderIv));

    }

}
