/*
 * Connects an OrderCommentDialog to its inflated layout. The constructor looks up each required
 * view by id and stores the text views in the dialog's fields. It routes both button clicks to the
 * dialog's single onClick, which tells them apart by view id. unbind() drops the target, nulls the
 * fields, then detaches the two listeners through the views it kept.
 */
package com.zenvitor.kzsc.house.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvitor.kzsc.R;

/**
 * Butter Knife binding: three text fields plus the cancel and confirm clicks. unbind() clears them.
 */
public class OrderCommentDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks the bindings as cleared.
   */
  private OrderCommentDialog target;

  private View tvCancelDialogView;

  private View tvConfirmDialogView;

  @UiThread
  public OrderCommentDialog_ViewBinding(final OrderCommentDialog target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error when the id is missing from source, so a layout
    // lacking any of these views fails here rather than later.
    view = Utils.findRequiredView(source, R.id.tv_confirm_dialog, "field 'tv_confirm_dialog' and method 'onClick'");
    // Checks that the found view is a TextView before it is assigned.
    target.tv_confirm_dialog = Utils.castView(view, R.id.tv_confirm_dialog, "field 'tv_confirm_dialog'", TextView.class);
    tvConfirmDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_comment_title = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'tv_comment_title'", TextView.class);
    target.tv_comment_content = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tv_comment_content'", TextView.class);
    // The cancel view has no field; it is kept only so unbind() can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel_dialog, "method 'onClick'");
    tvCancelDialogView = view;
    // Debounced, so quick repeated taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCommentDialog target = this.target;
    // Calling unbind() twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_confirm_dialog = null;
    target.tv_comment_title = null;
    target.tv_comment_content = null;

    // Each anonymous listener captures target, so removing them stops the views from holding the
    // dialog.
    tvCancelDialogView.setOnClickListener(null);
    tvCancelDialogView = null;
    tvConfirmDialogView.setOnClickListener(null);
    tvConfirmDialogView = null;
  }
}
