/*
 * Shows browsing history grouped by date, each group row hosting a nested product list through a
 * fresh LookRecordTwoAdapter. Product taps open ShopDetailsActivity. When a nested adapter reports
 * its selection state, the outer adapter updates that group's DisSelectBase flag and passes an
 * overall result to the listener set with setCartShopInterface. That listener must be set before
 * any nested adapter reports, because both status methods call it directly.
 */
package com.zenvitor.kzsc.house.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.activity.index.ShopDetailsActivity;
import com.zenvitor.kzsc.house.dto.LookRecordDto;
import com.zenvitor.kzsc.house.dto.LookRecordsBaseDto;
import com.zenvitor.kzsc.house.widget.ImageRecyclerview;

import java.util.List;

/**
 * 我的足迹一级的适配器
 */

public class LookFirstRecordsAdapter extends BaseQuickAdapter<LookRecordsBaseDto, BaseViewHolder> {

    /**
     * Holds only the nested adapter built by the most recent convert call; each row's RecyclerView
     * keeps its own instance.
     */
    private LookRecordTwoAdapter adapter;
    /**
     * Receives true only when every group's flag is set, and false otherwise.
     */
    public CartShopInterface shopInterface;

    public LookFirstRecordsAdapter() {
        super(R.layout.item_records_recyclerview_layout);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final LookRecordsBaseDto item) {
        helper.setText(R.id.tv_today_time, item.getDate());
        ImageRecyclerview recyclerview = helper.getView(R.id.cart_recyclerview);
        recyclerview.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerview.setLayoutManager(layoutManager);
        // A new adapter and layout manager are built on every bind, so a recycled row never shows
        // the previous group's products.
        adapter = new LookRecordTwoAdapter();
        recyclerview.setAdapter(adapter);
        adapter.setNewData(item.getProducts());
        //单个商品点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter parameter here is the nested one, so the item is a product of this
                // group, not a group.
                LookRecordDto item = (LookRecordDto) adapter.getItem(position);
                ShopDetailsActivity.openActivity(mContext, item.getId(),item.getImageUrl());
            }
        });
        //商品business回调方法执行
        adapter.setCartShopInterface(new LookRecordTwoAdapter.CartShopInterface() {
            @Override
            public void setData(boolean isSelectAll) {
                // helper and item are the final values captured at this bind, so each reply
                // updates the group bound to this row.
                if (isSelectAll) {
                    //都是选中状况，关联但前品牌isSelect状态
                    selectAllStatusTrue(helper, item);
                } else {
                    //品牌里面选中的不是全部选中状态，所以要整个品牌的状态改变为false
                    noSelectAllStatusTrue(helper, item);

                }

            }
        });


    }

    /**
     * The disselect count comes from the same list, so the size check passes for any list,
     * including a null one where both sides are 0; the group flag is then cleared and false is
     * passed up.
     */
    public void noSelectAllStatusTrue(BaseViewHolder helper, LookRecordsBaseDto item) {
        List<LookRecordDto> shoplist = item.getProducts();
        int disall = 0;
        if ((shoplist != null && !shoplist.isEmpty())) {
            for (LookRecordDto p : shoplist) {
                if (p.getDisselect()) {
                    disall++;
                }
            }

        }
        //不是全选状态，该变状态
        if ((shoplist == null ? 0 : shoplist.size()) >= disall) {
            item.setDisSelectBase(false);
            shopInterface.setData(false);
        }

    }

    public void selectAllStatusTrue(BaseViewHolder helper, LookRecordsBaseDto item) {
        List<LookRecordDto> shoplist = item.getProducts();
        int disall = 0;
        if ((shoplist != null && !shoplist.isEmpty())) {
            for (LookRecordDto sellerDto : shoplist) {
                if (sellerDto.getDisselect()) {
                    disall++;
                }
            }

        }
        // The group flag is set only when every product is flagged; this method never clears it.
        if (shoplist != null && shoplist.size() == disall) {
            item.setDisSelectBase(true);
        }
        List<LookRecordsBaseDto> brandlist = getData();
        int count = 0;
        if ((brandlist != null && !brandlist.isEmpty())) {
            for (LookRecordsBaseDto baseDto : brandlist) {
                if (baseDto.getDisSelectBase()) {
                    count++;
                }
            }

        }
        // Example: three groups with two flagged give count 2, not 3, so false is passed up; with
        // no groups both sides are 0 and true is passed up.
        if (count == getData().size()) {
            shopInterface.setData(true);

        } else {
            shopInterface.setData(false);
        }
    }


    public interface CartShopInterface {
        void setData(boolean isSelect);
    }

    public void setCartShopInterface(CartShopInterface interfaces) {
        shopInterface = interfaces;
    }

}
