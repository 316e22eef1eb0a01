/*
 * Binds MapActivity's location_view field to the required LocationView with id location_view,
 * searching the window decor view unless another root is passed, and unbind later clears that
 * field.
 */
package com.zenvitor.kzsc.house.activity.map;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.widget.LocationView;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    target.location_view = Utils.findRequiredViewAsType(source, R.id.location_view, "field 'location_view'", LocationView.class);
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // Unbinding works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.location_view = null;
  }
}
