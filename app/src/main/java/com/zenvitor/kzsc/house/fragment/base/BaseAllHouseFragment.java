/*
 * Base screen with a drop-down filter menu above a refreshable house list. The arguments supply
 * tabType and transferType, which set up the LookListBody request and the menu. When the menu
 * hands back a new body through onFilterBody, a refresh starts. Results arrive as EventBus BaseDto
 * events tagged with this class name: page results fill the adapter, and any other payload becomes
 * menu data. A touch elsewhere, the fragment going hidden and the activity's close action all
 * collapse an open menu.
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
import com.zenvitor.kzsc.house.adapter.IndexHouseListAdapter;
import com.zenvitor.kzsc.house.base.BaseActivity;
import com.zenvitor.kzsc.house.base.BaseRefrshFragment;
import com.zenvitor.kzsc.house.body.LookListBody;
import com.zenvitor.kzsc.house.dto.BaseDto;
import com.zenvitor.kzsc.house.dto.HouseBaseDto;
import com.zenvitor.kzsc.house.dto.PageResultDto;
import com.zenvitor.kzsc.house.listener.OnCloseClickListener;
import com.zenvitor.kzsc.house.listener.OnFilterCallBack;
import com.zenvitor.kzsc.house.widget.dropdownmenu.WholeHouseDropDownMenu;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseAllHouseFragment extends BaseRefrshFragment implements View.OnTouchListener , OnFilterCallBack, OnCloseClickListener {

    protected int tabType;
    protected int transferType;
    /**
     * Request body used by both sorting and filtering. onFilterBody replaces the whole object, so
     * a sort order set on the old body does not carry over.
     */
    protected LookListBody houseListBody;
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
        // Tab type defaults to 0 and transfer type to 1 when the keys are absent. Arguments must
        // be set, or getArguments() returns null and this line throws.
        tabType = getArguments().getInt("key_type", 0);
        transferType = getArguments().getInt("key_content", 1);
        // The body starts with the base class's page value and sort order 0.
        houseListBody = new LookListBody(page);
        houseListBody.setTransferType(transferType);
        houseListBody.setOrderBy(0);
    }

    /**
     * Changes only the sort order on the current body, then requests again with it.
     */
    public void requestSort(int orderBy) {
        houseListBody.setOrderBy(orderBy);
        onRequest();
    }

    @Override
    protected void onFragmentCreateView(View view, Bundle savedInstanceState) {
        super.onFragmentCreateView(view, savedInstanceState);

        // The menu receives the container and both type values before its titles are set here.
        mDropMenu.bindTabViewForContainer(fragmentContainer,tabType,transferType);
        mDropMenu.setTitle(getTitleResouce());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        adapterVar = new IndexHouseListAdapter();
        adapterVar.openLoadAnimation();
        adapterVar.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HouseBaseDto baseDto = (HouseBaseDto) ((IndexHouseListAdapter)adapterVar).getData().get(position);
                if (baseDto == null){
                    return;
                }
            }
        });
        mRecyclerView.setAdapter(adapterVar);
        mDropMenu.setOnFilterCallBack(this);
        ((BaseActivity) getActivity()).setOnCloseClickListener(this);
        view.setOnTouchListener(this);

    }

    /**
     * Returns null here. A subclass can override this to give the menu its tab titles.
     */
    public String[] getTitleResouce() {
        return null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only a press-down can collapse the menu, and only when some view other than the menu has
        // focus. Returning false lets the touch go on to other handlers.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getActivity().getCurrentFocus();
            if (view != null && view != mDropMenu) {
                mDropMenu.restoreState(false);
            }
        }
        return false;
    }


    /**
     * Runs on the main thread. Events whose tag differs from this class name are dropped before
     * loading is cancelled, so fragments sharing the bus ignore each other's results.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseDto baseDto) {
        if (!TextUtils.equals(baseDto.getTag(), getClassName())) {
            return;
        }
        cancelLoading();
        if (baseDto.getObject() instanceof PageResultDto) { //Page列表

            PageResultDto pageResultDto = (PageResultDto) baseDto.getObject();
            // During load-more, an empty or null page ends loading as failed and returns;
            // otherwise the page is appended. A refresh always replaces the data, even with an
            // empty result.
            if (loadMore) {
                if (pageResultDto.getResult() == null || pageResultDto.getResult().size() == 0) {
                    showEmpty();
                    completedFailed();
                    return;
                }
                adapterVar.addData(pageResultDto.getResult());
            } else {
            adapterVar.setNewData(pageResultDto.getResult());
            }
            completedSuccess();
            showEmpty();
        } else  {
            // Any payload that is not a PageResultDto is cast to a raw List for the menu.
            mDropMenu.setData((List) baseDto.getObject());
        }


    }

    @Override
    public void onFilterBody(LookListBody lookListBody) {
        this.houseListBody = lookListBody;
        refreshLayout.autoRefresh();
    }

    @Override
    protected void loadWhenInvisible() {
        // An open menu is collapsed when the fragment is no longer visible.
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
