/*
 * Sets up the sell home screen: a vertical list backed by IndexHouseListAdapter inside the shared
 * refresh fragment, with load-more turned off. A new IndexHouseBody is created each time the view
 * is built. The header layout shows a message badge whose count arrives as an Integer EventBus
 * event on the main thread.
 */
package com.zenvitor.kzsc.house.fragment.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.adapter.IndexHouseListAdapter;
import com.zenvitor.kzsc.house.base.BaseRefrshFragment;
import com.zenvitor.kzsc.house.body.IndexHouseBody;
import com.zenvitor.kzsc.house.fragment.views.FooterIndexHouse;
import com.zenvitor.kzsc.house.fragment.views.HeaderIndexHouse;
import com.zenvitor.kzsc.house.widget.HeadIndex;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseSellIndexFragment extends BaseRefrshFragment {
    @BindView(R.id.mHeaderLayout)
    public HeadIndex mHeaderLayout;
    protected IndexHouseListAdapter listAdapter;
    protected IndexHouseBody body;

    public HeaderIndexHouse headerIndexHouse;
    public FooterIndexHouse footerIndexHouse;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_sell;
    }




    @Override
    protected void onFragmentCreateView(View mContentView, Bundle savedInstanceState) {
        super.onFragmentCreateView(mContentView, savedInstanceState);
        // Load-more is off, so this list is filled only by refreshes.
        setLoadMoreEnable(false);
        // The body is recreated on every view creation, so earlier settings on it do not survive a
        // view rebuild.
        body = new IndexHouseBody();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        listAdapter = new IndexHouseListAdapter();
        listAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(listAdapter);


    }

    /**
     * 事件：更新消息角标
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer event) {
        // Every Integer delivered to this subscriber is taken as the badge count.
        mHeaderLayout.setBadgeForMessgae(event);
    }

    @Override
    protected void loadWhenVisible() {
        super.loadWhenVisible();
    }
}
