/*
 * Inflates fragment_item_detail_web and calls initWebView once the base class has handled the new
 * view. initWebView is public, so other code can call it too.
 */
package com.zenvitor.kzsc.house.fragment.views;

import android.os.Bundle;
import android.view.View;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.base.BaseFragment;

public class GoodsDetailWebFragment extends BaseFragment {

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_item_detail_web;
    }

    @Override
    protected void onFragmentCreateView(View v, Bundle savedInstanceState) {
        super.onFragmentCreateView(v, savedInstanceState);
        initWebView();
    }

    public void initWebView() {
    }
}
