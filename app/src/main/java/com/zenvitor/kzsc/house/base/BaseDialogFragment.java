package com.zenvitor.kzsc.house.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenvitor.kzsc.netcore.data.BizLoginErrorMsg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's dialogs: a title-less dialog showing getLayoutResource(), bound with
 * ButterKnife. Order: getIncomingValue (onCreate), then, once the view exists,
 * onFragmentCreateView, initViewAndSetListener and loadData; initWindow runs in every onStart,
 * when the dialog window is there to size. While its view exists it is on EventBus, unless
 * neverReceiveEvents() says otherwise.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected Activity mActivity;

    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, getTheme());
        getIncomingValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResource(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        if (!neverReceiveEvents() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        onFragmentCreateView();
        initViewAndSetListener();
        loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
        initWindow();
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * The host opens the login screen when the login has run out; a dialog over it goes away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BizLoginErrorMsg error) {
        dismissAllowingStateLoss();
    }

    protected abstract int getLayoutResource();

    /**
     * Reads the arguments, before the view is built.
     */
    protected abstract void getIncomingValue();

    protected abstract void initViewAndSetListener();

    protected abstract void loadData();

    /**
     * The view is built and bound.
     */
    protected void onFragmentCreateView() {
    }

    /**
     * Sizes and places the window; by default it only makes the window background transparent,
     * so the layout's own background and corners show.
     */
    protected void initWindow() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    protected boolean neverReceiveEvents() {
        return false;
    }

    /**
     * Places the window at gravity with the given size in px (or a LayoutParams constant).
     */
    protected void configWindow(int gravity, int width, int height) {
        if (getDialog() == null || getDialog().getWindow() == null) return;
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        params.width = width;
        params.height = height;
        window.setAttributes(params);
    }

    protected void setCanceledOnTouchOutside(boolean cancel) {
        if (getDialog() != null) getDialog().setCanceledOnTouchOutside(cancel);
    }
}
