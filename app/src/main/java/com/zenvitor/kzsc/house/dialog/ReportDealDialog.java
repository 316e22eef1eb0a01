/*
 * Bottom dialog whose list, shown in the RecyclerView inherited from BottomDialog, is backed by a
 * ReportDealDialogAdapter that starts empty. Tapping an item passes the tapped view and its
 * position to the OnDealClickListener, if one is set, and then closes the dialog.
 */
package com.zenvitor.kzsc.house.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvitor.kzsc.house.adapter.ReportDealDialogAdapter;
import com.zenvitor.kzsc.house.listener.OnDealClickListener;

import java.util.ArrayList;

public class ReportDealDialog extends BottomDialog
        implements BaseQuickAdapter.OnItemClickListener {

    private ReportDealDialogAdapter adapter;
    private OnDealClickListener onClickListener;

    public void setOnClickListener(OnDealClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public ReportDealDialog(@NonNull Context context) {
        this(context, 0);
    }

    public ReportDealDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        adapter = new ReportDealDialogAdapter(new ArrayList<>());
        adapter.openLoadAnimation();
        // mRecyclerView comes from BottomDialog, so it must already exist once the super
        // constructor returns.
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // dismiss runs even without a listener, so every item tap closes the dialog.
        if (onClickListener != null) {
            onClickListener.onDealReportClick(view, position);
        }
        dismiss();
    }
}
