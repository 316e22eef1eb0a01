/*
 * Builds the footer_index_sell view and registers itself as the click handler of its mMoreView
 * child; setTransferType only stores a value in transferType.
 */
package com.zenvitor.kzsc.house.fragment.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.zenvitor.kzsc.R;

public class FooterIndexHouse implements View.OnClickListener {
    private Activity mContext;
    private LayoutInflater inflater;
    private int transferType = 0;

    public FooterIndexHouse(Activity context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public View createView() {
        // With a null root, the layout's own root parameters take effect only once the caller adds
        // the view to a parent.
        View itemView = inflater.inflate(R.layout.footer_index_sell, null);
        itemView.findViewById(R.id.mMoreView).setOnClickListener(this);
        return itemView;
    }
    public void setTransferType(int transferType){
        this.transferType = transferType;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
