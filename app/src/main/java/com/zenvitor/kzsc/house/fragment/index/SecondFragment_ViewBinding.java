/*
 * Connects SecondFragment's views and clicks: after the base binding, each required view is found
 * and cast onto its field. The three sort-bar buttons also get listeners that call onClick, which
 * tells them apart by view id. Those button views are kept here so unbind can detach their
 * listeners. Unbind clears the fragment's fields, then the listeners, then the base binding, and
 * throws if it is called a second time.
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

public class SecondFragment_ViewBinding extends BaseRefrshFragment_ViewBinding {
  private SecondFragment target;

  private View view2131297986;

  private View view2131298015;

  private View view2131297893;

  public SecondFragment_ViewBinding(final SecondFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The lookup and the cast throw with the field name in the message if the view is missing or
    // is not a RadioButton.
    view = Utils.findRequiredView(source, R.id.radioButton, "field 'radioButton' and method 'onClick'");
    target.radioButton = Utils.castView(view, R.id.radioButton, "field 'radioButton'", RadioButton.class);
    view2131297986 = view;
    // The debouncing listener passes on one click and ignores more until the main thread resets
    // it, so a fast double tap reaches onClick only once.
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
    view2131298015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tv_filter' and method 'onClick'");
    target.tv_filter = Utils.castView(view, R.id.tv_filter, "field 'tv_filter'", RadioButton.class);
    view2131297893 = view;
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
    SecondFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButton = null;
    target.headNormal = null;
    target.radioGroup = null;
    target.tv_saleCount = null;
    target.tv_filter = null;
    target.tv_linear = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    view2131297986.setOnClickListener(null);
    view2131297986 = null;
    view2131298015.setOnClickListener(null);
    view2131298015 = null;
    view2131297893.setOnClickListener(null);
    view2131297893 = null;

    super.unbind();
  }
}
