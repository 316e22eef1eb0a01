/*
 * Drives a SmartRefreshLayout list for subclasses, which send the actual request from onRequest.
 * The pull-down and pull-up listeners set the refresh or loadMore flag, adjust page, then call
 * onRequest. When the reply arrives, the subclass calls completedSuccess, completedFailed or
 * completedEmpty. These read the flags to keep or roll back page and to stop the matching spinner.
 * page is the page being requested and currPage the last page that loaded, so a failed load more
 * can step back; error events arriving on the main thread are treated as failures.
 */
package com.zenvitor.kzsc.house.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.utils.L;
import com.zenvitor.kzsc.house.widget.ImageRecyclerview;
import com.zenvitor.kzsc.netcore.data.BizErrorMsg;
import com.zenvitor.kzsc.netcore.data.ConnectionErrorMsg;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * des:下啦刷新与加载更多封装
 * 使用方法 ：将R.layout.fragment_refresh_recyclerview 内的layout 作为自己ui的跟布局
 */

public class BaseRefrshFragment extends BaseFragment {

    public static final String tag = "BaseRefrshFragment";

    @BindView(R.id.swiperefresh)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public ImageRecyclerview mRecyclerView;

    /**
     * Set by the subclass; showEmpty treats a null adapter as empty, and completedEmpty only
     * clears it when it is set.
     */
    public BaseQuickAdapter adapterVar;


    protected TextView mEmptyTips;
    private View mEmptyView;
    protected ImageView iv_tips;
    protected View mainContentView;

    /**
     * page is the number sent with the next request and currPage the last page that loaded; they
     * differ by one only while a load more is pending.
     */
    protected int page = 1;
    protected int currPage = page;
    protected boolean loadMore = false;
    /**
     * Starts true, so the first reply is finished as a refresh even if no pull gesture started it.
     */
    protected boolean refresh = true;

    /**
     * 请求失败
     */
    public void completedFailed() {
        // Example: currPage 2 and a pull-up set page to 3; on failure page drops back to 2, so the
        // next pull-up asks for page 3 again.
        if (loadMore) {
            page = currPage;
            loadMore = false;
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }
        // If both flags are set, this branch runs last, so page ends at 1.
        if (refresh) {
            refresh = false;
            page = 1;
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        }
    }

    /**
     * 请求成功
     */
    public void completedSuccess() {
        if (loadMore) {
            // currPage follows page only on success: with page 3 requested, currPage goes from 2
            // to 3 and the two match again.
            currPage++;
            loadMore = false;
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        }
        // page is left alone here because the refresh listener already set page and currPage to 1.
        if (refresh) {
            refresh = false;
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        }
    }

    /**
     * 初始化基础SmartRefreshLayout
     */
    protected void initListRefresh() {
        // Without the layout no listeners are installed, so pull gestures never reach onRequest.
        if (refreshLayout == null) {
            L.e(tag, "PtrClassicFrameLayout is NullPointerException ");
            return;
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts paging by putting both counters back to 1 before the request,
                // so the reply replaces page one.
                BaseRefrshFragment.this.refresh = true;
                BaseRefrshFragment.this.page = 1;
                currPage = 1;
                onRequest();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The flag is set before onRequest so that the completion method called on the
                // reply knows to advance currPage or roll page back.
                BaseRefrshFragment.this.loadMore = true;
                BaseRefrshFragment.this.page++;
                onRequest();
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_refresh_recyclerview;
    }

    @Override
    protected void onFragmentCreateView(View rootView, Bundle savedInstanceState) {
        super.onFragmentCreateView(rootView, savedInstanceState);
        // initListRefresh needs refreshLayout set by now. Passing the refresh layout as the main
        // content means showing the empty view hides the whole list area.
        initListRefresh();
        initEmptyView(refreshLayout);
    }


    /**
     * 设置是否可以下拉刷新
     */
    protected void setRefreshEnable(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enable);
        }
    }

    /**
     * 设置是否可以上来加载更多
     */
    protected void setLoadMoreEnable(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(enable);
        }
    }

    /**
     * 初始化空视图
     */
    protected void initEmptyView(View mainContentView) {
        // Views are looked up under rootView. An id missing from the layout leaves its field null,
        // and the show and hide methods skip null views.
        this.mainContentView = mainContentView;
        mEmptyView = rootView.findViewById(R.id.empty_view);
        mEmptyTips = rootView.findViewById(R.id.empty_tips);
        iv_tips = rootView.findViewById(R.id.iv_tips);
    }

    /**
     * 显示空视图
     */
    protected void showEmptyView() {
        // Returns early once the fragment has no activity, so its views are not touched after it
        // is detached.
        if (getActivity() == null) {
            return;
        }
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
        if (mainContentView != null) {
            mainContentView.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏空视图
     */
    protected void hideEmptyView() {
        if (getActivity() == null) {
            return;
        }
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
        if (mainContentView != null) {
            mainContentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置显示提示文字
     */
    protected void setTipsText(int resId) {
        if (getActivity() == null) {
            return;
        }
        // Relies on initEmptyView having found empty_tips in the layout.
        mEmptyTips.setText(resId);
    }

    /**
     * 设置显示提示文字
     */
    protected void setTipsText(String text) {
        if (getActivity() == null) {
            return;
        }
        mEmptyTips.setText(text);
    }

    /**
     * Both error events dismiss loading and end any pending refresh or load more as a failure,
     * rolling page back. They then call connectionErrorEven, which subclasses can override.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConnectionErrorMsg error) {
        cancelLoading();
        completedFailed();
        connectionErrorEven();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BizErrorMsg error) {
        cancelLoading();
        completedFailed();
        connectionErrorEven();
    }

    @Override
    public void processRefresh() {
        // After the base handling, closes whichever spinner is active and advances currPage when a
        // load more was pending.
        super.processRefresh();
        completedSuccess();
    }

    /**
     * For a reply with no data: a load more ends paging, while a first page or a refresh clears the
     * list and shows the empty view.
     */
    public void completedEmpty() {
        // Sending a load more through completedFailed puts page back to currPage, so an empty next
        // page is not counted as loaded.
        if (loadMore) {
            completedFailed();
            return;
        }
        if (adapterVar != null) {
            // A new empty list makes showEmpty, which checks the data size, pick the empty view.
            adapterVar.setNewData(new ArrayList<>());
        }
        showEmpty();
        completedSuccess();
    }

    /**
     * 判断显示空
     */
    public void showEmpty() {
        // Example: with three items the list is shown; with zero items, a null list or no adapter
        // the empty view is shown instead.
        if (adapterVar != null && adapterVar.getData() != null && adapterVar.getData().size() != 0) {
            hideEmptyView();
        } else {
            showEmptyView();
        }
    }

    protected void clickToReload() {
    }

    /**
     * 网络连接错误
     */
    public void connectionErrorEven() {

    }

}
