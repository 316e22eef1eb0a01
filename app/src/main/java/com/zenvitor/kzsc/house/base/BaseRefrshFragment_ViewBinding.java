/*
 * Connects BaseRefrshFragment's two view fields to views under a given root. The constructor looks
 * up swiperefresh and recyclerView by id and type, and throws if either is missing or of another
 * type. unbind nulls both fields and may run only once; a second call throws IllegalStateException
 * because target is already cleared.
 */
package com.zenvitor.kzsc.house.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.widget.ImageRecyclerview;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseRefrshFragment_ViewBinding implements Unbinder {
  private BaseRefrshFragment target;

  public BaseRefrshFragment_ViewBinding(BaseRefrshFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", ImageRecyclerview.class);
  }

  @Override
  public void unbind() {
    BaseRefrshFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}
