/*
 * Shows communities grouped by first letter as a vertical list of letter headers and community
 * rows, with a side letter bar that jumps to a group. createView inflates the layout and must run
 * before bindView. bindView flattens the groups into sectionList, creates the adapter and wires
 * the letter bar. Tapping a community row passes its community object to OnCommunityClickListener;
 * header rows are ignored.
 */
package com.zenvitor.kzsc.house.widget.dropdownmenu.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.adapter.CommunityGroupListAdapter;
import com.zenvitor.kzsc.house.dto.CommunityBaseDto;
import com.zenvitor.kzsc.house.dto.CommunityGroupDto;
import com.zenvitor.kzsc.house.listener.OnCommunityClickListener;
import com.zenvitor.kzsc.house.section.CommunitySection;
import com.zenvitor.kzsc.house.widget.WaveSideBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 小区列表
 */
public class CommunityGroupsListView implements BaseQuickAdapter.OnItemClickListener {

    private Context mContext;
    private LayoutInflater inflater;

    private RecyclerView mRecyclerView;
    private WaveSideBarView mSideBarView;

    private CommunityGroupListAdapter adapter;
    /**
     * Flat list in display order: one header per non-empty group, followed by that group's
     * communities; filterData appends to it rather than replacing it.
     */
    private List<CommunitySection> sectionList;

    private OnCommunityClickListener listener;

    public void setListener(OnCommunityClickListener listener) {
        this.listener = listener;
    }

    public CommunityGroupsListView(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        sectionList = new ArrayList<>();
    }

    public View createView() {
        View view = inflater.inflate(R.layout.view_community_list, null);

        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mSideBarView = view.findViewById(R.id.side_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setHasFixedSize(true);
        return view;
    }

    public void bindView(List<CommunityGroupDto> list) {
        // Null or empty input leaves the view without an adapter or letter-bar listener, so
        // neither taps nor the letter bar have any effect.
        if (list == null || list.size() == 0)
            return;

        // 数据筛选整理
        filterData(list);

        adapter = new CommunityGroupListAdapter(sectionList);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        mSideBarView.setOnTouchLetterChangeListener(new WaveSideBarView.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // getPositionByLetter returns -1 when no header matches, and in that case the list
                // stays where it is.
                int position = adapter.getPositionByLetter(letter);
                if (position != -1) {
                    mRecyclerView.scrollToPosition(position);
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    // An offset of 0 puts the group's header at the very top of the list instead
                    // of anywhere it happens to become visible.
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }

    /**
     * Example: group A with two communities, group B with none and group C with one give [header
     * A, A1, A2, header C, C1]; B is skipped and gets no header.
     */
    private void filterData(List<CommunityGroupDto> list) {
        for (int i = 0; i < list.size(); i++) {
            CommunityGroupDto dto = list.get(i);
            List<CommunityBaseDto> list1 = dto.getCommunitys();
            if (list1 == null || list1.size() == 0)
                continue;

            sectionList.add(new CommunitySection(true, dto.getFirstLetter()));

            for (int i2 = 0; i2 < list1.size(); i2++) {
                sectionList.add(new CommunitySection(list1.get(i2)));
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the flat sectionList, so it can land on a header as well as on a
        // community.
        CommunitySection section = this.adapter.getItem(position);
        if (section == null || section.isHeader)
            return;


        if (listener != null && section != null)
            listener.onCommunitySelected(section.t);

    }
}
