/*
 * Displays configuration labels in a four-column grid, each wrapped as an entry that starts
 * unchosen. The string form of bindData splits a comma-separated value and forwards it with
 * selection turned off, while the list form stores the selectable flag and replaces the adapter
 * data. The click listener set up in the constructor reads that flag on every tap. A tap only
 * reaches the adapter's setChoose when the last bind allowed selection, and that call runs on the
 * shared default executor rather than inside the listener.
 */
package com.zenvitor.kzsc.house.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.adapter.HouseConfigAdapter;
import com.zenvitor.kzsc.house.dto.local.ChooseDto;
import com.zenvitor.kzsc.house.dto.local.HouseConfigDto;
import com.zenvitor.kzsc.netcore.thread.CommonThreadPoolFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 房屋配置模块
 */

public class HouseConfigLayout extends LinearLayout {
    private HouseConfigAdapter adapter;
    /**
     * Written by every list bind, so taps do nothing until bindData(list, true) has been called.
     */
    private boolean isCheckeable = false ;
    public HouseConfigLayout(Context context) {
        this(context, null);
    }

    public HouseConfigLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HouseConfigLayout(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context , R.layout.view_house_details_configure, this);
        ImageRecyclerview recyclerview = findViewById(R.id.recyclerview);
        // Four columns, so ten labels fill rows of 4, 4 and 2.
        recyclerview.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerview.setHasFixedSize(true);
        // With nested scrolling off, the grid does not run its own nested scroll inside an
        // enclosing scrolling parent.
        recyclerview.setNestedScrollingEnabled(false);
        adapter = new HouseConfigAdapter();
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                // Read at click time, so a later bind that changes the flag takes effect on the
                // very next tap.
                if(isCheckeable){
                    CommonThreadPoolFactory.getDefaultExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setChoose(position);
                        }
                    });
                }
            }
        });
    }

    /**
     * @param data 房屋配置格式 : "aaa,bbb,ccc"
     */
    public void bindData(String data){
        // Null or empty input returns before the adapter is touched, so the labels already shown
        // stay.
        if(TextUtils.isEmpty(data)){return;}
        String[] houseConfigs = data.split(",");
        // A value made only of commas, such as ",,", splits to zero elements because trailing
        // empty strings are dropped. Inner gaps survive: "a,,b" gives three labels, one of them
        // empty.
        if(houseConfigs.length == 0 ){ return; }
        bindData(Arrays.asList(houseConfigs) , false);
    }
    public void bindData(List<String> data , boolean checkeable){
        // The flag is set even when the list is null or empty and the adapter is left unchanged.
        isCheckeable = checkeable ;
        if (adapter != null && data != null && data.size() > 0) {
            adapter.setNewData(getChooseData(data));
        }
    }
    /**
     * Builds one entry per string in order, each marked unchosen, so duplicate strings become
     * separate entries.
     */
    private List<ChooseDto> getChooseData(List<String> data){
        List<ChooseDto> chooseData = new ArrayList<>() ;
        for (int i = 0 ; i < data.size() ; i++){
            HouseConfigDto dto = new HouseConfigDto(data.get(i)) ;
            chooseData.add(new ChooseDto(false , dto)) ;
        }
        return chooseData ;
    }
}
