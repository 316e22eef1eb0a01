/*
 * A full-width dialog pinned to the bottom edge that shows dialog_invoice_layout and closes when
 * its iv_receipt_dialog image is tapped. The constructor only stores the two cancel flags.
 * onCreate applies them along with the layout, gravity and window size, so everything takes effect
 * when the dialog is first created.
 */
package com.zenvitor.kzsc.house.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zenvitor.kzsc.R;

public class BottomOrderDialog extends Dialog {
    private Context context;

    /**
     * The first flag goes to setCancelable and the second to setCanceledOnTouchOutside.
     */
    public BottomOrderDialog(Context context, boolean iscancelable, boolean isBackCancelable) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.isBackCancelable = isBackCancelable;
        this.iscancelable = iscancelable;
    }

    /**
     * Set in the constructor and read only in onCreate.
     */
    private boolean iscancelable, isBackCancelable;
    private View view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invoice_layout);
        setCancelable(iscancelable);
        setCanceledOnTouchOutside(isBackCancelable);
        Window dialogWindow = this.getWindow();// 得到窗口
        // Bottom gravity plus a MATCH_PARENT width makes the dialog span the screen along the
        // bottom edge. The edited params must be written back with setAttributes to take effect.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;  // 高度
        dialogWindow.setAttributes(lp);
        ((ImageView) findViewById(R.id.iv_receipt_dialog)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the image closes the dialog regardless of the cancel flags.
                dismiss();
            }
        });
    }

    @Override
    protected void onStart() {
        // Adds nothing beyond the superclass behaviour.
        super.onStart();
    }
}
