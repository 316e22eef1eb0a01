/*
 * Wraps a four-column grid of multi-select category chips inside a LinearLayout. Each constructor
 * inflates the layout into this view and wires the grid through init; bindData then replaces the
 * chips with a fresh, unselected list. A tap flips the chip's selected flag and adds or removes
 * its category id in the application-wide categoryIds collection. That collection, not this view,
 * carries the chosen ids to other code.
 */
package com.zenvitor.kzsc.house.widget.dropdownmenu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.adapter.MoreBaseAdapter;
import com.zenvitor.kzsc.house.base.KzApplication;
import com.zenvitor.kzsc.house.dto.ChildCategorysDto;
import com.zenvitor.kzsc.house.dto.SelectDto;
import com.zenvitor.kzsc.house.widget.ImageRecyclerview;
import com.zenvitor.kzsc.house.widget.MediaGridInset;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能介绍： RecyclerView 添加进LinearLayout的自定义View<br/>
 */
public class LinearLayoutRecyclerView extends LinearLayout {

    private MoreBaseAdapter adapter;

    public LinearLayoutRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public LinearLayoutRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LinearLayoutRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public void init(final Context mContext) {
        inflate(mContext, R.layout.linear_recyclerview, this);
        // RecyclerView in linear_recyclerview
        final ImageRecyclerview recyclerView = findViewById(R.id.rv_linear);
        final GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        int largePadding = 30;
        int smallPadding = 4;
        recyclerView.addItemDecoration(new MediaGridInset(smallPadding, largePadding, true));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, the grid takes no part in a parent's nested scroll.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new MoreBaseAdapter();
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                // Selection and membership are toggled independently: the chip's flag is flipped
                // from its current value, and the id is removed if already present, otherwise
                // added. Tapping the same chip twice therefore restores both to where they
                // started.
                SelectDto selectDto = (SelectDto) adapter.getItem(i);
                boolean hasSelected = selectDto.getHasSelected();
                adapter.getData().get(i).setHasSelected(!hasSelected);
                adapter.notifyItemChanged(i);

                ChildCategorysDto mInfocategoryDto = (ChildCategorysDto) selectDto.getObject();
                if (KzApplication.getInstance().categoryIds.contains(mInfocategoryDto.getId())) {
                    KzApplication.getInstance().categoryIds.remove(mInfocategoryDto.getId());
                } else {
                    KzApplication.getInstance().categoryIds.add(mInfocategoryDto.getId());
                }

            }
        });
        recyclerView.setAdapter(adapter);


    }


    /**
     * With isClear the old rows are emptied and redrawn first. New rows always start unselected,
     * and categoryIds is not read here. A null or empty list leaves the grid empty.
     */
    public void bindData(List<ChildCategorysDto> childCategorysList, boolean isClear) {
        List<SelectDto> selectList = new ArrayList<>();
        if (isClear) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        if (adapter != null && null != childCategorysList && childCategorysList.size() > 0) {
            for (ChildCategorysDto category : childCategorysList) {
                selectList.add(new SelectDto(category, false));
            }
        }
        adapter.setNewData(selectList);
    }
}
