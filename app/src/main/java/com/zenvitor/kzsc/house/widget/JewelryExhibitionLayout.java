/*
 * A LinearLayout that holds a five-column grid backed by an IndexJewelryAdapter, inflated from a
 * layout in init(). Each of the three constructors stores the context before calling init(), so
 * the grid and adapter exist as soon as construction finishes.
 */
package com.zenvitor.kzsc.house.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.adapter.IndexJewelryAdapter;
import com.zenvitor.kzsc.house.dto.local.IndexjewelryDto;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 我发布的中首轮展示
 * </pre>
 */

public class JewelryExhibitionLayout extends LinearLayout {
    private Context mContext;
    private LayoutInflater inflater;
    private List<IndexjewelryDto> datas = new ArrayList<>();
    private IndexJewelryAdapter adapter;

    public JewelryExhibitionLayout(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public JewelryExhibitionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public JewelryExhibitionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Relies on mContext already being set, which is why every constructor assigns it first.
     */
    public void init() {
        inflater = LayoutInflater.from(mContext);
        // Inflated into this layout, which then holds the grid.
        View view = inflater.inflate(R.layout.view_release, this);
        RecyclerView recyclerView =  view.findViewById(R.id.recyclerview);
        // Five columns, so twelve items fill rows of 5, 5 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        // With a fixed size, changes to the adapter's contents do not make the RecyclerView
        // re-measure itself.
        recyclerView.setHasFixedSize(true);
        adapter = new IndexJewelryAdapter();
        recyclerView.setAdapter(adapter);
    }


    public void bindData(List<IndexjewelryDto> mRecommendeds) {
    }


}
