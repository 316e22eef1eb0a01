/*
 * Variant of the home-screen header whose left element is a text label. It inflates its own layout
 * and maps taps on three children to screens: the right badge container opens the scanner, the
 * left label opens address selection, and the search label opens search. Unlike the other header
 * it keeps no transfer type. Getters expose the children so hosts can change their text or images.
 */
package com.zenvitor.kzsc.house.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.activity.index.ScannerActivity;
import com.zenvitor.kzsc.house.activity.search.SearchFragment;
import com.zenvitor.kzsc.house.fragment.index.ChoiceAddressFragment;
import com.zenvitor.kzsc.house.widget.badgeview.BGABadgeFrameLayout;

/**
 * 描述：首页的 Header
 */


public class HeadIndexLayout extends LinearLayout implements View.OnClickListener {

    private Context context;
    private BGABadgeFrameLayout mRightLayout;
    private ImageView mRightView;
    private TextView mLeftView;
    private TextView mSearchTv;

    public HeadIndexLayout(Context context) {
        this(context, null);
    }

    public HeadIndexLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadIndexLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet paramAttributeSet, int defStyleAttr) {
        // The lookups below need this layout attached to the view first, and each listener call
        // needs its id to exist in that layout.
        inflate(context, R.layout.header_index_layout, this);
        this.context = context;

        mRightLayout = findViewById(R.id.mRightLayout);
        mRightView = findViewById(R.id.mRightView);
        mLeftView = findViewById(R.id.mLeftView);
        mSearchTv = findViewById(R.id.mSearchTv);

        mSearchTv.setOnClickListener(this);
        mLeftView.setOnClickListener(this);
        mRightLayout.setOnClickListener(this);
    }


    public TextView getmLeftView() {
        return mLeftView;
    }

    public ImageView getmRightView() {
        return mRightView;
    }

    public TextView getmSearchTv() {
        return mSearchTv;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mRightLayout:
                // Requires the view to be created with an Activity context, since the cast throws
                // for any other Context.
                ScannerActivity.open((Activity) context);
                break;
            case R.id.mLeftView:
                ChoiceAddressFragment.Companion.open(context);
                break;
            case R.id.mSearchTv:
                // Search is always opened with the fixed type 1 from this header.
                SearchFragment.Companion.open(context, 1);
                break;
        }
    }
}
