/*
 * A dialog fragment with a title and cancel/confirm buttons, built through its Builder. The
 * Builder writes the listener and title straight onto a single fragment instance, which create
 * then returns. CommentDialog_ViewBinding binds the views and the click handler. loadData applies
 * the title when the base class calls it.
 */
package com.zenvitor.kzsc.house.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.base.BaseDialogFragment;
import com.zenvitor.kzsc.house.listener.OnButtonClickListener;

public class CommentDialog extends BaseDialogFragment {

    @BindView(R.id.tv_confirm_dialog)
    TextView tv_confirm_dialog;
    @BindView(R.id.tv_comment_title)
    TextView tv_comment_title;

    /**
     * May be null, in which case confirm just dismisses.
     */
    private OnButtonClickListener rightBtnClickListener;
    private String title;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_comment_dialog;
    }

    @Override
    protected void getIncomingValue() {

    }

    @Override
    protected void initViewAndSetListener() {

    }

    @Override
    protected void loadData() {
        // A null or empty title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(title)) tv_comment_title.setText(title);
    }

    @OnClick({R.id.tv_cancel_dialog, R.id.tv_confirm_dialog})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_dialog://取消
                dismiss();
                break;
            case R.id.tv_confirm_dialog://确认
                // The listener receives the confirm TextView and runs before the dialog is
                // dismissed.
                if (rightBtnClickListener != null) rightBtnClickListener.onButtonClick(tv_confirm_dialog);
                dismiss();
                break;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    public static class Builder {
        /**
         * create returns this same instance every time, so setter calls made after create still
         * change the built dialog.
         */
        private CommentDialog fragment;

        public Builder() {
            fragment = new CommentDialog();
        }

        public Builder setRightBtnClickListener(OnButtonClickListener rightBtnClickListener) {
            fragment.rightBtnClickListener = rightBtnClickListener;
            return this;
        }

        public Builder setTitle(String title) {
            fragment.title = title;
            return this;
        }

        public CommentDialog create() {
            return fragment;
        }

    }
}
