/*
 * Builds a four-wheel picker for room counts, each wheel offering 0 through 9 with a text label
 * after it. The constructor fills the four value lists and then configures the WheelPicker base
 * class. makeCenterView lays the wheels and labels out in one horizontal row, starts each wheel at
 * its stored index and attaches a listener that writes the scrolled index back into the matching
 * field. onSubmit then hands the four stored indices to the registered OnPickListener, if one is
 * set.
 */
package com.zenvitor.kzsc.house.widget.wheelview.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvitor.kzsc.house.widget.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 户型选择 室厅卫厨
 */
public class HouseTypePicker extends WheelPicker {

    /**
     * Four parallel value lists, one per wheel, each holding the integers 0 to 9 once the
     * constructor has run.
     */
    private List<Integer> firstData = new ArrayList<>();
    private List<Integer> secondData = new ArrayList<>();
    private List<Integer> thirdData = new ArrayList<>();
    private List<Integer> fourthData = new ArrayList<>();
    /**
     * Current index into each list; starts at 0 and is changed by setSelectedIndex or by the wheel
     * listeners while the user scrolls.
     */
    private int selectedFirstIndex = 0;
    private int selectedSecondIndex = 0;
    private int selectedThirdIndex = 0;
    private int selectedFrourthIndex = 0;
    /**
     * Receives the result in onSubmit; may stay null, in which case submitting reports nothing.
     */
    private OnPickListener onPickListener;

    public HouseTypePicker(Activity activity) {
        super(activity);

        // The lists must be filled here, before makeCenterView passes them to the wheels.
        this.getIntegerData();
        this.setOffset(4);
        this.setTitleTextSize(15);
    }

    private void getIntegerData() {

        // Ten entries per list with index i holding value i, so an index always equals the count
        // it shows.
        for (int i = 0; i < 10; i++) {
            firstData.add(i);
            secondData.add(i);
            thirdData.add(i);
            fourthData.add(i);
        }
    }

    /**
     * Each argument is checked against its own list size and silently ignored when outside
     * 0..size-1; for example, passing 12 for the first wheel keeps the previous first index. Only
     * the fields change, so wheels that are already built are not moved.
     */
    public void setSelectedIndex(int firstIndex, int secondIndex, int thirdIndex, int fourIndex) {
        if (firstIndex >= 0 && firstIndex < firstData.size()) {
            selectedFirstIndex = firstIndex;
        }
        if (secondIndex >= 0 && secondIndex < secondData.size()) {
            selectedSecondIndex = secondIndex;
        }
        if (thirdIndex >= 0 && thirdIndex < thirdData.size()) {
            selectedThirdIndex = thirdIndex;
        }
        if (fourIndex >= 0 && fourIndex < fourthData.size()) {
            selectedFrourthIndex = fourIndex;
        }
    }


    @Override
    protected View makeCenterView() {

        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);

        WheelView firstWheelView = createWheelView();
        // Zero width with weight 1 makes the four wheels share the row's leftover width equally,
        // while each label keeps its natural width.
        firstWheelView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        linearLayout.addView(firstWheelView);

        TextView roomTxtV = createLabelView();
        roomTxtV.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        roomTxtV.setText("室");
        linearLayout.addView(roomTxtV);

        WheelView secondWheelView = createWheelView();
        secondWheelView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        linearLayout.addView(secondWheelView);

        TextView hallTxtV = createLabelView();
        hallTxtV.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        hallTxtV.setText("厅");
        linearLayout.addView(hallTxtV);

        WheelView thirdWheelView = createWheelView();
        thirdWheelView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        linearLayout.addView(thirdWheelView);

        TextView kitchenTxtV = createLabelView();
        kitchenTxtV.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        kitchenTxtV.setText("厨");
        linearLayout.addView(kitchenTxtV);


        WheelView fourthWheelView = createWheelView();
        fourthWheelView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        linearLayout.addView(fourthWheelView);

        TextView toiletTxtV = createLabelView();
        toiletTxtV.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        toiletTxtV.setText("卫");
        linearLayout.addView(toiletTxtV);

        // Each wheel starts at the stored index, and its listener keeps the field in sync while
        // scrolling, so onSubmit sees the last position shown.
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

        thirdWheelView.setItems(thirdData, selectedThirdIndex);
        thirdWheelView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                selectedThirdIndex = index;
            }
        });

        fourthWheelView.setItems(fourthData, selectedFrourthIndex);
        fourthWheelView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                selectedFrourthIndex = index;
            }
        });

        return linearLayout;
    }


    /**
     * Reports indices, not values; because the lists are 0..9, an index of 3 means a count of 3.
     * Nothing happens if no listener is set.
     */
    @Override
    public void onSubmit() {
        if (onPickListener != null) {
            onPickListener.onPicked(selectedFirstIndex, selectedSecondIndex, selectedThirdIndex, selectedFrourthIndex);
        }
    }

    public void setOnPickListener(OnPickListener onPickListener) {
        this.onPickListener = onPickListener;
    }

    /**
     * Callback that receives the four indices in wheel order, left to right as laid out in
     * makeCenterView.
     */
    public interface OnPickListener {

        void onPicked(int firstIndex, int secondIndex, int thirdIndex, int fourIndex);
    }
}
