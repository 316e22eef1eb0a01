/*
 * Builds the parking price filter panel, where a wheel of preset ranges and a two-thumb range
 * slider both edit one shared FilterDto. createView inflates the layout and must run before
 * bindView, which sets the slider scale and labels for rent or sale and loads the presets. Picking
 * a wheel row moves the slider, and every slider change rewrites the label texts and the
 * FilterDto's name and parameter. Confirm hands that FilterDto to the listener.
 */
package com.zenvitor.kzsc.house.widget.dropdownmenu.views;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.dto.local.FilterDto;
import com.zenvitor.kzsc.house.listener.OnParkPriceClickListener;
import com.zenvitor.kzsc.house.utils.FilterDataUtils;
import com.zenvitor.kzsc.house.utils.ResourceUtils;
import com.zenvitor.kzsc.house.widget.RangeSeekBar.OnRangeChangedListener;
import com.zenvitor.kzsc.house.widget.RangeSeekBar.RangeSeekBar;
import com.zenvitor.kzsc.house.widget.wheelview.WheelView;

import java.util.Arrays;
import java.util.List;

/**
 * 类的介绍：停车价格
 */
public class ParkPriceView implements View.OnClickListener, OnRangeChangedListener {

    /**
     * Held per instance and set by this view's bindView call. A right value at
     * or above LIMIT is shown as 无限.
     */
    private int LIMIT = 0;
    private static int MIN = 0;

    private Context mContext;
    private LayoutInflater inflater;

    private WheelView wheelView;
    private TextView mLowestPrice;
    private TextView mHighestPrice;
    private RangeSeekBar mRangePrice;
    //params
    private FilterDto filterDto;
    private String unit;
    private String tabString;
    private int[] pricePark;
    private int[][] price;
    private StringBuilder sb = new StringBuilder();
    private OnParkPriceClickListener onParkPriceClickListener;

    public void setOnParkPriceClickListener(OnParkPriceClickListener onParkPriceClickListener) {
        this.onParkPriceClickListener = onParkPriceClickListener;
    }

    public ParkPriceView(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }


    public View createView() {
        View mRenderPriceView = inflater.inflate(R.layout.view_price_park, null);
        mLowestPrice = mRenderPriceView.findViewById(R.id.mLowestPrice);
        mHighestPrice = mRenderPriceView.findViewById(R.id.mHighestPrice);
        wheelView = mRenderPriceView.findViewById(R.id.mWheelView);
        setWheelView();
        mRangePrice = mRenderPriceView.findViewById(R.id.mRangePrice);
        mRangePrice.setOnRangeChangedListener(this);
        mRenderPriceView.findViewById(R.id.mConfirmView).setOnClickListener(this);
        return mRenderPriceView;
    }

    private void setWheelView() {
        wheelView.setVisibleItemCount(7);//设置显示行数
        wheelView.setLineSpaceMultiplier(2.0f);

        //文字尺寸
        wheelView.setTextPadding(-1);
        wheelView.setTextSize(16F);
        wheelView.setTypeface(Typeface.DEFAULT);
        wheelView.setTextColor(0xffbbbbbb, 0xff00bf93);

        //隐藏分割线
        WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
        dividerConfig.setVisible(false);
        wheelView.setDividerConfig(dividerConfig);

        wheelView.setOffset(3);
        wheelView.setCycleDisable(true);//不循环
        wheelView.setGravity(Gravity.CENTER);

        wheelView.setUseWeight(true);
        wheelView.setTextSizeAutoFit(true);

    }


    /**
     * 价格 刻度值
     * markTextStep 刻度间步长
     * count 总共刻度数
     */
    private CharSequence[] getMarkTextArray(int markTextStep, int count) {
        // Builds labels 0, step, 2·step and so on for count ticks. For sale, bindView passes step
        // 100 and count 13, giving 0 through 1200.
        CharSequence[] array = new CharSequence[count];

        for (int i = 0; i < count; i++) {
            int n = i * markTextStep;
            array[i] = String.valueOf(n);
        }
        return array;
    }

