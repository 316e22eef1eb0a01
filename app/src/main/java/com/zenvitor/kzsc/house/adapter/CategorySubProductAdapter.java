/*
 * Shows second-level categories, each with a title and a three-column grid of its third-level
 * categories. Tapping a grid cell opens SecondFragment with that third-level category's name and
 * id.
 */
package com.zenvitor.kzsc.house.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.dto.SortShopSecondDto;
import com.zenvitor.kzsc.house.dto.SortShopThirdDto;
import com.zenvitor.kzsc.house.fragment.index.SecondFragment;

import java.util.List;

public class CategorySubProductAdapter extends BaseQuickAdapter<SortShopSecondDto, BaseViewHolder> {

    public CategorySubProductAdapter(List<SortShopSecondDto> data) {
        super(R.layout.item_rc, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortShopSecondDto item) {
        helper.setText(R.id.title,item.getName());
        RecyclerView recyclerView = helper.getView(R.id.mRecyclerViewD);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
        // A new grid adapter is built on each bind from the item's third-level list, so a recycled
        // row always shows the current item's children.
        ProductAdapter adapter = new ProductAdapter(item.getThirdCategorys());
        adapter.openLoadAnimation();//开启默认的动画效果
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Here adapter is the inner grid adapter, so the SortShopThirdDto cast is taken
                // from the grid, not from this list.
                SortShopThirdDto thirdCategorysBean = (SortShopThirdDto) adapter.getItem(position);
                SecondFragment.openFragment(mContext,thirdCategorysBean.getName(),thirdCategorysBean.getId());
            }
        });
    }
}
