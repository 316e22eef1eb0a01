/*
 * Finds GuideActivity's banner under a source view, which defaults to the window's decor view, and
 * assigns it to mBanner. unbind clears that field and throws IllegalStateException if called a
 * second time.
 */
package com.zenvitor.kzsc.house.activity.index;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.widget.lbanners.LMBanners;

public class GuideActivity_ViewBinding implements Unbinder {
	private GuideActivity target;

	public GuideActivity_ViewBinding(GuideActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public GuideActivity_ViewBinding(GuideActivity target, View source) {
		this.target = target;

		// Throws if the id is missing from the layout or the view is not an LMBanners.
		target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", LMBanners.class);
	}

	@Override
	public void unbind() {
		GuideActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mBanner = null;
	}
}
