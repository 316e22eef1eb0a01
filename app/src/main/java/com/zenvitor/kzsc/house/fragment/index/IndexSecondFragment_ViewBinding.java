/*
 * Connects IndexSecondFragment's @BindView fields and its @OnClick handler to the inflated layout.
 * Each view is looked up by id as required and cast to its field type, and the three bar buttons
 * get debouncing listeners that forward to onClick. The kept view references let unbind detach
 * those listeners. After unbind the fragment's fields are null, and a second call throws.
 */
package com.zenvitor.kzsc.house.fragment.index;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.base.BaseRefrshFragment_ViewBinding;
import com.zenvitor.kzsc.house.widget.HeadNormal;

public class IndexSecondFragment_ViewBinding extends BaseRefrshFragment_ViewBinding {
  private IndexSecondFragment target;

  /**
   * These three fields hold the clickable views, radioButton, tv_saleCount and tv_filter in that
   * order, so unbind can remove their click listeners.
   */
  private View view7f0906c2;

  private View view7f0906df;

  private View view7f090665;

  public IndexSecondFragment_ViewBinding(IndexSecondFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout, and its message names the field
    // and method that need the view.
    view = Utils.findRequiredView(source, R.id.radioButton, "field 'radioButton' and method 'onClick'");
    target.radioButton = Utils.castView(view, R.id.radioButton, "field 'radioButton'", RadioButton.class);
    view7f0906c2 = view;
    // The listener forwards to onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headNormal = Utils.findRequiredViewAsType(source, R.id.head_shop_title, "field 'headNormal'", HeadNormal.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_saleCount, "field 'tv_saleCount' and method 'onClick'");
    target.tv_saleCount = Utils.castView(view, R.id.tv_saleCount, "field 'tv_saleCount'", RadioButton.class);
    view7f0906df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tv_filter' and method 'onClick'");
    target.tv_filter = Utils.castView(view, R.id.tv_filter, "field 'tv_filter'", RadioButton.class);
    view7f090665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_linear = Utils.findRequiredView(source, R.id.tv_linear, "field 'tv_linear'");
  }

  @Override
  public void unbind() {
    IndexSecondFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButton = null;
    target.headNormal = null;
    target.radioGroup = null;
    target.tv_saleCount = null;
    target.tv_filter = null;
    target.tv_linear = null;

    // Removing the listeners means the views no longer reach the fragment after unbind.
    view7f0906c2.setOnClickListener(null);
    view7f0906c2 = null;
    view7f0906df.setOnClickListener(null);
    view7f0906df = null;
    view7f090665.setOnClickListener(null);
    view7f090665 = null;

    super.unbind();
  }
}
