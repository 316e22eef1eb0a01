/*
 * Binds house listing rows: a rounded picture, the title, an info line whose format depends on
 * property type, keyword tags through HouseKeyWordsLayout, the total price, an open marker, and a
 * unit price shown for only one transfer type.
 */
package com.zenvitor.kzsc.house.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.dto.HouseBaseDto;
import com.zenvitor.kzsc.house.utils.GlideUtil;
import com.zenvitor.kzsc.house.utils.ResourceUtils;
import com.zenvitor.kzsc.house.widget.HouseKeyWordsLayout;

import java.util.List;

public class IndexHouseListAdapter extends BaseQuickAdapter<HouseBaseDto, BaseViewHolder> {
    public IndexHouseListAdapter(List<HouseBaseDto> data) {
        super(R.layout.item_house_sell, data);
    }

    public IndexHouseListAdapter() {
        super(R.layout.item_house_sell);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseBaseDto item) {

        GlideUtil.displayRoundImage(mContext,item.getPicture().getImageUrl(), helper.getView(R.id.mImg));
        helper.setText(R.id.mTitleTv, item.getTitle());
        // Property type 1 fills house_info with pattern, floor space, orientation and community
        // name; any other type uses no_house_info with only floor space and community name.
        if (item.getPropertyType() == 1) {
            helper.setText(R.id.mInfoTv, String.format(ResourceUtils.getString(R.string.house_info), item.getPattern(), item.getFloorSpace(), item.getOrientation(), item.getCommuntiyName()));
        } else {
            helper.setText(R.id.mInfoTv, String.format(ResourceUtils.getString(R.string.no_house_info), item.getFloorSpace(), item.getCommuntiyName()));
        }

        HouseKeyWordsLayout houseKeyWordsLayout= helper.getView(R.id.mKeywordLaout);
        houseKeyWordsLayout .bindData(item);
        helper.setText(R.id.mTotalPriceTv, item.getPrice());
        // The marker is shown only when isOpen() returns exactly 1.
        helper.setVisible(R.id.mImgOpen, item.isOpen() == 1);
        if (item.getTransferType() == 1) {
            helper.setText(R.id.mUnitPriceTv, item.getUnitPrice());
        } else {
            // Writing an empty string clears unit-price text left on a recycled row by an earlier
            // item whose transfer type was 1.
            helper.setText(R.id.mUnitPriceTv, "");
        }

    }

}
