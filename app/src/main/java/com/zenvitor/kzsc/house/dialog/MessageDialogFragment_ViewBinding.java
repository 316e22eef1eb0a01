/*
 * Connects MessageDialogFragment to its inflated views. The constructor looks up each bound id
 * inside source, casts the view and stores it in the fragment's package-visible fields, so those
 * fields hold views only after this runs. Three click targets are wired to the fragment's handler
 * methods through DebouncingOnClickListener, and this class keeps references to them so unbind can
 * detach them. unbind clears every field the constructor set and works once; a second call throws.
 */
package com.zenvitor.kzsc.house.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvitor.kzsc.R;

public class MessageDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the flag that rejects a second unbind.
   */
  private MessageDialogFragment target;

  private View mSingleLayoutView;

  private View mRightBtnLayoutView;

  private View mLeftBtnLayoutView;

  @UiThread
  public MessageDialogFragment_ViewBinding(final MessageDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the string names the field in that error.
    target.mNoHeadIvTip = Utils.findRequiredViewAsType(source, R.id.mNoHeadIvTip, "field 'mNoHeadIvTip'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.mTitleTv, "field 'mTitleTv'", TextView.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FrameLayout.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.mTipTv, "field 'mTipTv'", TextView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.mContentLayout, "field 'mContentLayout'", LinearLayout.class);
    target.mSingleBtn = Utils.findRequiredViewAsType(source, R.id.mSingleBtn, "field 'mSingleBtn'", TextView.class);
    target.mLeftBtn = Utils.findRequiredViewAsType(source, R.id.mLeftBtn, "field 'mLeftBtn'", TextView.class);
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.mRightBtn, "field 'mRightBtn'", TextView.class);
    target.mButtonLayout = Utils.findRequiredViewAsType(source, R.id.mButtonLayout, "field 'mButtonLayout'", LinearLayout.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.mLayout, "field 'mLayout'", LinearLayout.class);
    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.mHeadIv, "field 'mHeadIv'", ImageView.class);
    // mSingleLayout is both a field and a click target, so it is found once as a plain View, cast
    // for the field, and kept for the listener.
    view = Utils.findRequiredView(source, R.id.mSingleLayout, "field 'mSingleLayout' and method 'onMSingleBtnClicked'");
    target.mSingleLayout = Utils.castView(view, R.id.mSingleLayout, "field 'mSingleLayout'", FrameLayout.class);
    mSingleLayoutView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable has run, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMSingleBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mRightBtnLayout, "field 'mRightBtnLayout' and method 'onMRightBtnClicked'");
    target.mRightBtnLayout = Utils.castView(view, R.id.mRightBtnLayout, "field 'mRightBtnLayout'", FrameLayout.class);
    mRightBtnLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMRightBtnClicked();
      }
    });
    // mLeftBtnLayout has only a handler in the fragment and no field, so the view is kept only
    // here, for unbind.
    view = Utils.findRequiredView(source, R.id.mLeftBtnLayout, "method 'onMLeftBtnClicked'");
    mLeftBtnLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMLeftBtnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDialogFragment target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoHeadIvTip = null;
    target.mTitleTv = null;
    target.fragmentContainer = null;
    target.mTipTv = null;
    target.mContentLayout = null;
    target.mSingleBtn = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mButtonLayout = null;
    target.mLayout = null;
    target.mHeadIv = null;
    target.mSingleLayout = null;
    target.mRightBtnLayout = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // classes after unbind.
    mSingleLayoutView.setOnClickListener(null);
    mSingleLayoutView = null;
    mRightBtnLayoutView.setOnClickListener(null);
    mRightBtnLayoutView = null;
    mLeftBtnLayoutView.setOnClickListener(null);
    mLeftBtnLayoutView = null;
  }
}
