/*
 * Shows a refund-reason sheet anchored to the bottom of the screen. The user picks one preset
 * reason from a radio group and can type extra text. When the confirm button is tapped, the
 * combined string goes to the registered CloseDialog. All views are wired in onCreate, so
 * setCloseDialog must be called before the user can press confirm. Confirming does not dismiss the
 * sheet; only the close icon or a cancel does.
 */
package com.zenvitor.kzsc.house.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.utils.StringUtils;

/**
 * 退款的底部
 */

public class BottomRefundDialog extends Dialog {
    /**
     * iscancelable goes to setCancelable, which covers the back key. isBackCancelable goes to
     * setCanceledOnTouchOutside.
     */
    private boolean iscancelable, isBackCancelable;
    private Context context;
    private String title;
    private View view;
    public CloseDialog closeDialog;


    public BottomRefundDialog(@NonNull Context context, boolean iscancelable, boolean isBackCancelable, String title) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.isBackCancelable = isBackCancelable;
        this.iscancelable = iscancelable;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_refund_reason);
        setCancelable(iscancelable);
        setCanceledOnTouchOutside(isBackCancelable);
        Window window = getWindow();
        // Bottom gravity, MATCH_PARENT width and WRAP_CONTENT height pin the dialog to the bottom
        // edge at full width and only as tall as its content. The changed attributes take effect
        // only once written back with setAttributes.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        ImageView iv_dialog_close = findViewById(R.id.iv_dialog_close);
        iv_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView tv_cause = findViewById(R.id.tv_cause);
        tv_cause.setText(title);

        TextView view = findViewById(R.id.tv_confirm_button);//确认按钮
        EditText et_input_content = findViewById(R.id.et_input_content);

        RadioGroup radioGroup = findViewById(R.id.radio_group);
        // This is a one-element array because anonymous listeners can only capture effectively
        // final locals. The radio listener must still change the value that the confirm listener
        // reads later.
        final String[] selectContent = {null};
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id leaves the previous choice unchanged.
                switch (checkedId) {
                    case R.id.rb_one:
                        selectContent[0] = "不想要了";
                        break;
                    case R.id.rb_two:
                        selectContent[0] = "快递/物流一直未送到";
                        break;
                    case R.id.rb_three:
                        selectContent[0] = "快递/物流太慢了";
                        break;
                    case R.id.rb_four:
                        selectContent[0] = "货物破损";
                        break;
                    case R.id.rb_five:
                        selectContent[0] = "其他";
                        break;

                    default:
                        break;
                }
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String viewContent = StringUtils.getViewContent(et_input_content);
                String content;
                // With no radio button checked, the result is just the typed text. With rb_four
                // checked and "abc" typed, it is that reason's string followed directly by "abc",
                // with no separator.
                content = (selectContent[0] == null ? "" : selectContent[0]) + viewContent;

                closeDialog.setCloseData(content);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 底部弹窗回调
     */
    public interface CloseDialog {
        /**
         * Receives the joined reason text. The sheet is still open after this call.
         */
        void setCloseData(String content);
    }

    public void setCloseDialog(CloseDialog closeDialog) {
        this.closeDialog = closeDialog;
    }
}
