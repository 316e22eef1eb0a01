/*
 * Base for the app's fragments: it inflates the subclass layout, keeps it as rootView and binds
 * it. Loading is driven from setUserVisibleHint, so once the view exists lazyLoad runs once and
 * the visible or invisible hooks run on each change. It stays subscribed to the default EventBus
 * from attach to detach. For no-data, connection and business error events it dismisses its own
 * loading dialog, then passes business errors to errorMessageEvent and connection failures to
 * processRefresh.
 */
package com.zenvitor.kzsc.house.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.dialog.LoadingDialog;
import com.zenvitor.kzsc.netcore.data.BizErrorMsg;
import com.zenvitor.kzsc.netcore.data.ConnectionErrorMsg;
import com.zenvitor.kzsc.netcore.data.NoDataResponse;
import com.orhanobut.logger.Logger;
import com.sdsmdg.tastytoast.TastyToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {

    protected Context mContext;

    public final String TAG = getClass().getSimpleName();

    protected View mHeaderLayout;

    protected View rootView;    //缓存Fragment view

    /**
     * createView sets this when onCreateView returns; until then, visibility changes only record
     * mIsVisibleToUser and load nothing.
     */
    protected boolean mViewIsPrepared = false;

    /**
     * This becomes true after the first lazyLoad and is never reset, so lazyLoad runs once per
     * fragment instance.
     */
    protected boolean mIsLazyLoad = false;

    protected boolean mIsVisibleToUser;

    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        Logger.i("onAttach + " + getClass().getSimpleName());
        // Registration happens in onAttach and removal in onDetach, so events reach the fragment
        // even while it is stopped; onResume registers again only if registration is missing.
        if (!EventBus.getDefault()
                .isRegistered(this)) {
            EventBus.getDefault()
                    .register(this);
            Logger.d("EVENT BUS registerrrrrrrrr! ["
                    + getClass().getSimpleName());
        }
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        if (EventBus.getDefault()
                .isRegistered(this)) {
            EventBus.getDefault()
                    .unregister(this);
            Logger.d("EVENT BUS UNREGISTER ["
                    + getClass().getSimpleName());
        }
        Logger.i("OnDetach + " + getClass().getSimpleName());
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();

        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            Logger.d("EVENT BUS registerrrrrrrrr! [" + getClass().getSimpleName());
        }
    }

    protected boolean neverReceiveEvents() {return false;}

    public View createView(View view) {
        mViewIsPrepared = true;
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // After super, getUserVisibleHint already holds the new value. Example: a true hint after
        // the view exists calls lazyLoad the first time and loadWhenVisible every time, while a
        // true hint that arrives before createView loads nothing.
        if (this.getUserVisibleHint()) {
            mIsVisibleToUser = true;
            if (mViewIsPrepared) {
                loadData();
                loadWhenVisible();
            }
        } else {
            mIsVisibleToUser = false;
            if (mViewIsPrepared) {
                loadWhenInvisible();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view; mHeaderLayout
        // is null when the layout has no view with that id.
        rootView = inflater.inflate(getLayoutResource(), container, false);
        mHeaderLayout = rootView.findViewById(R.id.mHeaderLayout);
        // This runs before createView marks the view prepared, so incoming values can be read
        // before any visibility-driven load.
        getIncomingValue();
        return createView(rootView);
    }

    public String getClassName() {
        return getClass().getSimpleName();
    }

    public boolean isWantResult(String mClassName){
        return isWantResult(mClassName, getClassName());
    }

    public boolean isWantResult(String mClassName, String mCurrentClassName) {
        // TextUtils.equals counts two nulls as equal and a null compared with a name as different.
        return TextUtils.equals(mClassName, mCurrentClassName);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // rootView is the same view onCreateView returned, now with bound fields, so the hook can
        // use them.
        onFragmentCreateView(rootView, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    protected <T extends View> T findViewById(int id) {
        // rootView is null before onCreateView, so calls must come after it.
        return rootView.findViewById(id);
    }

    protected void getIncomingValue() {
    }

    protected void onFragmentCreateView(View view, Bundle savedInstanceState) {}

    protected void loadWhenVisible() {}

    protected void loadWhenInvisible() {}

    private void loadData() {
        if (!mIsLazyLoad) {
            lazyLoad();
            mIsLazyLoad = true;
        }
    }

    protected void requestData() {
        // The dialog opened here is dismissed by the no-data and error event handlers below.
        showLoading();
        onRequest();
    }

    protected void onRequest(){}
    protected void lazyLoad() {}

    protected abstract int getLayoutResource();

    public void processRefresh() {}

    public void snackyTip(String msg) {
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
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
        }
        loadingDialog = LoadingDialog.newInstance();
        loadingDialog.show(getFragmentManager(), null);
    }

    public void cancelLoading() {
        Logger.d("Receive cancle loading");
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    public void cancelEventDelivery(Object object) {
        // Stops the current event from reaching lower-priority subscribers such as BaseActivity's
        // handlers; EventBus accepts this only from a posting-thread handler while that event is
        // being delivered.
        EventBus.getDefault().cancelEventDelivery(object);
    }

    /**
     * 一般错误单独处理
     *
     * @param errorMsg
     */
    @Subscribe(priority = 2)
    public void onMessageEvent(BizErrorMsg errorMsg) {
        // Priority 2 runs this before the activity's priority-1 handler for the same event;
        // subclasses react through errorMessageEvent.
        cancelLoading();
        errorMessageEvent(errorMsg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NoDataResponse noDataMsg) {
        // This runs on the main thread whatever thread posted the event, so the dialog is
        // dismissed on the UI thread.
        cancelLoading();
    }

    @Subscribe(priority = 2)
    public void onMessageEvent(ConnectionErrorMsg errorMsg) {
        cancelLoading();

        processRefresh();
    }

    public void errorMessageEvent(BizErrorMsg errorMsg) {
    }
}
