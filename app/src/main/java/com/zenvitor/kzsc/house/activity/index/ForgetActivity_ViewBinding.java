/*
 * Connects ForgetActivity's next button and phone field to views found under a source view, and
 * routes button clicks to its onClick. The one-argument constructor uses the window's decor view
 * as the source, so the content view must already be set. unbind clears everything and can run
 * only once; a second call throws IllegalStateException.
 */
package com.zenvitor.kzsc.house.activity.index;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.widget.ClearEditText;

public class ForgetActivity_ViewBinding implements Unbinder {
	private ForgetActivity target;

	/**
	 * Kept so that unbind can remove the click listener from this same view.
	 */
	private View view7f09006b;

	public ForgetActivity_ViewBinding(ForgetActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
		this.target = target;

		View view;
		// A required lookup throws if the id is missing from the layout. The description string
		// names the field and method in that error.
		view = Utils.findRequiredView(source, R.id.action_next, "field 'action_next' and method 'onClick'");
		target.action_next = Utils.castView(view, R.id.action_next, "field 'action_next'", TextView.class);
		view7f09006b = view;
		// The debouncing listener filters rapid repeated clicks before forwarding them to onClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.mPhoneEt, "field 'mPhoneEt'", ClearEditText.class);
	}

	@Override
	public void unbind() {
		ForgetActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first is what makes a second unbind call throw.
		this.target = null;

		target.action_next = null;

		target.mPhoneEt = null;

		// Removing the listener drops the view's reference to the activity through the anonymous
		// listener.
		view7f09006b.setOnClickListener(null);
		view7f09006b = null;
	}
}
