/*
 * Generic host screen: it reads a fragment class name from the "key_fragment_type" extra, creates
 * that fragment with all intent extras as its arguments, and places it in content_frame. With a
 * missing or empty name, nothing is added and the screen stays blank.
 */
package com.zenvitor.kzsc.house.base;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zenvitor.kzsc.R;

/**
 * 使用固定的activity来承载fragment，避免代码量过大
 */

public class BaseSubActivity extends BaseActivity {

    private boolean isFromService;
    protected Fragment mFragment;

    @Override
    protected void initView(Bundle savedInstanceState) {
        String fragmentName = getIntent().getStringExtra("key_fragment_type");
        mFragment = getFragment(fragmentName);
        if (mFragment == null) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // This runs on every initView, including after recreation, so a restored fragment in
        // content_frame is replaced by a new instance.
        ft.replace(R.id.content_frame, mFragment); //将要显示的fragment 添加进容器
        ft.commit();
    }

    protected Fragment getFragment(String fragmentName) {
        if (TextUtils.isEmpty(fragmentName)) {
            return null;
        }
        // Fragment.instantiate throws if the class cannot be found or constructed.
        Fragment fragment = Fragment.instantiate(this, fragmentName, getIntent().getExtras());
        return fragment;
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_sublayout;
    }
}
