/*
 * Links the fragment's two view fields to views in the inflated layout by id, failing at bind time
 * if a view is missing or has the wrong type. unbind nulls both fields and may only be called
 * once.
 */
package com.zenvitor.kzsc.house.fragment.index;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvitor.kzsc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TabFirstFragment_ViewBinding implements Unbinder {
  private TabFirstFragment target;

  public TabFirstFragment_ViewBinding(TabFirstFragment target, View source) {
    this.target = target;

    target.recommendRecyclerview = Utils.findRequiredViewAsType(source, R.id.likeRecyclerview, "field 'recommendRecyclerview'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TabFirstFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendRecyclerview = null;
    target.smartRefreshLayout = null;
  }
}
