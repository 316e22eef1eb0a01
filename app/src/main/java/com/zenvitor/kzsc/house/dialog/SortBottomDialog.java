/*
 * Shows a bottom dialog that lists sort options. Each row pairs a label from a string array
 * resource with the int sort type at the same index from FilterDataUtils, and the first row starts
 * selected. Tapping a row reports that row's type and position to the OnSortClickListener and
 * closes the dialog. The highlighted row is moved only by setSelecPosition, which keeps
 * lastPosition on the selected row.
 */
package com.zenvitor.kzsc.house.dialog;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.adapter.SortDialogAdapter;
import com.zenvitor.kzsc.house.dto.local.FilterDto;
import com.zenvitor.kzsc.house.utils.FilterDataUtils;
import com.zenvitor.kzsc.house.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class SortBottomDialog extends BottomDialog implements BaseQuickAdapter.OnItemClickListener {
    private SortDialogAdapter adapter;
    private OnSortClickListener onSortClickListener;


    /**
     * Index of the row currently flagged selected; its default of 0 matches the first row that
     * getSortMenuData marks selected.
     */
    private int lastPosition;


    public void setOnSortClickListener(OnSortClickListener onSortClickListener) {
        this.onSortClickListener = onSortClickListener;
    }

    public SortBottomDialog(Context context) {
        this(context, 0);
    }

    public SortBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Runs after super, so the inherited mRecyclerView must already exist here or setAdapter
        // fails.
        adapter = new SortDialogAdapter(getSortMenuData());
        adapter.openLoadAnimation();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }


    private List<FilterDto> getSortMenuData() {
        List<FilterDto> MenuData = new ArrayList<>();
        String[] strArrs = ResourceUtils.getResArrays(R.array.sort_array);
        int[] numbers = FilterDataUtils.getSortType();
        if (strArrs.length == 0) {
            return MenuData;
        }

        for (int i = 0; i < strArrs.length; i++) {
            // Only row 0 starts selected; labels and sort types are paired by index, so numbers
            // must have at least as many entries as strArrs.
            MenuData.add(new FilterDto(i == 0?true:false, strArrs[i], numbers[i]));
        }

        return MenuData;
    }

    public interface OnSortClickListener {
        void onSortClick(int type, int position);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the row through the field rather than the adapter parameter; no selection flag
        // changes here.
        FilterDto item = (FilterDto) this.adapter.getItem(position);
        if (item == null) {
            return;
        }
        if (onSortClickListener != null) {
            onSortClickListener.onSortClick((int) item.getParameter(), position);
        }
        dismiss();
    }

    /**
     * 设置选中项
     */
    public void setSelecPosition(int lastPosition) {
        // Example: with lastPosition 0, passing 2 clears row 0, flags row 2, redraws both and
        // stores 2; passing the current index clears and then re-flags the same row, so it stays
        // selected.
        if(adapter != null){
            ((FilterDto) adapter.getData().get(this.lastPosition)).setSelected(false);
            ((FilterDto) adapter.getData().get(lastPosition)).setSelected(true);
            adapter.notifyItemChanged(this.lastPosition);
            adapter.notifyItemChanged(lastPosition);
            this.lastPosition = lastPosition;
        }
    }
}
