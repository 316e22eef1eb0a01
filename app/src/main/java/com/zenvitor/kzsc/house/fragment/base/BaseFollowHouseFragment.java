/*
 * Base screen with a header, a drop-down filter menu and a refreshable house list. The arguments
 * set up the LookListBody request and the menu, and onFilterBody swaps in the menu's body and
 * refreshes. EventBus results tagged with this class name fill the adapter or the menu. adapterVar
 * is not created here, so it must already exist before onFragmentCreateView calls
 * openLoadAnimation on it. A touch elsewhere, hiding and close all collapse an open menu.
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
import com.zenvitor.kzsc.house.widget.HeadNormal;
import com.zenvitor.kzsc.house.widget.dropdownmenu.WholeHouseDropDownMenu;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseFollowHouseFragment extends BaseRefrshFragment implements View.OnTouchListener, OnFilterCallBack, OnCloseClickListener {
    protected int tabType;
    protected int transferType;
    /**
     * Used by both requestSort and onFilterBody. The filter callback replaces the object, so an
     * earlier sort setting is lost.
     */
    protected LookListBody houseListBody;
    @BindView(R.id.mHeaderLayout)
    HeadNormal headNormal;
    @BindView(R.id.mDropMenu)
    public WholeHouseDropDownMenu mDropMenu;
    @BindView(R.id.fragmentContainer)
    FrameLayout fragmentContainer;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_base_all_house;

    }

    @Override
    protected void getIncomingValue() {
        // Tab type defaults to 0 and transfer type to 1. Arguments must be present or
        // getArguments() returns null and this line throws.
        tabType = getArguments().getInt("key_type", 0);
        transferType = getArguments().getInt("key_content", 1);
        houseListBody = new LookListBody(page);
        houseListBody.setTransferType(transferType);
        houseListBody.setOrderBy(0);
    }

    /**
     * Updates the sort order in place and re-runs the request.
     */
    public void requestSort(int orderBy) {
        houseListBody.setOrderBy(orderBy);
        onRequest();
    }

    @Override
    protected void onFragmentCreateView(View view, Bundle savedInstanceState) {
        super.onFragmentCreateView(view, savedInstanceState);

        // Binds the menu to the container with both type values, then sets its titles.
        mDropMenu.bindTabViewForContainer(fragmentContainer,tabType,transferType);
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
        mDropMenu.setOnFilterCallBack(this);
        ((BaseActivity) getActivity()).setOnCloseClickListener(this);
        view.setOnTouchListener(this);

    }

    /**
     * Returns null. A subclass can override this to supply the menu titles.
     */
    public String[] getTitleResouce() {
        return null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On a press-down with focus outside the menu, the menu collapses. Returning false leaves
        // the touch unconsumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getActivity().getCurrentFocus();
            if (view != null && view != mDropMenu) {
                mDropMenu.restoreState(false);
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseDto baseDto) {
        // The loading indicator is cancelled for every event, including ones tagged for other
        // classes, before the tag check.
        cancelLoading();
        if (!TextUtils.equals(baseDto.getTag(), getClassName())) {
            return;
        }
        if (baseDto.getObject() instanceof PageResultDto) {
            cancelLoading();
            PageResultDto pageResultDto = (PageResultDto) baseDto.getObject();
            // For both refresh and load-more, a null or empty page calls completedEmpty and leaves
            // the adapter data as it was.
            if (pageResultDto.getResult() == null || pageResultDto.getResult().size() == 0) {
                completedEmpty();
                return;
            }
            // A non-empty page is appended when loading more and replaces the list otherwise.
            if (loadMore) {
                adapterVar.addData(pageResultDto.getResult());
            } else {
                adapterVar.setNewData(pageResultDto.getResult());
            }
            completedSuccess();
            showEmpty();
        } else  {
            // Any other payload is cast to a raw List and handed to the menu.
            mDropMenu.setData((List) baseDto.getObject());
        }


    }

    @Override
    public void onFilterBody(LookListBody houseListBody) {
        this.houseListBody = houseListBody;
        refreshLayout.autoRefresh();
    }

    @Override
    protected void loadWhenInvisible() {
        // Collapses an open menu once the fragment stops being visible.
        super.loadWhenInvisible();
        if (mDropMenu != null && mDropMenu.isMenuShowing()){
            mDropMenu.restoreState(false);
        }
    }

    @Override
    public void onClose() {
        if (mDropMenu != null && mDropMenu.isMenuShowing()) {
            mDropMenu.restoreState(false);
        } else {
            getActivity().finish();
        }
    }

}
