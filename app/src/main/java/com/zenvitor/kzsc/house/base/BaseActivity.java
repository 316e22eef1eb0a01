/*
 * Base for the app's activities: it sets up the window in onCreate, binds views and runs the
 * subclass hooks in onPostCreate, and joins the default EventBus in onResume and leaves it in
 * onStop. While subscribed, it answers connection, login and business error events by dismissing
 * the loading dialog and showing an error toast. A login error also clears the stored login and
 * opens the login screen, unless an app-wide flag says that screen is already showing. On Android
 * 8.0, for translucent or floating themes found through reflection, it clears a fixed screen
 * orientation before super.onCreate.
 */
package com.zenvitor.kzsc.house.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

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

public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;

    public void setOnCloseClickListener(OnCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    private OnCloseClickListener onCloseClickListener;

    protected boolean isExitBySlide = true;

    public void setExitBySlide(boolean exitBySlide) {
        this.isExitBySlide = exitBySlide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /**
         *  android 8.0 透明主题 bug
         **/
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            // This must run before super.onCreate so the activity info already reads unspecified
            // orientation (-1) when the platform checks it; on other versions or opaque themes
            // nothing changes.
            fixOrientation();
        }
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(getLayoutResource());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // These flags give dark status bar icons and lay content out behind the status bar;
            // LIGHT_STATUS_BAR needs API 23, hence the version check.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Binding here comes after every onCreate in the chain has called setContentView, so bound
        // fields are set before onPreInit and initView use them; onDestroy releases the binding.
        unbinder = ButterKnife.bind(this);
        onPreInit();
        initView(savedInstanceState);
    }

    protected abstract int getLayoutResource();

    protected abstract void initView(Bundle savedInstanceState);

    protected void onPreInit() {}

    protected <T extends View> T findView(int viewId) {
        return findViewById(viewId);
    }

    public void unRegistEvents() {
        // The isRegistered check makes both methods idempotent, so repeated onResume or onStop
        // calls never register or unregister twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            Logger.d("EVENT BUS UNREGISTER ["
                    + getClass().getSimpleName());
        }
    }

    public void registEvents() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            Logger.d("EVENT BUS registerrrrrrrrr! ["
                    + getClass().getSimpleName());
        }
    }

    /**
     * 错误信息总处理
     * @param errorMsg
     */
    @Subscribe(priority = 1)
    public void onMessageEvent(ConnectionErrorMsg errorMsg) {
        // Priority 1 is below the fragment handlers' 2, so an attached fragment sees the same
        // error first and can cancel delivery before this toast appears.
        cancelLoading();
        L.e(errorMsg.toString());
        snackyError("数据请求失败");
    }

    /**
     * 登录信息错误总处理
     * 登录过程中或重新恢复登录界面的不再接受错误处理
     * @param errorMsg
     */
    @Subscribe(priority = 1)
    public void onMessageEvent(BizLoginErrorMsg errorMsg) {
        cancelLoading();
        Logger.e("BIZ LOGIN FAILED = > " + errorMsg + " | " + getClassNameTag());
        // The application-wide flag is set before the login screen opens, so when several requests
        // fail with a login error, only the first one clears the stored login and opens the
        // screen; later ones only dismiss loading and log.
        if (!KzApplication.getInstance().isInLoginActivity()) {
            UserUtil.clearUserLoginInfo();
            snackyError(errorMsg.getMsg());
            KzApplication.getInstance().setInLoginActivity(true);
            LoginStepOneActivity.open(this);
        }
    }

    /**
     * 一般业务信息错误总处理
     * @param errorMsg
     */
    @Subscribe(priority = 1)
    public void onMessageEvent(BizErrorMsg errorMsg) {
        cancelLoading();
        Logger.e("BIZ FAILED = > " + errorMsg + " | " + getClass()
                .getSimpleName());
        snackyError(errorMsg.getMsg());
    }

    protected boolean neverReceiveEvents() {
        return false;
    }

    @Override
    protected void onResume() {
        Logger.d("onResume ["
                + getClass().getSimpleName());
        super.onResume();

        registEvents();//注册onmessage 事件
    }

    @Override
    protected void onStop() {
        unRegistEvents();//取消监听

        Logger.d("onStop ["
                + getClass().getSimpleName());
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is null when the activity is destroyed before onPostCreate ran, so no binding
        // exists to release.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    public void snackyTip(String msg) {
        // The application context keeps the toast independent of this activity's lifetime; the
        // other three variants differ only in style.
        TastyToast.makeText(KzApplication.getContext(), msg, TastyToast.LENGTH_LONG, TastyToast.INFO);
    }

    public void snackyError(String msg) {
        TastyToast.makeText(KzApplication.getContext(), msg, TastyToast.LENGTH_LONG, TastyToast.ERROR);
    }

    public void snackySucess(String msg) {
        TastyToast.makeText(KzApplication.getContext(), msg, TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
    }

    public void snackyWarning(String msg) {
        TastyToast.makeText(KzApplication.getContext(), msg, TastyToast.LENGTH_LONG, TastyToast.WARNING);
    }

    private LoadingDialog loadingDialog;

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
        // The field is kept after dismissal, so repeated calls dismiss the same dialog again;
        // dismissAllowingStateLoss avoids a failure when this runs after state has been saved.
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    public String getClassNameTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void onBackPressed() {
        // A registered listener replaces the default back action entirely, so the activity is not
        // finished unless the listener does it.
        if(onCloseClickListener != null) {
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
     * Reads the platform's internal Window attribute set and passes it through reflection to the
     * hidden static ActivityInfo.isTranslucentOrFloating. Any failure is printed and yields false,
     * which skips the orientation fix; the TypedArray is recycled in finally either way.
     */
    private boolean isTranslucentOrFloating(){
        boolean isTranslucentOrFloating = false;
        TypedArray ta = null;
        try{
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean)m.invoke(null, ta);
            m.setAccessible(false);
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            if (ta != null) {
                ta.recycle();
            }
        }
        return isTranslucentOrFloating;
    }

    private boolean fixOrientation(){
        try{
            // This edits the ActivityInfo object the activity itself holds, so super.onCreate sees
            // the change; the boolean only reports whether reflection worked.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo)field.get(this);
            o.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        }catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
