/*
 * Builds the header view for the house index page by inflating a layout and registering itself as
 * the click listener for its three layout areas, whose clicks are routed through one onClick by
 * view id. A transfer type can be stored on it separately through setTransferType.
 */
package com.zenvitor.kzsc.house.fragment.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.zenvitor.kzsc.R;

/**
 * 房产首页
 */
public class HeaderIndexHouse implements View.OnClickListener {
    private Activity mContext;
    private LayoutInflater inflater;

    private int transferType = 0;

    public HeaderIndexHouse(Activity context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public View createView() {
        // The null root means the layout is not attached here; the caller adds the returned view
        // itself.
        View view = inflater.inflate(R.layout.header_index_sell_rent, null);
        // Each registered id must have a case in onClick below for its click to be handled there.
        view.findViewById(R.id.mLookLayout).setOnClickListener(this);
        view.findViewById(R.id.mFollowLayout).setOnClickListener(this);
        view.findViewById(R.id.mAllHouseLayout).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLookLayout:
                break;
            case R.id.mFollowLayout:
                break;
            case R.id.mAllHouseLayout:

                break;
        }
    }

    public void setTransferType(int type) {
        this.transferType = type;
    }
}
