/*
 * Collects a phone number and passes it to MessageConfirmFragment when the next button is tapped.
 * The button starts disabled. A text watcher on the phone field enables it once the trimmed input
 * reaches 11 characters, and dims and disables it again whenever the input drops below that.
 */
package com.zenvitor.kzsc.house.activity.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.base.BaseActivity;
import com.zenvitor.kzsc.house.fragment.center.MessageConfirmFragment;
import com.zenvitor.kzsc.house.utils.StringUtils;
import com.zenvitor.kzsc.house.widget.ClearEditText;

public class ForgetActivity extends BaseActivity {

    @BindView(R.id.mPhoneEt)
    ClearEditText mPhoneEt;
    @BindView(R.id.action_next)
    TextView action_next;

    /**
     * Starts the screen from any Context with no extras.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, ForgetActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_forget;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        // Starts disabled to match the empty field; only the watcher below turns it on.
        action_next.setEnabled(false);

        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked, after trimming surrounding spaces, not whether the
                // characters are digits. Ten characters keep the button off, and an eleventh turns
                // it on.
                if (s.toString().trim().length() >= 11) {
                    action_next.setEnabled(true);
                    action_next.setAlpha(1.0f);
                } else {
                    // Below 11 characters the button gets the login background, 0.7 alpha and is
                    // disabled. Reaching 11 again restores full alpha.
                    action_next.setBackgroundResource(R.drawable.backgroud_login_btn);
                    action_next.setAlpha(0.7f);
                    action_next.setEnabled(false);
                }
            }
        });

    }

    @OnClick({R.id.action_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_next:
                // The field content is read through StringUtils.getViewContent and handed on with
                // this activity as the host.
                String viewContent = StringUtils.getViewContent(mPhoneEt);
                MessageConfirmFragment.Companion.openFragment(ForgetActivity.this, viewContent);
                break;
        }

    }
}
