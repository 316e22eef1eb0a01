/*
 * Shows the building-area options from a resource array as a four-column grid with single
 * selection, and reports the choice to an OnBuildingAreaClickListener. createView must run before
 * bindView, because bindView fills the adapter that createView builds. A row tap moves the
 * selection from lastPosition to the tapped row. The clear button deselects every row and reports
 * null with an empty name. The confirm button reports the range of the row at lastPosition,
 * wrapped in a one-element list.
 */
package com.zenvitor.kzsc.house.widget.dropdownmenu.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.adapter.FilterAreaAdapter;
import com.zenvitor.kzsc.house.dto.local.FilterDto;
import com.zenvitor.kzsc.house.listener.OnBuildingAreaClickListener;
import com.zenvitor.kzsc.house.utils.FilterDataUtils;
import com.zenvitor.kzsc.house.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 建筑面积
 */
public class BuildingAreaView implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    private Context mContext;
    private LayoutInflater inflater;
    private FilterAreaAdapter adapter;
    /**
     * Reused across confirms: it is cleared and refilled with one list each time, so the listener
     * always receives this same list instance.
     */
    private List<List<Integer>> floorSpaces; // 选中的面积集合

    /**
     * Starts at 0, matching the first row that bindView marks selected; clearing does not reset
     * it.
     */
    private int lastPosition;
    /**
     * Set by the clear button so that the next tap on the lastPosition row is not ignored and
     * selects that row again.
     */
    private boolean cleared;
    private OnBuildingAreaClickListener onBuildingAreaClickListener;

    public void setOnBuildingAreaClickListener(OnBuildingAreaClickListener onBuildingAreaClickListener) {
        this.onBuildingAreaClickListener = onBuildingAreaClickListener;
    }

    public BuildingAreaView(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        floorSpaces = new ArrayList<>();
    }


    public View createView() {
        View view = inflater.inflate(R.layout.view_house_type, null);
        view.findViewById(R.id.mClearView).setOnClickListener(this);
        view.findViewById(R.id.mConfirmView).setOnClickListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4)); // 每行四个确定筛选条件
        recyclerView.setHasFixedSize(true);

        adapter = new FilterAreaAdapter();
        recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(this);
        return view;
    }

    public void bindView() {
        List<String> priceNames = Arrays.asList(ResourceUtils.getResArrays(R.array.building_area));
        if (priceNames.size() == 0)
            return;

        Integer[][] buildingArea = FilterDataUtils.getBuildingArea();

        List<FilterDto> filterDtos = new ArrayList<>();
        for (int i = 0; i < priceNames.size(); i++) {
            // Names and ranges are paired by index, so getBuildingArea must hold at least as many
            // rows as the resource array; only index 0 starts selected, matching lastPosition's
            // initial 0.
            FilterDto dto = new FilterDto(i == 0, priceNames.get(i), buildingArea[i]); // 默认选中第一项
            filterDtos.add(dto);
        }
        adapter.setNewData(filterDtos);
    }

    // 点击列表项事件
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 两次点击同一项时不处理
        if (position == lastPosition && !cleared) {
            return;
        }
        // 更新之前点击的
        ((FilterDto) this.adapter.getData().get(lastPosition)).setSelected(false);
        // 修改新的点击项
        ((FilterDto) this.adapter.getData().get(position)).setSelected(true);

        // Example: with lastPosition 2, tapping row 5 deselects row 2, selects row 5, redraws both
        // rows and sets lastPosition to 5; cleared is dropped because a row is selected again.
        this.adapter.notifyItemChanged(lastPosition);
        this.adapter.notifyItemChanged(position);
        lastPosition = position;
        cleared = false;
    }

    // 点击 清空或确认事件
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.mClearView:
                cleanViewState();
                break;
            case R.id.mConfirmView:
                setResultData();
                break;
        }
    }


    // 设置结果数据
    private void setResultData() {
        if (onBuildingAreaClickListener != null) {
            // The reported range comes from the row at lastPosition, and its Integer[] parameter
            // is copied into an ArrayList: a row holding {50, 90} is reported as [[50, 90]]
            // together with that row's name.
            FilterDto result = (FilterDto) this.adapter.getData().get(lastPosition);
            Integer[] floorSpace = (Integer[]) result.getParameter();
            ArrayList<Integer> list = new ArrayList<>(floorSpace.length);
            Collections.addAll(list, floorSpace);

            floorSpaces.clear();
            floorSpaces.add(list);
            onBuildingAreaClickListener.onAreaClick(floorSpaces, result.getName());
        }
    }

    // 清空状态
    private void cleanViewState() {
        cleared = true;
        for (int i = 0; i < adapter.getData().size(); i++) {
            ((FilterDto) adapter.getData().get(i)).setSelected(false);
        }
        adapter.notifyDataSetChanged();
        if (onBuildingAreaClickListener != null) {
            // A null list with an empty name is how a cleared area filter is reported.
            onBuildingAreaClickListener.onAreaClick(null, "");
        }
    }
}
