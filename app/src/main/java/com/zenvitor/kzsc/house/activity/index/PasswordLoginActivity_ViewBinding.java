/*
 * Connects PasswordLoginActivity's annotated fields and its onClick method to views in its layout.
 * The constructor finds each required view by id and casts four of them into the activity's
 * fields. It gives the login button, eye icon, SMS-login link and forgot-password link each a
 * DebouncingOnClickListener that forwards to onClick. It keeps those four clickable views in its
 * own fields so that unbind can detach their listeners and clear every reference.
 */
package com.zenvitor.kzsc.house.activity.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.widget.ClearEditText;

public class PasswordLoginActivity_ViewBinding implements Unbinder {
    private PasswordLoginActivity target;

    /**
     * Held only so that unbind can remove the click listener from each of the four clickable
     * views.
     */
    private View view2131296357;
    private View view2131296841;
    private View view2131297943;
    private View view2131297897;

    public PasswordLoginActivity_ViewBinding(PasswordLoginActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when binding happens.
        this(target, target.getWindow().getDecorView());
    }

    public PasswordLoginActivity_ViewBinding(final PasswordLoginActivity target, View source) {
        this.target = target;

        View view;
        target.clearPhone = Utils.findRequiredViewAsType(source, R.id.mPhoneEt, "field 'clearPhone'", ClearEditText.class);
        target.mloginPass = Utils.findRequiredViewAsType(source, R.id.mloginPass, "field 'mloginPass'", ClearEditText.class);
        // The action_login view is looked up once and then serves both the field cast and the
        // click listener; the description string names the field and method in the error if the id
        // is absent or the type does not match.
        view = Utils.findRequiredView(source, R.id.action_login, "field 'action_login' and method 'onClick'");
        target.action_login = Utils.castView(view, R.id.action_login, "field 'action_login'", TextView.class);
        view2131296357 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_password_show, "field 'iv_password_show' and method 'onClick'");
        target.iv_password_show = Utils.castView(view, R.id.iv_password_show, "field 'iv_password_show'", ImageView.class);
        view2131296841 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These two links have no field in the activity; only the views are kept here, for
        // removing their listeners later.
        view = Utils.findRequiredView(source, R.id.tv_message_login, "method 'onClick'");
        view2131297943 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onClick'");
        view2131297897 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PasswordLoginActivity target = this.target;
        // Because target is nulled on the first call, a second unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clearPhone = null;
        target.mloginPass = null;
        target.action_login = null;
        target.iv_password_show = null;

        // Clearing the listeners stops these views from holding anonymous listeners that reference
        // the activity.
        view2131296357.setOnClickListener(null);
        view2131296357 = null;
        view2131296841.setOnClickListener(null);
        view2131296841 = null;
        view2131297943.setOnClickListener(null);
        view2131297943 = null;
        view2131297897.setOnClickListener(null);
        view2131297897 = null;
    }
}
