/*
 * Lists a product's detail images vertically and opens a full-screen preview at the tapped image.
 * getInstance stores the ShopDetailDto in the arguments under "key_content", and getIncomingValue
 * reads it back. onFragmentCreateView needs imageRecyclerview already bound and dto already read.
 * It then gives the adapter the dto's detail images. onAttach requires the host to be a
 * ShopDetailsActivity.
 */
package com.zenvitor.kzsc.house.fragment.views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.activity.index.ImageViewPreviewActivity;
import com.zenvitor.kzsc.house.activity.index.ShopDetailsActivity;
import com.zenvitor.kzsc.house.adapter.MarketAdapter;
import com.zenvitor.kzsc.house.base.BaseFragment;
import com.zenvitor.kzsc.house.dto.DetailImagesDto;
import com.zenvitor.kzsc.house.dto.ShopDetailDto;

import java.util.List;

/**
 * 功能：商品详情部分
 */

public class GoodsDetailFragment extends BaseFragment {
    /**
     * Not private, because GoodsDetailFragment_ViewBinding assigns this field directly.
     */
    @BindView(R.id.image_recyclerview)
    RecyclerView imageRecyclerview;
    private ShopDetailsActivity activity;
    private ShopDetailDto dto;

    public static GoodsDetailFragment getInstance(ShopDetailDto dto) {
        GoodsDetailFragment goodsDetailFragment = new GoodsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_content", dto);
        goodsDetailFragment.setArguments(bundle);

        return goodsDetailFragment;
    }

    @Override
    protected void getIncomingValue() {
        super.getIncomingValue();
        if (getArguments() != null) {
            dto = getArguments().getParcelable("key_content");
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_goods_detail;
    }

    @Override
    protected void onFragmentCreateView(View v, Bundle savedInstanceState) {
        super.onFragmentCreateView(v, savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        imageRecyclerview.setLayoutManager(linearLayoutManager);
        //条目变化不改变RecyclerView自身尺寸，可减少重新布局
        imageRecyclerview.setHasFixedSize(true);
        // The adapter is attached even without a dto, so the list then stays empty.
        MarketAdapter marketAdapter = new MarketAdapter();
        imageRecyclerview.setAdapter(marketAdapter);
        if (dto != null) {
            // Final so the click listener below can capture the list it opens previews from.
            final List<DetailImagesDto> detailImages = dto.getDetailImages();
            marketAdapter.setNewData(detailImages);
            marketAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The adapter row position is passed unchanged as the preview's start index,
                    // over the URLs that ImageViewPreviewActivity.urlsProvide builds from the same
                    // list.
                    ImageViewPreviewActivity.open(getActivity(), ImageViewPreviewActivity.urlsProvide(detailImages), position);
                }
            });
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host fails this cast with a ClassCastException.
        activity = (ShopDetailsActivity) context;
    }
}