    /**
     * type 为 2 时是租金，否则是总价
     */
    public void bindView(int type) {
        final List<String> list = Arrays.asList(ResourceUtils.getResArrays(type == 2 ? R.array.park_price_rent : R.array.park_price_sell));
        price = type == 2 ? FilterDataUtils.getPriceParkRent() : FilterDataUtils.getPriceParkSell();
        unit = type == 2 ? "元" : "万";
        tabString = type == 2 ? "租金" : "总价";
        // For rent the slider runs 0..10000 with 101 tick labels, and a right value of 9901 or
        // more reads 无限. For sale it runs 0..1200 with 13 labels, and 1001 or more reads 无限.
        LIMIT = type == 2 ? 9901 : 1001;
        int maxProgress = type == 2 ? 10000 : 1200;
        CharSequence[] charSequence = getMarkTextArray(100, (maxProgress + 100) / 100);
        mRangePrice.setTickMarkTextArray(charSequence);//设置刻度文字
        mRangePrice.setTickMarkNumber(charSequence.length - 1);//设置刻度
        mRangePrice.setMaxProgress(maxProgress);//设置滚动条刻度的最大值
        // The slider scale is set even when no presets load. In that case filterDto stays null, so
        // slider moves update only the texts and confirm passes null.
        if (list.size() == 0 || price.length == 0)
            return;
        filterDto = new FilterDto();
        pricePark = new int[2];
        //loop data
        wheelView.setItems(list, 3);
        wheelView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int position) {
                // Row 0 selects the whole scale, the last row runs from its lower bound to the
                // maximum, and other rows use both bounds. The name and parameter set here are
                // overwritten by any later onRangeChanged call.
                filterDto.setName(list.get(position));
                filterDto.setParameter(price[position]);
                float left = 0, right = maxProgress;
                if (position == 0) {
                    left = 0;
                    right = maxProgress;
                } else if (position == list.size() - 1) {
                    left = price[position][0];
                    right = maxProgress;
                } else {
                    left = price[position][0];
                    right = price[position][1];
                }
                mRangePrice.setValue(left, right);
            }
        });
        // The slider opens on preset row 3's bounds, the same index passed to setItems above.
        mRangePrice.setValue(price[3][0], price[3][1]);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.mConfirmView) {//确定的回调
            setResultData();
        }
    }

    private void setResultData() {
        // Confirm sends the shared filterDto as last edited; nothing is sent without a listener.
        if (onParkPriceClickListener != null)
            onParkPriceClickListener.onParkPrice(filterDto);
    }

    @Override
    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
        // The builder is reused for every change, so it is emptied first.
        sb.delete(0, sb.length());
        // Values below 1 (for the right thumb, up to 1) are taken as fractions of the maximum. For
        // example, 0.5 with a maximum of 1200 becomes 600.
        if (leftValue < 1)
            leftValue = leftValue * mRangePrice.getMaxProgress();
        if (rightValue <= 1)
            rightValue = rightValue * mRangePrice.getMaxProgress();
        String leftStr = String.valueOf((int) Math.rint(leftValue));
        String rightStr = rightValue >= LIMIT ? "无限" : (int) Math.rint(rightValue) + unit;
        updatePriceText(leftStr, rightStr);
        if (filterDto == null)
            return;
        // Left at 0 with the right side at or past LIMIT means the full range, so row 0's parameter
        // is used and the tab name becomes the label.
        if (leftValue == 0 && rightValue >= LIMIT) {
            filterDto.setParameter(price[0]);
            sb.append(tabString);
        } else {
            // Example for sale, left 200 and right 1100: since 1100 ≥ 1001 the upper bound becomes
            // Integer.MAX_VALUE, giving {200, Integer.MAX_VALUE} named 200-无限. Left 200 and right
            // 800 give {200, 800} named 200-800万.
            pricePark[0] = (int) Math.rint(leftValue);
            pricePark[1] = rightValue >= LIMIT ? Integer.MAX_VALUE : (int) Math.rint(rightValue);
            // pricePark is one array kept across calls and rewritten in place, so the FilterDto's
            // parameter always holds the latest values.
            filterDto.setParameter(pricePark);
            sb.append(leftStr).append("-").append(rightStr);
        }
        filterDto.setName(sb.toString());
    }

    /**
     * 更新价格区间文字
     */
    private void updatePriceText(CharSequence left, CharSequence right) {
        mLowestPrice.setText(left);
        mHighestPrice.setText(right);
    }

    /**
     * Touch start and stop need no handling; only value changes are used.
     */
    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

    }
}
