/*
 * Bottom sheet that lists ActivitiesDto entries in a vertical RecyclerView backed by
 * ActivitysAdapter. The constructor inflates activitys_dialog, hooks the close icon to onClick and
 * installs the adapter once. setData later swaps the list, and showDialog toggles whether the
 * sheet is visible.
 */
package com.zenvitor.kzsc.house.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.adapter.ActivitysAdapter;
import com.zenvitor.kzsc.house.dto.ActivitiesDto;

import java.util.List;

public class OrderShowDialog extends BottomSheetDialog implements DialogInterface.OnDismissListener,
        View.OnClickListener {

    private ActivitysAdapter adapter = null;

    public OrderShowDialog(@NonNull Context context) {
        // Theme 0 leaves the choice of theme to BottomSheetDialog.
        this(context, 0);
    }

    public OrderShowDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // Inflated with no parent, because setContentView below attaches it to the sheet.
        View view = LayoutInflater.from(context).inflate(R.layout.activitys_dialog, null);
        view.findViewById(R.id.im_dialog_close).setOnClickListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.ry_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ActivitysAdapter();
        recyclerView.setAdapter(adapter);
        this.setOnDismissListener(this);
        this.setContentView(view);
    }

    public void showDialog() {
        // Toggle: a showing dialog is closed and a hidden one is shown.
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    public void setData(List<ActivitiesDto> data) {
        // Null is ignored and the current list stays, while an empty list does replace it.
        if (data == null) {
            return;
        }
        adapter.setNewData(data);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener, and any other id is ignored.
        if(v.getId()==R.id.im_dialog_close){
            dismiss();
        }
    }
}
