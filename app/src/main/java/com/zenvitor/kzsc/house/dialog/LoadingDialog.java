/*
 * A loading indicator shown centered as a dialog fragment. initWindow makes the window square
 * using dimension x240, and onStart turns off the dim behind it. onFragmentCreateView enables
 * cancel on outside touch and redraws the MKLoader animation.
 */
package com.zenvitor.kzsc.house.dialog;

import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.base.BaseDialogFragment;
import com.tuyenmonkey.mkloader.MKLoader;

/**
 * 加载框
 */

public class LoadingDialog extends BaseDialogFragment {

    @BindView(R.id.loadingView)
    MKLoader loadingView;

    @Override
    protected boolean neverReceiveEvents() {
        return true;
    }

    public static LoadingDialog newInstance() {
        return new LoadingDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        //去除Dialog默认的背景也可通过设置透明颜色设置
        windowParams.dimAmount = 0.0f;
        window.setAttributes(windowParams);
    }

    @Override
    protected void onFragmentCreateView() {
        super.onFragmentCreateView();
        setCanceledOnTouchOutside(true);
        loadingView.reDraw();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initWindow() {
        // getDimension returns pixels as a float, and the int cast truncates it. Width and height
        // use the same dimension, so the window is square.
        configWindow(Gravity.CENTER, (int) mActivity.getResources().getDimension(R.dimen.x240),
                (int) mActivity.getResources().getDimension(R.dimen.x240));
    }

    @Override
    protected void getIncomingValue() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.loading_view;
    }

    @Override
    protected void initViewAndSetListener() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound view may already be null here, so it is checked before its drawing cache is
        // released.
        if (loadingView != null) {
            loadingView.destroyDrawingCache();
        }
    }
}
