/*
 * Shows a product's images as a swipeable banner and opens a full-screen preview when one is
 * tapped. The ShopDetailDto passes through the fragment arguments under "key_content": getInstance
 * writes it and getIncomingValue reads it back. It must be set before onFragmentCreateView, which
 * builds one page for each entry of its image URL array. On a tap, urlsProvide drops empty URLs
 * and previewIndex shifts the page index to match that shorter list.
 */
package com.zenvitor.kzsc.house.fragment.views;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.activity.index.ImageViewPreviewActivity;
import com.zenvitor.kzsc.house.adapter.ProductDetailMutilTypeHolderView;
import com.zenvitor.kzsc.house.base.BaseFragment;
import com.zenvitor.kzsc.house.dto.ShopDetailDto;
import com.zenvitor.kzsc.house.utils.L;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 功能：商品详情顶部展示部分
 */
public class BannerViewFragment extends BaseFragment implements OnItemClickListener {
    private ConvenientBanner vp_item_goods_img;
    /**
     * Holds the holder the page creator made most recently; each createHolder call replaces it.
     */
    private ProductDetailMutilTypeHolderView holderView;
    private ShopDetailDto dto;

    public static BannerViewFragment getInstance(ShopDetailDto dto) {
        BannerViewFragment banneViewFragment = new BannerViewFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_content",dto);
        banneViewFragment.setArguments(bundle);

        return banneViewFragment;
    }

    @Override
    protected void getIncomingValue() {
        super.getIncomingValue();
        if(getArguments()!=null) {
            dto = getArguments().getParcelable("key_content");
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_details_banner;
    }

    @Override
    protected void onFragmentCreateView(View v, Bundle savedInstanceState) {
        super.onFragmentCreateView(v, savedInstanceState);
        vp_item_goods_img = v.findViewById(R.id.vp_item_goods_img);
        // Without a dto no pages or click listener are set, so onItemClick, which reads dto,
        // cannot be reached from this banner.
        if(dto == null){
            return;
        }
        // Pages come from the raw URL array, empty entries included, which is why a tapped
        // position needs remapping.
        vp_item_goods_img.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View view) {
                holderView = new ProductDetailMutilTypeHolderView(view,getActivity());
                return holderView;
            }

            @Override
            public int getLayoutId() {
                return R.layout.goods_item_head_img;
            }
        }, Arrays.asList(dto.getImageUrls()))
                .setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(int position) {
        // position is the banner page index; it is mapped to the index of the same image in the
        // list of non-empty URLs before it is passed as the start index of the preview.
        ArrayList<String> urls = urlsProvide();
        // The clamp matters when the tapped page's own URL is empty and no non-empty URL follows
        // it. For example, ["a", ""] tapped at page 1 gives 1, which is clamped to 0. When every
        // URL is empty the index is 0.
        int index = Math.min(previewIndex(position), Math.max(urls.size() - 1, 0));
        ImageViewPreviewActivity.open(getActivity(), urls, index);
    }

    private int previewIndex(int position) {
        String[] imageUrls = dto.getImageUrls();
        int index = 0;
        // Counts non-empty URLs strictly before position; the length bound stops a position past
        // the array from indexing out of range.
        for (int i = 0; i < position && i < imageUrls.length; i++) {
            if (!TextUtils.isEmpty(imageUrls[i])) {
                index++;
            }
        }
        return index;
    }

    private ArrayList<String> urlsProvide() {
        ArrayList<String> urls = new ArrayList<>();
        try {
            for (int i = 0; i < dto.getImageUrls().length; i++) {
                String imageUrls = dto.getImageUrls()[i];
                if (!TextUtils.isEmpty(imageUrls)) {
                    urls.add(imageUrls);
                }
            }
        } catch (Exception e) {
            // Any exception, such as a null URL array, is logged, and the URLs gathered so far are
            // returned.
            L.i("mutTypeDto convert to arrayList fail");
        }
        return urls;
    }

}
