/*
 * Shows preset price ranges for sell (type 1) or rent as a four-column grid with single selection,
 * plus two fields for a custom lowest and highest price, and reports the result to
 * OnHousePriceClickListener. createView builds the adapter and fields, and bindView fills the grid
 * and sets the price unit. On confirm, any text in the custom fields takes precedence and becomes
 * a new FilterDto; otherwise the row at lastPosition is reported. Clear deselects all rows and
 * reports null.
 */
package com.zenvitor.kzsc.house.widget.dropdownmenu.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.adapter.FilterPriceAdapter;
import com.zenvitor.kzsc.house.dto.local.FilterDto;
import com.zenvitor.kzsc.house.listener.OnHousePriceClickListener;
import com.zenvitor.kzsc.house.utils.FilterDataUtils;
import com.zenvitor.kzsc.house.utils.ResourceUtils;
import com.zenvitor.kzsc.house.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 价格区间自定义
 */
public class HousePriceView implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    private Context mContext;
    private LayoutInflater inflater;
    private FilterPriceAdapter adapter;
    private OnHousePriceClickListener priceClickListener;

    private EditText mLowestPrice, mHighestPrice; // 自定义价格

    public void setPriceClickListener(OnHousePriceClickListener priceClickListener) {
        this.priceClickListener = priceClickListener;
    }

    public HousePriceView(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Set by bindView: 元 for type 2 and 万 for every other type; it is appended to the names of
     * custom ranges.
     */
    private String unit;
    private TextView tv_price_unit;
    public View createView() {
        View view = inflater.inflate(R.layout.view_house_price, null);

        mLowestPrice = view.findViewById(R.id.mLowestPrice);
        mHighestPrice = view.findViewById(R.id.mHighestPrice);
        view.findViewById(R.id.mClearView).setOnClickListener(this);
        view.findViewById(R.id.mConfirmView).setOnClickListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4)); // 每行四个确定筛选条件
        recyclerView.setHasFixedSize(true);

        adapter = new FilterPriceAdapter();
        recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(this);
        return view;
    }

    public void bindView(int type) {
        // Type 1 loads the sell names and ranges; any other type loads the rent ones.
        List<String> priceNames = Arrays.asList(ResourceUtils.getResArrays(type == 1 ? R.array.price_sell : R.array.price_rent));
        if (priceNames == null || priceNames.size() == 0)
            return;
        unit = (type == 2 ? "元" : "万");

        if (tv_price_unit != null) {
            tv_price_unit.setText("自定义价格("+unit+")");
        }

        List<FilterDto> filterDtos = new ArrayList<>();
        int[][] price = type == 1 ? FilterDataUtils.getPriceSell() : FilterDataUtils.getPriceRent();

        for (int i = 0; i < priceNames.size(); i++) {
            // Names and int[] ranges are paired by index, so the price table needs at least as
            // many rows; row 0 starts selected, matching lastPosition's initial 0.
            FilterDto dto = new FilterDto(i == 0, priceNames.get(i), price[i]); // 默认选中第一项
            filterDtos.add(dto);
        }
        adapter.setNewData(filterDtos);
    }


    // 点击列表项事件
    private int lastPosition;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 两次点击同一项时只保持该项选中
        if (position == lastPosition) {
            ((FilterDto) this.adapter.getData().get(position)).setSelected(true);
            // Re-tapping the same row still sets and redraws it, which matters after a clear has
            // turned its flag off.
            this.adapter.notifyItemChanged(position);
            return;
        }
        // 更新之前点击的
        ((FilterDto) this.adapter.getData().get(lastPosition)).setSelected(false);
        // 修改新的点击项
        ((FilterDto) this.adapter.getData().get(position)).setSelected(true);

        // Both the old and the new row are redrawn, so only one row shows as selected.
        this.adapter.notifyItemChanged(lastPosition);
        this.adapter.notifyItemChanged(position);
        lastPosition = position;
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
        if (priceClickListener != null) {
            String lowestPrice = StringUtils.getViewContent(mLowestPrice);
            String highestPrice = StringUtils.getViewContent(mHighestPrice);
            // If either custom field has text, it overrides the preset grid selection.
            if (!TextUtils.isEmpty(lowestPrice) || !TextUtils.isEmpty(highestPrice)) {
                FilterDto dto = new FilterDto();

                int[] price = new int[2];
                // Example with unit 万: only highest 300 gives "0-300万" and {0, 300}; only lowest
                // 50 gives "50万以上" and {50, Integer.MAX_VALUE}; both give "50-300万" and {50, 300}.
                if (TextUtils.isEmpty(lowestPrice)) {
                    dto.setName("0-" + highestPrice + unit);
                    price[0] = 0;
                    price[1] = Integer.valueOf(highestPrice);

                } else if (TextUtils.isEmpty(highestPrice)) {
                    dto.setName(lowestPrice + unit + "以上");
                    price[0] = Integer.valueOf(lowestPrice);
                    price[1] = Integer.MAX_VALUE;
                } else {
                    dto.setName(lowestPrice + "-" + highestPrice + unit);
                    price[1] = Integer.valueOf(highestPrice);
                    price[0] = Integer.valueOf(lowestPrice);
                }

                dto.setParameter(price);

                priceClickListener.onPriceClick(dto);

                // The fields are emptied after reporting, so the next confirm falls back to the
                // grid row unless new text is entered.
                mLowestPrice.setText("");
                mHighestPrice.setText("");
            } else {
                // The row's selected flag is not checked, so after a clear this still reports the
                // row at lastPosition.
                FilterDto dto = adapter.getItem(lastPosition);
                priceClickListener.onPriceClick(dto);
            }
        }
    }

    // 清空状态
    private void cleanViewState() {
        for (int i = 0; i < adapter.getData().size(); i++) {
            ((FilterDto) adapter.getData().get(i)).setSelected(false);
        }
        adapter.notifyDataSetChanged();
        if (priceClickListener != null) {
            // null tells the listener that the price filter was cleared.
            priceClickListener.onPriceClick(null);
        }
    }
}
