/*
 * Wraps an LMBanners carousel for the house details screen, with a page counter text showing the
 * current position. createView inflates the layout, sets a zoom-out transition, hides the built-in
 * indicator and hooks page changes to the counter. bindData fills the adapter with pictures, so it
 * needs createView to have run first. onPause, onResume and onDestroy pass the lifecycle on to the
 * banner's image timer.
 */
package com.zenvitor.kzsc.house.fragment.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.adapter.BannerAdapter;
import com.zenvitor.kzsc.house.dto.ImageDto;
import com.zenvitor.kzsc.house.widget.lbanners.LMBanners;
import com.zenvitor.kzsc.house.widget.lbanners.transformer.TransitionEffect;

import java.util.List;

//房产详情banner
public class HouseDetailsBannerView {
    private Activity mContext;
    private LayoutInflater inflater;

    private LMBanners mLBanners;
    private TextView mPagerNumber;
    private BannerAdapter adapter;
    /**
     * Kept only so the page listener knows the total; stays null until bindData gets a non-empty
     * list.
     */
    private List<ImageDto> pictures;


    public HouseDetailsBannerView(Activity context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public View createView() {
        View view = inflater.inflate(R.layout.view_banner_house_details, null);
        mLBanners = view.findViewById(R.id.mBanner);
        mPagerNumber = view.findViewById(R.id.mPageNumber);
        mLBanners.setHoriZontalTransitionEffect(TransitionEffect.ZoomOut);
        mLBanners.hideIndicatorLayout();
        adapter = new BannerAdapter();
        mLBanners.setOnCusPageSelected(new LMBanners.OnCusPageSelected() {
            @Override
            public void pageSelected(int pos) {
                // Page changes can arrive before any pictures are bound, so the counter is only
                // updated once a list exists.
                if (null != pictures) {
                    // The position is zero-based, so the first of three pictures shows "1/3".
                    mPagerNumber.setText(String.format("%d/%d", pos + 1, pictures.size()));
                }
            }
        });
        return view;
    }

    public void bindData(List<ImageDto> pictures) {
        // A null or empty list only sets a placeholder background; pictures, the counter and the
        // adapter keep whatever they held before.
        if (null == pictures || pictures.size() == 0) {
            mLBanners.setBackgroundResource(R.drawable.pic_banner);
            return;
        }
        this.pictures = pictures;
        mPagerNumber.setText(String.format("%d/%d", 1, pictures.size()));
        adapter.setData(pictures);
        mLBanners.setAdapter(adapter, pictures);
    }

    /**
     * The timer methods check for null so they are harmless if createView was never called.
     */
    public void onPause() {
        if (null != mLBanners) {
            mLBanners.stopImageTimerTask();
        }
    }

    public void onResume() {
        if (null != mLBanners) {
            mLBanners.startImageTimerTask();
        }
    }

    public void onDestroy() {
        if (null != mLBanners) {
            mLBanners.clearImageTimerTask();
        }
    }
}
