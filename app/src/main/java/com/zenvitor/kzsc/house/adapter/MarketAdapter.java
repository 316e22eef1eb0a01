/*
 * Shows detail images one per row, sizing each ImageView to the full screen width with a height
 * scaled from the image's own width and height strings, then loads the URL with GlideUtil.
 */
package com.zenvitor.kzsc.house.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.customView.ScreenUtil;
import com.zenvitor.kzsc.house.dto.DetailImagesDto;
import com.zenvitor.kzsc.house.utils.GlideUtil;

public class MarketAdapter extends BaseQuickAdapter<DetailImagesDto, BaseViewHolder> {
    public MarketAdapter() {
        super(R.layout.item_market_layout);
    }

    @Override
    protected void convert(final BaseViewHolder helper, DetailImagesDto item) {

        ImageView iv_big =  helper.getView(R.id.iv_big);
        //按照比例匹配显示屏幕大小，防止变形导致图片显示模糊
        int height2 = Integer.parseInt(item.getHeight());
        int width2 = Integer.parseInt(item.getWidth());
        //把图片铺满整个屏幕
        int  screenWidth = ScreenUtil.getScreenWidth(mContext);
        // Example: an image 400 wide and 600 high on a 1080-pixel-wide screen gives 600 * 1080 /
        // 400 = 1620; integer division drops any remainder.
        int screenHeight = (height2* screenWidth) / width2;
        // The cast requires the ImageView's parent in item_market_layout to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv_big.getLayoutParams();
        params.width = screenWidth;
        params.height = screenHeight;
        iv_big.setLayoutParams(params);
        GlideUtil.displayImage(mContext,item.getUrl(),iv_big);
    }

}
