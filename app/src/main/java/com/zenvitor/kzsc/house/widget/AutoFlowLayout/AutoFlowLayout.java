package com.zenvitor.kzsc.house.widget.AutoFlowLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zenvitor.kzsc.house.widget.FlowLayout;

/**
 * A flow layout filled from a FlowAdapter, with one selected item: a tap deactivates the view
 * selected before, activates the tapped one (activation reaches its children, so their state
 * lists show it) and tells the listener.
 */
public class AutoFlowLayout<T> extends FlowLayout {

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    private OnItemClickListener onItemClickListener;
    private View mSelectedView;

    public AutoFlowLayout(Context context) {
        this(context, null);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the views with one per adapter item, in order.
     */
    public void setAdapter(FlowAdapter<T> adapter) {
        clearViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View view = adapter.getView(i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSelectedView != null) mSelectedView.setActivated(false);
                    v.setActivated(true);
                    mSelectedView = v;
                    if (onItemClickListener != null) onItemClickListener.onItemClick(position, v);
                }
            });
            addView(view);
        }
    }

    public void clearViews() {
        removeAllViews();
        mSelectedView = null;
    }

    /**
     * The view that counts as selected, deactivated by the next tap.
     */
    public void setmSelectedView(View view) {
        mSelectedView = view;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
