/*
 * ButterKnife binding for CommentDialog. The constructor finds the confirm and title TextViews and
 * the cancel view in the inflated layout, assigns the two fields, and routes both buttons' clicks
 * to CommentDialog.onClick. unbind undoes all of this.
 */
package com.zenvitor.kzsc.house.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvitor.kzsc.R;

public class CommentDialog_ViewBinding implements Unbinder {
  private CommentDialog target;

  private View confirmDialogView;
  private View cancelDialogView;

  public CommentDialog_ViewBinding(CommentDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the message names the affected
    // field and method.
    view = Utils.findRequiredView(source, R.id.tv_confirm_dialog, "field 'tv_confirm_dialog' and method 'onClick'");
    target.tv_confirm_dialog = Utils.castView(view, R.id.tv_confirm_dialog, "field 'tv_confirm_dialog'", TextView.class);
    confirmDialogView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the next frame, so a
    // double tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_comment_title = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'tv_comment_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_dialog, "method 'onClick'");
    cancelDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CommentDialog target = this.target;
    // Calling unbind a second time throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_confirm_dialog = null;
    target.tv_comment_title = null;

    // Listeners are detached so the views stop holding references to the fragment.
    confirmDialogView.setOnClickListener(null);
    confirmDialogView = null;
    cancelDialogView.setOnClickListener(null);
    cancelDialogView = null;
  }
}
