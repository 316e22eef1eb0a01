/*
 * OrderCommentDialog.Builder stores a title, content text and a confirm listener in one new dialog
 * instance and returns it from create(). When the base class runs loadData, a non-empty title and
 * content replace the texts in the bound views. onClick handles the cancel and confirm views wired
 * with @OnClick. The layout is fragment_order_dialog, and the empty overrides leave the other base
 * hooks with nothing to do.
 */
package com.zenvitor.kzsc.house.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.base.BaseDialogFragment;
import com.zenvitor.kzsc.house.listener.OnButtonClickListener;

/**
 * Dialog with a title, content, and cancel and confirm actions. Values come from Builder and are
 * applied in loadData().
 */
public class OrderCommentDialog extends BaseDialogFragment {

    @BindView(R.id.tv_confirm_dialog)
    TextView tv_confirm_dialog;
    @BindView(R.id.tv_comment_title)
    TextView tv_comment_title;
    @BindView(R.id.tv_comment_content)
    TextView tv_comment_content;

    private OnButtonClickListener rightBtnClickListener;
    private String title;
    private String content;

    @Override
    protected void loadData() {
        // Null or empty keeps the layout's text, so a Builder without setTitle or setContent shows
        // the defaults from fragment_order_dialog.
        if(!TextUtils.isEmpty(title)){
            tv_comment_title.setText(title);
        }

        if(!TextUtils.isEmpty(content)){
            tv_comment_content.setText(content);
        }

    }

    @Override
    protected void getIncomingValue() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order_dialog;
    }

    @Override
    protected void initViewAndSetListener() {

    }


    /**
     * Cancel just dismisses; confirm calls the right-button listener, when set, then dismisses.
     */
    @OnClick({R.id.tv_cancel_dialog, R.id.tv_confirm_dialog})
    public void onClick(View view) {
        // Only the two ids listed in @OnClick reach here; any other id falls through the switch
        // and does nothing.
        switch (view.getId()) {
            case R.id.tv_cancel_dialog:
                dismiss();
                break;
            case R.id.tv_confirm_dialog:
                // The listener receives the tv_confirm_dialog view itself and runs before dismiss.
                if (rightBtnClickListener != null) rightBtnClickListener.onButtonClick(tv_confirm_dialog);
                dismiss();
                break;
        }
    }


    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }

    //构建build对象（dialog对象），动态配置，再返回dialog对象
    public static class Builder {
        /**
         * One instance per Builder: the setters change it, and create() returns it without showing
         * it, so the caller must still call show(FragmentManager, String).
         */
        private OrderCommentDialog fragment = new OrderCommentDialog();

        public Builder setRightBtnClickListener(OnButtonClickListener rightBtnClickListener) {
            fragment.rightBtnClickListener = rightBtnClickListener;
            return this;
        }

        public Builder setTitle(String title) {
            fragment.title = title;
            return this;
        }

        public Builder setContent(String content) {
            fragment.content = content;
            return this;
        }

        public OrderCommentDialog create() {
            return fragment;
        }
    }
}
