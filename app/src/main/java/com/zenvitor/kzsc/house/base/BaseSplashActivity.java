/*
 * Base activity that sets the startup order and shared error handling for the screens built on it.
 * onCreate applies an Android 8.0 orientation workaround for translucent themes, sets the window
 * input mode and installs the layout. onPostCreate then binds views and calls onPreInit and
 * initView, in that order. The activity listens to the default EventBus from onResume until
 * onStop; its error subscribers dismiss the loading dialog and show an error toast, and a login
 * error also clears stored login data and opens the login screen. Back presses go to an optional
 * close listener instead of the default.
 */
package com.zenvitor.kzsc.house.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenvitor.kzsc.house.activity.index.LoginStepOneActivity;
import com.zenvitor.kzsc.house.dialog.LoadingDialog;
import com.zenvitor.kzsc.house.listener.OnCloseClickListener;
import com.zenvitor.kzsc.house.utils.L;
import com.zenvitor.kzsc.house.utils.UserUtil;
import com.zenvitor.kzsc.netcore.data.BizErrorMsg;
import com.zenvitor.kzsc.netcore.data.BizLoginErrorMsg;
import com.zenvitor.kzsc.netcore.data.ConnectionErrorMsg;
import com.orhanobut.logger.Logger;
import com.sdsmdg.tastytoast.TastyToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * des:处理EBUS 销毁 与透明Activity 异常问题
 */
public abstract class BaseSplashActivity extends BasePermissionActivity {

    protected boolean isExitBySlide = true;

    public void setOnCloseClickListener(OnCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    public void setExitBySlide(boolean exitBySlide) {
        isExitBySlide = exitBySlide;
    }

    private Unbinder unbinder;
    /**
     * Holds the last dialog from showLoading so cancelLoading can dismiss it; it is never reset to
     * null.
     */
    private LoadingDialog loadingDialog;

    /**
     * When set, it takes over back presses; see onBackPressed.
     */
    private OnCloseClickListener onCloseClickListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //解决安卓8,0 透明主题orientation异常问题
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            // Must run before super.onCreate, where Android 8.0 throws if a translucent or
            // floating activity requests a fixed orientation.
            fixOrientation();
        }
        super.onCreate(savedInstanceState);
        // ADJUST_PAN shifts the window to keep the focused field visible instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(getLayoutResource());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 the layout draws under the status bar with dark status icons, so layouts
            // must leave room for the bar themselves.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }


    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Binding happens here, after onCreate, so bound fields are null in any subclass onCreate
        // code and ready in onPreInit and initView.
        unbinder = ButterKnife.bind(this);
        onPreInit();
        initView(savedInstanceState);
    }

    /**
     * 获取布局文件资源ID
     */
    protected abstract int getLayoutResource();

    /**
     * UI加载onCreate前的预初始化
     */
    protected void onPreInit() {

    }

    /**
     * UI初始化
     */
    protected abstract void initView(Bundle savedInstanceState);

    protected <T extends View> T findView(int id) {
        // The cast is unchecked: a wrong type parameter shows up as a ClassCastException where the
        // result is used.
        return (T) findViewById(id);
    }


    /**
     * 子类不想接受Event事件
     */
    protected boolean neverReceiveEvents() {
        return false;
    }

    public void unRegistEvents() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);

            Logger.d("EVENT BUS UNREGISTER [" + this.getClass().getSimpleName());
        }
    }

    public void registEvents() {
        // EventBus throws when an already registered object registers again, so both methods check
        // isRegistered first and repeated onResume calls are harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            Logger.d("EVENT BUS registerrrrrrrrr! [" + this.getClass().getSimpleName());
        }
    }

    /**
     * Priority 1 makes these subscribers run before default-priority ones in the same thread mode.
     * Each one dismisses the loading dialog before showing its toast.
     */
    @Subscribe(priority = 1)
    public void onMessageEvent(ConnectionErrorMsg error) {
        cancelLoading();
        L.e(error.toString());
        snackyError("数据请求失败");
    }

    @Subscribe(priority = 1)
    public void onMessageEvent(BizLoginErrorMsg error) {
        cancelLoading();
        Logger.e("BIZ LOGIN FAILED = > " + error + " | " + getClassNameTag());
        // The application-wide flag lets only the first login error clear user data and open the
        // login screen. While the flag stays true, later login errors only dismiss the loading
        // dialog.
        if (!KzApplication.getInstance().isInLoginActivity()) {
            UserUtil.clearUserLoginInfo();
            snackyError(error.getMsg());
            KzApplication.getInstance().setInLoginActivity(true);
            LoginStepOneActivity.open(this);
        }
    }


    @Subscribe(priority = 1)
    public void onMessageEvent(BizErrorMsg error) {
        cancelLoading();
        Logger.e("BIZ FAILED = > " + error + " | " + getClass().getSimpleName());
        snackyError(error.getMsg());
    }

    @Override
    protected void onResume() {
        Logger.d("onResume [" + this.getClass().getSimpleName());
        super.onResume();
        // Registering here and unregistering in onStop means events reach the activity only from
        // onResume until onStop; anything posted while it is stopped is missed.
        registEvents();
    }

    @Override
    protected void onStop() {
        unRegistEvents();
        Logger.d("onStop [" + this.getClass().getSimpleName());
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is still null if the activity is destroyed before onPostCreate has run.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void snackyTip(String info) {
        // The application context lets the toast outlive this activity. All four helpers are long
        // toasts and differ only in style.
        TastyToast.makeText(KzApplication.getContext(), info, TastyToast.LENGTH_LONG, TastyToast.INFO);
    }

    public void snackyError(String info) {
        TastyToast.makeText(KzApplication.getContext(), info, TastyToast.LENGTH_LONG, TastyToast.ERROR);
    }

    public void snackySucess(String info) {
        TastyToast.makeText(KzApplication.getContext(), info, TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
    }


    public void snackyWarning(String info) {
        TastyToast.makeText(KzApplication.getContext(), info, TastyToast.LENGTH_LONG, TastyToast.WARNING);
    }


    public void showLoading() {
        // Each call dismisses any earlier dialog before making a new one, so cancelLoading leaves
        // none on screen.
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
        }
        loadingDialog = LoadingDialog.newInstance();
        loadingDialog.show(getSupportFragmentManager(), null);
    }

    public void cancelLoading() {
        Logger.d("Receive cancle loading");
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws after state is
        // saved. The field keeps its reference, so a repeated call dismisses the same dialog
        // again.
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }


    public String getClassNameTag() {
        return getClass().getSimpleName();
    }


    @Override
    public void onBackPressed() {
        // A set listener replaces default back handling entirely; the activity is not finished
        // unless the listener does it.
        if (onCloseClickListener != null) {
            onCloseClickListener.onClose();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * 解决安卓8,0 透明主题orientation异常问题
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            // Reads the platform's internal Window styleable array and passes the themed
            // attributes to ActivityInfo's hidden isTranslucentOrFloating. Any reflection failure
            // is printed and the result stays false, so the orientation is left unchanged.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                    TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * 解决安卓8,0 透明主题orientation异常问题
     */
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            // -1 is ActivityInfo's unspecified orientation, so the platform check finds no fixed
            // orientation; if the field cannot be reached, the method returns false.
            o.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


}
