/*
 * Connects IndexFragment to its layout: the constructor looks up required views by id and assigns
 * the fragment's fields, and it routes clicks on image_drop and floating_Action_button to the
 * fragment's onClick through debouncing listeners. unbind reverses this and may run only once.
 */
package com.zenvitor.kzsc.house.fragment.index;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.widget.HeadIndexLayout;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  /**
   * These two views are kept only so unbind can detach their click listeners.
   */
  private View viewFloatingActionButton;

  private View viewImageDrop;

  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.mHeaderLayout, "field 'mHeaderLayout'", HeadIndexLayout.class);
    target.tablayout_index = Utils.findRequiredViewAsType(source, R.id.common_TabLayout_index, "field 'tablayout_index'", SlidingTabLayout.class);
    // image_drop is looked up once and serves both as a field and as a click source, so the error
    // text names both uses.
    view = Utils.findRequiredView(source, R.id.image_drop, "field 'image_drop' and method 'onClick'");
    target.image_drop = Utils.castView(view, R.id.image_drop, "field 'image_drop'", ImageView.class);
    viewImageDrop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.index_viewpager = Utils.findRequiredViewAsType(source, R.id.index_viewpager, "field 'index_viewpager'", ViewPager.class);
    // The floating button is bound for its click only and gets no field in the fragment.
    view = Utils.findRequiredView(source, R.id.floating_Action_button, "method 'onClick'");
    viewFloatingActionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    IndexFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLayout = null;
    target.tablayout_index = null;
    target.image_drop = null;
    target.index_viewpager = null;

    // Listeners are removed so the views no longer hold a reference to the fragment.
    viewImageDrop.setOnClickListener(null);
    viewImageDrop = null;
    viewFloatingActionButton.setOnClickListener(null);
    viewFloatingActionButton = null;
  }
}
