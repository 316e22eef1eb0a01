/*
 * Builds the listing-source filter as a vertical single-choice list loaded from a string array.
 * createView creates the adapter and must run before bindView, which fills the rows and marks row
 * 0 as selected. Each tap on a new row moves the selection and reports that row to the listener
 * immediately, with no confirm step.
 */
package com.zenvitor.kzsc.house.widget.dropdownmenu.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.adapter.FilterReleaseAdapter;
import com.zenvitor.kzsc.house.dto.local.FilterDto;
import com.zenvitor.kzsc.house.listener.OnReleaseClickListener;
import com.zenvitor.kzsc.house.utils.FilterDataUtils;
import com.zenvitor.kzsc.house.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 功能介绍：房源来源
 */
public class ReleaseView implements BaseQuickAdapter.OnItemClickListener {

    private Context mContext;
    private LayoutInflater inflater;

    //adapter
    private FilterReleaseAdapter adapter;
    /**
     * Index of the selected row; its default of 0 matches the row bindView marks as selected.
     */
    private int lastPosition;
    //回调
    private OnReleaseClickListener onReleaseClickListener;

    public void setOnReleaseClickListener(OnReleaseClickListener onReleaseClickListener) {
        this.onReleaseClickListener = onReleaseClickListener;
    }

    public ReleaseView(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }


    public View createView() {
        View mReleaseView = inflater.inflate(R.layout.view_release, null);

        //recyclerView
        RecyclerView recyclerView = mReleaseView.findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        //adapter
        adapter = new FilterReleaseAdapter();
        recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(this);

        return mReleaseView;
    }


    public void bindView() {
        List<String> list = Arrays.asList(ResourceUtils.getResArrays(R.array.release_filter));
        if (list.size() == 0)
            return;
        // Rows take params[i] by index, so the parameter array needs an entry for every label. An
        // empty label array returns early and leaves the adapter untouched.
        int[] params = FilterDataUtils.getRealeaseType();
        List<FilterDto> datas = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            FilterDto filterDto = new FilterDto(i == 0, list.get(i), params[i]);
            datas.add(filterDto);
        }
        adapter.setNewData(datas);
    }


    /**
     * Item的单个点击事件
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Retapping the selected row sends nothing. Otherwise, for example when tapping row 1
        // while row 0 is selected, row 0 is unselected, row 1 is marked, both are redrawn,
        // lastPosition is set to 1 and row 1 is reported.
        if (position == lastPosition)
            return;
        this.adapter.getData().get(lastPosition).setSelected(false);
        this.adapter.getData().get(position).setSelected(true);
        this.adapter.notifyItemChanged(lastPosition);
        this.adapter.notifyItemChanged(position);
        lastPosition = position;
        setResultData();
    }

    /**
     * 回调参数
     */
    private void setResultData() {
        // Reports the row at lastPosition, so it must run after lastPosition is updated. With no
        // listener, nothing is sent.
        if (onReleaseClickListener != null) {
            onReleaseClickListener.onRelease(adapter.getData().get(lastPosition));
        }
    }

}
