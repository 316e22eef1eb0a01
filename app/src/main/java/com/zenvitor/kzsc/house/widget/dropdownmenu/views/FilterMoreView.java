/*
 * Builds the more-filters panel: a four-column grid of titled sections whose contents depend on
 * type (1 for sell, otherwise rent) and on whether kind is empty (houses) or not (shops).
 * getFilterMoreResouce loads the titles and option lists from resources. bindView turns them into
 * header and option rows and tags each option with a result type. Item taps go to the adapter's
 * setSelectItem. On confirm, setResultData sorts each selected row into the area, orientation,
 * keyword, decoration, rent-way or release-type result by its tag; clear empties all results and
 * reports them.
 */
package com.zenvitor.kzsc.house.widget.dropdownmenu.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.adapter.FilterMoreTypeAdapter;
import com.zenvitor.kzsc.house.dto.local.FilterDto;
import com.zenvitor.kzsc.house.dto.local.FilterMoreTypeDto;
import com.zenvitor.kzsc.house.listener.OnFilterMoreClickListener;
import com.zenvitor.kzsc.house.section.FilterMoreSection;
import com.zenvitor.kzsc.house.utils.FilterDataUtils;
import com.zenvitor.kzsc.house.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 更多筛选
 */
public class FilterMoreView implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    private Context mContext;

    private LayoutInflater inflater;
    private RecyclerView mRecyclerView;
    private FilterMoreTypeAdapter adapter;
    private OnFilterMoreClickListener onFilterMoreClickListener;

    // 结果 集合
    private List<FilterMoreSection> sectionList;
    private List<List<Integer>> floorSpaces; // 建筑面积
    private List<String> orientation; // 朝向
    private List<String> keywords; // 特色
    private List<String> decorations; // 装修
    private List<Integer> openTypes; // 放盘类型
    /**
     * Holds a single value rather than a list; it is null until restoreData first runs, and empty
     * afterwards when no rent way is selected.
     */
    private String rentWay;  // 出租方式

    public FilterMoreView(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        sectionList = new ArrayList<>();
        floorSpaces = new ArrayList<>();
        orientation = new ArrayList<>();
        keywords = new ArrayList<>();
        decorations = new ArrayList<>();
        openTypes = new ArrayList<>();
    }

    /**
     * Empties the result lists in place instead of replacing them, so the listener receives the
     * same list instances on every report.
     */
    private void restoreData() {
        floorSpaces.clear();
        orientation.clear();
        keywords.clear();
        decorations.clear();
        openTypes.clear();
        rentWay = "";
    }


    public void setOnFilterMoreClickListener(OnFilterMoreClickListener onFilterMoreClickListener) {
        this.onFilterMoreClickListener = onFilterMoreClickListener;
    }

    public View createView() {
        View view = inflater.inflate(R.layout.view_filter_more, null);

        view.findViewById(R.id.mClearView).setOnClickListener(this);
        view.findViewById(R.id.mConfirmView).setOnClickListener(this);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4)); // 每行四个确定筛选条件
        mRecyclerView.setHasFixedSize(true);

        return view;
    }


    /**
     * Titles and content lists are built in the same order, and bindView pairs them by index, so
     * each title needs its own content list here. For houses the order is area, orientation,
     * features, decoration, rent way (rent only), elevator, release type. For shops the order is
     * shop features, decoration, elevator, release type.
     */
    protected FilterMoreTypeDto getFilterMoreResouce(int type, String kind) {
        // 更多筛选项  検索項目
        List<String> titleSection = Arrays.asList(ResourceUtils.getResArrays(TextUtils.isEmpty(kind) ? (type == 1 ? R.array.more_type_sell : R.array.more_type_rent) : R.array.more_store));

        List<List<String>> contentData = new ArrayList<>(); // 固定的从资源中获取，其他的本地定式

        if (TextUtils.isEmpty(kind)) {
            contentData.add(Arrays.asList(ResourceUtils.getResArrays(R.array.building_area))); // 建面面积
            contentData.add(Arrays.asList(ResourceUtils.getResArrays(R.array.orientation_assets))); // 朝向
            contentData.add(Arrays.asList(ResourceUtils.getResArrays(type == 1 ? R.array.special_sell : R.array.special_rent))); // 房屋特色
        } else {
            contentData.add(Arrays.asList(ResourceUtils.getResArrays(R.array.special_shop))); // 商铺特色
        }
        contentData.add(Arrays.asList(ResourceUtils.getResArrays(R.array.decoration))); // 装修
        // The rent-way section exists only for house rentals, which moves elevator and release
        // type one index later; getParamType counts from the end, so those two still get the right
        // tag.
        if (TextUtils.isEmpty(kind)) {
            if (type == 2) {
                contentData.add(Arrays.asList(ResourceUtils.getResArrays(R.array.way_rent))); // 出租方式
            }
        }
        contentData.add(Arrays.asList(ResourceUtils.getResArrays(R.array.elevator))); // 电梯
        contentData.add(Arrays.asList(ResourceUtils.getResArrays(R.array.release_filter))); // 发布类型

        return new FilterMoreTypeDto(titleSection, contentData);
    }


    public void bindView(int type, String kind) {
        FilterMoreTypeDto dto = getFilterMoreResouce(type, kind);
        if (dto == null)
            return;

        // Cleared so that rebinding replaces the rows instead of appending to them; the adapter is
        // also recreated below.
        sectionList.clear();

        // 先处理数据
        List<String> titleSection = dto.getTitleSection();
        if (titleSection == null || titleSection.size() == 0)
            return;

        Integer[][] bulidingArea = FilterDataUtils.getBuildingArea(); // 面积
        FilterDataUtils.getRealeaseTypeMore(); // 发布类型


        for (int i = 0; i < titleSection.size(); i++) {
            // A section with an empty option list gets no header either.
            List<String> contentList = dto.getContentData().get(i);
            if (contentList == null || contentList.size() == 0)
                continue;

            sectionList.add(new FilterMoreSection(true, titleSection.get(i))); // 添加头部

            for (int i2 = 0; i2 < contentList.size(); i2++) {
                if (TextUtils.isEmpty(kind)) {
                    // Area options carry the Integer[] range from getBuildingArea at the same
                    // index, so that array must be at least as long as the area resource; these
                    // rows are built without a getParamType tag.
                    if (i == 0) {
                        // 建面面积的TAB才存入面积参数  其余的为本地定式
                        sectionList.add(new FilterMoreSection(new FilterDto(false, contentList.get(i2), bulidingArea[i2])));
                    } else {
                        // The item's parameter is its own label, and the last argument is the
                        // result type derived from the section index i. setResultData sorts items
                        // by that type, so reordering the sections changes which result list an
                        // item lands in.
                        sectionList.add(new FilterMoreSection(new FilterDto(false, contentList.get(i2), contentList.get(i2), getParamType(kind, i, dto.getContentData().size()))));
                    }
                } else {
                    // Shop sections go through getParamType with an offset of 2, so shop features
                    // map to keywords (2) and decoration maps to decorations (3).
                    sectionList.add(new FilterMoreSection(new FilterDto(false, contentList.get(i2), contentList.get(i2), getParamType(kind, i, dto.getContentData().size()))));
                }

            }
        }

        adapter = new FilterMoreTypeAdapter(sectionList);
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(this);
    }


    // 点击 item事件
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.adapter.setSelectItem(position);
    }


    // 重置 和 确定事件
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


    // 清空状态
    private void cleanViewState() {

        restoreData();
        // Only option rows are reset; headers carry no selection.
        for (int i = 0; i < adapter.getData().size(); i++) {
            FilterMoreSection section = this.adapter.getData().get(i);
            // 是否是TAB的内容
            if (section.isHeader)
                continue;

            section.t.setSelected(false);
        }
        adapter.notifyDataSetChanged();
        if (onFilterMoreClickListener != null) {
            // Reports the emptied lists and an empty rent way, so a reset reaches the listener
            // without a confirm.
            onFilterMoreClickListener.onFilterMoreSelected(floorSpaces, orientation, keywords, decorations, rentWay, openTypes);
        }
    }

    // 设置结果数据
    private void setResultData() {

        // Results are rebuilt from scratch on each confirm, using the selected flags kept on the
        // rows.
        restoreData();
        for (int i = 0; i < this.adapter.getData().size(); i++) {
            FilterMoreSection section = this.adapter.getData().get(i);

            // 是否是TAB的内容
            if (section.isHeader)
                continue;
            FilterDto dto = section.t;
            if (!dto.isSelected())
                continue;

            // Tag -1 (elevator) matches no branch, so a selected elevator option is not reported.
            if (dto.getParamType() == 0) {
                Integer[] floorSpace = (Integer[]) dto.getParameter();
                ArrayList<Integer> list = new ArrayList<>(floorSpace.length);
                Collections.addAll(list, floorSpace);

                floorSpaces.add(list);
            } else if (dto.getParamType() == 1) {
                orientation.add((String) dto.getParameter());
            } else if (dto.getParamType() == 2) {
                keywords.add((String) dto.getParameter());
            } else if (dto.getParamType() == 3) {
                decorations.add((String) dto.getParameter());
            } else if (dto.getParamType() == 4) {
                // Only one rent way is kept; if several rows are selected, the last one in list
                // order wins.
                rentWay = (String) dto.getParameter();
            } else if (dto.getParamType() == 5) {
                // Release type is reported as a code derived from the row's name, not from its
                // parameter.
                openTypes.add(getReleaseType(dto.getName()));
            }
        }

        if (onFilterMoreClickListener != null) {
            onFilterMoreClickListener.onFilterMoreSelected(floorSpaces, orientation, keywords, decorations, rentWay, openTypes);
        }

    }

    /**
     * Maps the three known names to 0, 1 and 2, and any other name also to 0; a null name would
     * make the string switch throw a NullPointerException.
     */
    private int getReleaseType(String name) {
        switch (name) {
            case "全部":
                return 0;
            case "管家服务":
                return 1;
            case "业主直通车":
                return 2;
        }
        return 0;
    }

    /**
     * Maps a section index to the result type read by setResultData. The last section is the
     * release type, the one before it is the elevator, which has no result list.
     */
    private int getParamType(String kind, int sectionIndex, int sectionCount) {
        // Example: a house rental has 7 sections, so index 6 gives 5, index 5 gives -1 and index 4
        // (rent way) gives 4; a house sale has 6 sections, so index 3 (decoration) gives 3.
        if (sectionIndex == sectionCount - 1)
            return 5; // 发布类型
        if (sectionIndex == sectionCount - 2)
            return -1; // 电梯
        return TextUtils.isEmpty(kind) ? sectionIndex : sectionIndex + 2;
    }
}
