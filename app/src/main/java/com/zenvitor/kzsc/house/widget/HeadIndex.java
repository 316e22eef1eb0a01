/*
 * Home-screen header that inflates its own layout and holds a badge container, two images and a
 * search label. Taps on the left image open the scanner screen, and taps on the search label open
 * the search screen with the last transfer type the host set. The host should therefore call
 * setTransferType before the user can tap. The badge on the right container is driven by
 * setBadgeForMessgae.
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
import com.zenvitor.kzsc.house.widget.badgeview.BGABadgeFrameLayout;

/**
 * 描述：首页的 Header
 */
public class HeadIndex extends LinearLayout implements View.OnClickListener {

    /**
     * Passed unchanged to the search screen; it stays 0 until setTransferType is called.
     */
    private int transferType;
    private BGABadgeFrameLayout mRightLayout;
    private ImageView mRightView;
    private ImageView mLeftView;
    private TextView mSearchTv;
    private Context context;


    public HeadIndex(Context context) {
        this(context, null);
    }

    public HeadIndex(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadIndex(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflation must come first, because each findViewById below looks up children of the
        // layout just attached to this view.
        inflate(context, R.layout.layout_head_index, this);
        this.context = context;
        mRightLayout = findViewById(R.id.mRightLayout);
        mRightView = findViewById(R.id.mRightView);
        mLeftView = findViewById(R.id.mLeftView);
        mSearchTv = findViewById(R.id.mSearchTv);

        mSearchTv.setOnClickListener(this);
        mLeftView.setOnClickListener(this);
        mRightLayout.setOnClickListener(this);
    }

    public void setTransferType(int transferType) {
        this.transferType = transferType;
    }


    public void setBadgeForMessgae(int numar) {
        if (mRightLayout != null) {
            // Positive counts show the number as text, so 3 becomes the badge "3"; zero and
            // negative counts remove the badge instead.
            if (numar > 0) {
                mRightLayout.showTextBadge("" + numar);
            } else {
                mRightLayout.hiddenBadge();
            }
        }
    }


    public ImageView getmLeftView() {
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
            case R.id.mLeftView:
                // The stored context must be an Activity, because this cast throws
                // ClassCastException for any other Context.
                ScannerActivity.open((Activity) context);
                break;
            case R.id.mSearchTv:
                SearchFragment.Companion.open(context, transferType);
                break;
        }
    }
}
