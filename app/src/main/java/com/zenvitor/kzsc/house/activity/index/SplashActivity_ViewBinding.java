/*
 * Binds SplashActivity's ad image and countdown view from the layout and routes clicks on the
 * countdown to onCountViewClicked; unbind clears both fields and the listener, and throws if
 * called a second time.
 */
package com.zenvitor.kzsc.house.activity.index;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.widget.countview.AdCountView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View mAdCountViewRef;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Looks the views up in the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.adver = Utils.findRequiredViewAsType(source, R.id.advert, "field 'adver'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mAdCountView, "field 'mAdCountView' and method 'onCountViewClicked'");
    target.mAdCountView = Utils.castView(view, R.id.mAdCountView, "field 'mAdCountView'", AdCountView.class);
    mAdCountViewRef = view;
    // The debouncing listener filters rapid repeat clicks, so one tap does not trigger
    // onCountViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCountViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.adver = null;
    target.mAdCountView = null;

    mAdCountViewRef.setOnClickListener(null);
    mAdCountViewRef = null;
  }
}
