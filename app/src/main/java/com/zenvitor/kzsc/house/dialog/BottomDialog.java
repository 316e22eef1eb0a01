/*
 * A bottom sheet whose content is a vertical list. The constructor inflates dialog_bottom, gives
 * its RecyclerView a LinearLayoutManager and sets the layout as the content view. Subclasses then
 * only need to attach an adapter to mRecyclerView.
 */
package com.zenvitor.kzsc.house.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zenvitor.kzsc.R;

public class BottomDialog extends BottomSheetDialog {

    protected RecyclerView mRecyclerView;

    public BottomDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * Every instance gets R.style.BottomSheetDialogStyle as its theme.
     */
    public BottomDialog(@NonNull Context context, int theme) {
        super(context, R.style.BottomSheetDialogStyle);

        // Inflated with a null parent because setContentView below supplies the container.
        View parentView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom, null);
        mRecyclerView = parentView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.hasFixedSize();

        setContentView(parentView);
    }

    /**
     * Toggles visibility: it hides the sheet if it is showing and shows it otherwise, so one
     * button can both open and close it.
     */
    public void showDialog() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }
}
