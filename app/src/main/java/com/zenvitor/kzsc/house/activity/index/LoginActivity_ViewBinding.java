/*
 * Binds LoginActivity's send-code text, message text and PhoneCode view by id, and sends clicks on
 * the send-code view to target.onClick. The clicked view is kept in view7f0906e7 so unbind can
 * detach its listener later. unbind nulls the three target fields and that view, and throws
 * IllegalStateException if bindings were already cleared.
 */
package com.zenvitor.kzsc.house.activity.index;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.widget.recyclerview.PhoneCode;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View view7f0906e7;

    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // A single lookup serves both the field and the click binding, so a missing view fails
        // with a message naming both.
        view = Utils.findRequiredView(source, R.id.tv_sendCode, "field 'tv_sendCode' and method 'onClick'");
        target.tv_sendCode = Utils.castView(view, R.id.tv_sendCode, "field 'tv_sendCode'", TextView.class);
        view7f0906e7 = view;
        // The debouncing listener drops clicks that follow too quickly after one already handled,
        // so a rapid double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
        target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phoneCode'", PhoneCode.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_sendCode = null;
        target.tv_message = null;
        target.phoneCode = null;

        // The anonymous listener captures target, so it is removed here so that the view no longer
        // holds on to the activity.
        view7f0906e7.setOnClickListener(null);
        view7f0906e7 = null;
    }
}
