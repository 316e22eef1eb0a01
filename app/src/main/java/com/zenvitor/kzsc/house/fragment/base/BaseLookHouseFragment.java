/*
 * Shows a pageable house list under a drop-down filter menu, built on the shared refresh fragment.
 * getIncomingValue reads the tab and transfer type from the arguments and builds the request body
 * with sort order 0. The view setup binds the menu to its container, attaches the list adapter,
 * and registers this fragment for filter, close and touch callbacks. EventBus events tagged with
 * this fragment's class name bring either a result page, which fills the list, or the menu's
 * option list. Filter changes swap in a new body and start a refresh. Touches, hiding and close
 * requests collapse an open menu first.
 */
package com.zenvitor.kzsc.house.fragment.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.base.BaseActivity;
import com.zenvitor.kzsc.house.base.BaseRefrshFragment;
import com.zenvitor.kzsc.house.body.LookListBody;
import com.zenvitor.kzsc.house.dto.BaseDto;
import com.zenvitor.kzsc.house.dto.PageResultDto;
import com.zenvitor.kzsc.house.listener.OnCloseClickListener;
import com.zenvitor.kzsc.house.listener.OnFilterCallBack;
import com.zenvitor.kzsc.house.widget.dropdownmenu.WholeHouseDropDownMenu;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseLookHouseFragment extends BaseRefrshFragment implements View.OnTouchListener, OnFilterCallBack, OnCloseClickListener {
    @BindView(R.id.mDropMenu)
    public WholeHouseDropDownMenu mDropMenu;
    @BindView(R.id.fragmentContainer)
    FrameLayout fragmentContainer;

    protected LookListBody houseListBody;

    protected int tabType;
    protected int transferType;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_base_all_house;
    }

    public String[] getTitleResouce() {
        return null;
    }


    @Override
    protected void getIncomingValue() {
        // The arguments Bundle must be present. A missing "key_type" gives tab 0, and a missing
        // "key_content" gives transfer type 1.
        tabType = getArguments().getInt("key_type", 0);
        transferType = getArguments().getInt("key_content", 1);
        // The body starts from the current page value and sort 0. onFilterBody and requestSort
        // later change or replace it.
        houseListBody = new LookListBody(page);
        houseListBody.setTransferType(transferType);
        houseListBody.setOrderBy(0);
    }

    /**
     * 排序
     */
    public void requestSort(int sort) {
        // The sort is stored on the body before onRequest, so the new request carries it.
        houseListBody.setOrderBy(sort);
        onRequest();
    }


    @Override
    protected void onFragmentCreateView(View mContentView, Bundle savedInstanceState) {
        super.onFragmentCreateView(mContentView, savedInstanceState);

        // The menu is built inside fragmentContainer using the two type values read in
        // getIncomingValue.
        mDropMenu.bindTabViewForContainer(fragmentContainer, tabType, transferType);
        mDropMenu.setTitle(getTitleResouce());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        adapterVar.openLoadAnimation();
        mRecyclerView.setAdapter(adapterVar);
        adapterVar.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // From here, filter choices reach onFilterBody and the activity's close action reaches
        // onClose.
        mDropMenu.setOnFilterCallBack(this);
        ((BaseActivity) getActivity()).setOnCloseClickListener(this);
        mContentView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //按下时，如果焦点不在菜单上，则重置菜单恢复原样
            if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus() != mDropMenu) {
                mDropMenu.restoreState(false);
            }
        }
        // Returning false leaves the touch unconsumed, so child views still receive it after the
        // menu is collapsed.
        return false;
    }


    /**
     * 事件：展示列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseDto event) {
        // Every subscriber receives every BaseDto, so events whose tag differs from this
        // fragment's class name are dropped.
        if (!TextUtils.equals(event.getTag(), getClassName())) {
            return;
        }

        if (event.getObject() instanceof PageResultDto) {
            PageResultDto result = (PageResultDto) event.getObject();
            cancelLoading();
            // When loading more, a null or empty page ends with completedFailed and skips
            // showEmpty. On a refresh, the page replaces the list even if it is empty.
            if (loadMore) {
                if (result.getResult() == null || result.getResult().size() == 0) {
                    completedFailed();
                    return;
                } else {
                    adapterVar.addData(result.getResult());
                }
            } else {
                adapterVar.setNewData(result.getResult());
            }
            completedSuccess();
            showEmpty();
        } else {
            // Any payload that is not a page result is treated as the menu's option list.
            mDropMenu.setData((List) event.getObject());
        }
    }


    @Override
    public void onFilterBody(LookListBody houseListBody) {
        this.houseListBody = houseListBody;
        // Starts a refresh through the refresh layout, so the load runs through the base refresh
        // path with the new body.
        refreshLayout.autoRefresh();
    }


    //不显示时收起菜单
    @Override
    protected void loadWhenInvisible() {
        super.loadWhenInvisible();
        // The null check covers the menu not being bound yet when the fragment becomes invisible.
        if (mDropMenu != null && mDropMenu.isMenuShowing()) {
            mDropMenu.restoreState(false);
        }
    }

    @Override
    public void onClose() {
        // A close request first collapses an open menu. The activity is finished only when no menu
        // is showing.
        if (mDropMenu != null && mDropMenu.isMenuShowing()) {
            mDropMenu.restoreState(false);
        } else {
            getActivity().finish();
        }

    }
}
