/*
 * Builds the house-type filter panel: a four-column grid of single-choice rows loaded from a
 * string array, with clear and confirm buttons. createView inflates the layout and creates the
 * adapter, so it must run before bindView, which fills the rows and selects row 0. Taps only move
 * the selection tracked in lastPosition. Confirm reports the selected row, or null, to the
 * listener, while clear deselects every row and reports null at once.
 */
package com.zenvitor.kzsc.house.widget.dropdownmenu.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.adapter.FilterHouseTypeAdapter;
import com.zenvitor.kzsc.house.dto.local.FilterDto;
import com.zenvitor.kzsc.house.listener.OnHouseTypeClickListener;
import com.zenvitor.kzsc.house.utils.FilterDataUtils;
import com.zenvitor.kzsc.house.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 类的介绍：  房型筛选<br/>
 */
public class HouseTypeView implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    private Context mContext;
    private LayoutInflater inflater;

    //adapter
    private FilterHouseTypeAdapter adapter;
    /**
     * Index of the single selected row, or -1 when none is selected. It starts at 0 to match
     * bindView, which marks row 0 as selected.
     */
    private int lastPosition;
    //回调
    private OnHouseTypeClickListener onHouseTypeClickListener;

    public void setOnHouseTypeClickListener(OnHouseTypeClickListener onHouseTypeClickListener) {
        this.onHouseTypeClickListener = onHouseTypeClickListener;
    }

    public HouseTypeView(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }


    public View createView() {
        View mHouseTypeView = inflater.inflate(R.layout.view_house_type, null);
        mHouseTypeView.findViewById(R.id.mClearView).setOnClickListener(this);
        mHouseTypeView.findViewById(R.id.mConfirmView).setOnClickListener(this);

        //recyclerView
        RecyclerView recyclerView = mHouseTypeView.findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setHasFixedSize(true);
        //adapter
        adapter = new FilterHouseTypeAdapter();
        recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(this);

        return mHouseTypeView;
    }


    public void bindView() {
        // Each row pairs a label with params[i] at the same index, so the parameter array needs at
        // least as many entries as the string array. An empty string array returns early and
        // leaves the adapter untouched.
        List<String> list = Arrays.asList(ResourceUtils.getResArrays(R.array.house_type));
        if (list.size() == 0)
            return;
        int[] params = FilterDataUtils.getHouseType();
        List<FilterDto> datas = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            FilterDto filterDto = new FilterDto(i == 0, list.get(i), params[i]);
            datas.add(filterDto);
        }
        adapter.setNewData(datas);
        // Reset to match the row built as selected above, undoing any earlier clear that set it to
        // -1.
        lastPosition = 0;
    }


    /**
     * Item的单个点击事件
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Retapping the selected row changes nothing. Otherwise the old row is unselected and
        // redrawn first, then the new one is marked. For example, tapping row 2 while row 0 is
        // selected clears row 0, marks row 2 and sets lastPosition to 2. No callback fires until
        // confirm.
        if (position == lastPosition)
            return;
        // Skipped after a clear, when lastPosition is -1 and no row is marked.
        if (lastPosition >= 0) {
            this.adapter.getData().get(lastPosition).setSelected(false);
            this.adapter.notifyItemChanged(lastPosition);
        }
        this.adapter.getData().get(position).setSelected(true);
        this.adapter.notifyItemChanged(position);
        lastPosition = position;
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; only the two buttons wired in createView reach here.
        switch (view.getId()) {
            case R.id.mClearView://清除的回调

                cleanViewState();
                break;
            case R.id.mConfirmView://确定的回调
                setResultData();
                break;
        }
    }

    /**
     * 回调参数
     */
    private void setResultData() {
        // Confirm reports the row at lastPosition, or null when none is selected. The listener is
        // optional, and nothing is sent when it is unset.
        if (onHouseTypeClickListener != null) {
            onHouseTypeClickListener.onTypeClick(lastPosition < 0 ? null : adapter.getData().get(lastPosition));
        }
    }

    /**
     * 清除房型筛选
     */
    private void cleanViewState() {
        // Every row is unselected, not just the one at lastPosition, and a single full refresh
        // redraws them all. The listener then gets null straight away, without waiting for
        // confirm.
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.getData().get(i).setSelected(false);
        }
        lastPosition = -1;
        adapter.notifyDataSetChanged();
        if (onHouseTypeClickListener != null) {
            onHouseTypeClickListener.onTypeClick(null);
        }
    }

}
