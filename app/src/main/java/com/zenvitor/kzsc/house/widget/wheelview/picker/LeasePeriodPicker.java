/*
 * Builds a two-wheel deposit and payment picker, with a "押" label before the first wheel and a "付"
 * label before the second, each wheel offering 1 through 9. The constructor fills both lists, and
 * makeCenterView builds the row and attaches listeners that store the scrolled index. onSubmit
 * converts the stored indices back to the listed values before calling OnPickListener.
 */
package com.zenvitor.kzsc.house.widget.wheelview.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvitor.kzsc.house.utils.DensityUtil;
import com.zenvitor.kzsc.house.widget.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 租赁时间-月
 */

public class LeasePeriodPicker extends WheelPicker {

    /**
     * Both lists hold 1 to 9, so index i shows the value i+1.
     */
    private List<Integer> firstData = new ArrayList<>();
    private List<Integer> secondData = new ArrayList<>();
    /**
     * Indices into the lists, updated only by the wheel listeners; there is no setter, so both
     * wheels start at the first entry, which is the value 1.
     */
    private int selectedFirstIndex = 0;
    private int selectedSecondIndex = 0;
    private OnPickListener onPickListener;

    public LeasePeriodPicker(Activity activity) {
        super(activity);

        // The lists are filled before the view is built, because makeCenterView reads them.
        this.getIntegerData();
        this.setOffset(4);
        this.setTextSize(18);
    }

    private void getIntegerData() {

        // Starting at 1 gives nine entries, 1..9, with no zero option.
        for (int i = 1; i < 10; i++) {
            firstData.add(i);
            secondData.add(i);
        }
    }

    @Override
    protected View makeCenterView() {

        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);

        TextView firstTxtV = createLabelView();
        // Left padding of 12 dp, converted to pixels, keeps the first label away from the row's
        // left edge.
        firstTxtV.setPadding(DensityUtil.dip2px(12), 0, 0, 0);
        firstTxtV.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        firstTxtV.setText("押");
        linearLayout.addView(firstTxtV);

        WheelView firstWheelView = createWheelView();
        // Zero width with weight 1 makes the two wheels split the space left over after the
        // labels.
        firstWheelView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        linearLayout.addView(firstWheelView);

        TextView secondTxtV = createLabelView();
        secondTxtV.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        secondTxtV.setText("付");
        linearLayout.addView(secondTxtV);

        WheelView secondWheelView = createWheelView();
        secondWheelView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        linearLayout.addView(secondWheelView);

        // Each listener copies the scrolled index into its field, which onSubmit later reads.
        firstWheelView.setItems(firstData, selectedFirstIndex);
        firstWheelView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                selectedFirstIndex = index;
            }
        });

        secondWheelView.setItems(secondData, selectedSecondIndex);
        secondWheelView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                selectedSecondIndex = index;
            }
        });

        return linearLayout;
    }


    /**
     * Looks up values from the stored indices, so index 2 on the first wheel is reported as 3.
     * Nothing is sent when no listener is set.
     */
    @Override
    public void onSubmit() {
        if (onPickListener != null) {
            onPickListener.onPicked(firstData.get(selectedFirstIndex), secondData.get(selectedSecondIndex));
        }
    }

    public void setOnPickListener(OnPickListener onPickListener) {
        this.onPickListener = onPickListener;
    }

    /**
     * Receives the chosen values, first wheel then second, not their indices.
     */
    public interface OnPickListener {

        void onPicked(int first, int second);
    }
}
