/*
 * Binds CenterFragment's views from an inflated layout, routes their clicks to one handler, and
 * undoes all of it on unbind. The constructor fills five display-only fields, fills five badge
 * text fields that also take clicks, and attaches click listeners to thirteen more views that are
 * kept only here. Every listener calls target.onClick with the tapped view. unbind must run once,
 * after construction, and it clears both the fragment's fields and the listeners.
 */
package com.zenvitor.kzsc.house.fragment.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.widget.badgeview.BGABadgeTextView;

public class CenterFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private CenterFragment target;

  /**
   * These views are kept only so unbind can remove their click listeners; thirteen of them have no
   * field on the fragment at all.
   */
  private View viewRlLoginStatus;
  private View viewTvRecommendRecords;
  private View viewTvMemeberIntegration;
  private View viewTvMore;
  private View viewTvMineFollow;
  private View viewTvLookRecords;
  private View viewTvMineOrder;
  private View viewTvWaitPay;
  private View viewTvWaitReceive;
  private View viewTvReceiverGood;
  private View viewTvWaitComment;
  private View viewTvReturnGoods;
  private View viewTvVipLower;
  private View viewTvSupport;
  private View viewTvSuggestion;
  private View viewTvJoinCooperate;
  private View viewTvPayHistory;
  private View viewTvTakeAddress;

  /**
   * Every required lookup throws if the view is absent from the layout. All clickable views
   * forward to target.onClick; the debouncing listener drops rapid repeated taps.
   */
  public CenterFragment_ViewBinding(final CenterFragment target, View source) {
    // Stored so unbind can reach the fragment later; the listeners below use the parameter
    // directly.
    this.target = target;

    // Reused for each clickable lookup below, so each view is copied into its own field before the
    // next lookup overwrites this variable.
    View view;
    // These five views get fields but no listener, so taps on them never reach target.onClick.
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.header_iv = Utils.findRequiredViewAsType(source, R.id.header_iv, "field 'header_iv'", ImageView.class);
    target.iv_tag_records = Utils.findRequiredViewAsType(source, R.id.iv_tag_records, "field 'iv_tag_records'", ImageView.class);
    target.image_bg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'image_bg'", ImageView.class);
    target.linearLayout_nick = Utils.findRequiredViewAsType(source, R.id.linearLayout_nick, "field 'linearLayout_nick'", LinearLayout.class);
    // The description string goes into the error message if tv_wait_pay is absent, naming both the
    // field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_wait_pay, "field 'tvWaitPay' and method 'onClick'");
    // castView checks that the found view is a BGABadgeTextView and throws otherwise, so the
    // layout must declare that type for this id.
    target.tvWaitPay = Utils.castView(view, R.id.tv_wait_pay, "field 'tvWaitPay'", BGABadgeTextView.class);
    viewTvWaitPay = view;
    // Each listener captures the constructor's target parameter, not this.target, so clearing
    // this.target alone would not release the fragment; unbind has to detach the listener too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // One shared onClick serves all eighteen clickable views, so it has to tell them apart
        // from the clicked view, for example by its id.
        target.onClick(clicked);
      }
    });
    // Same pattern as tv_wait_pay: a required lookup, a type check, the stored view and a
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.tv_wait_receive, "field 'tvWaitReceive' and method 'onClick'");
    target.tvWaitReceive = Utils.castView(view, R.id.tv_wait_receive, "field 'tvWaitReceive'", BGABadgeTextView.class);
    viewTvWaitReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receiver_good, "field 'tvReceiverGood' and method 'onClick'");
    target.tvReceiverGood = Utils.castView(view, R.id.tv_receiver_good, "field 'tvReceiverGood'", BGABadgeTextView.class);
    viewTvReceiverGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return_goods, "field 'tvReturnGoods' and method 'onClick'");
    target.tvReturnGoods = Utils.castView(view, R.id.tv_return_goods, "field 'tvReturnGoods'", BGABadgeTextView.class);
    viewTvReturnGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_comment, "field 'tvWaitComment' and method 'onClick'");
    target.tvWaitComment = Utils.castView(view, R.id.tv_wait_comment, "field 'tvWaitComment'", BGABadgeTextView.class);
    viewTvWaitComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // From here on views are only clicked and never assigned to the fragment, so the only
    // references to them are held in this binding.
    view = Utils.findRequiredView(source, R.id.rl_login_status, "method 'onClick'");
    viewRlLoginStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend_records, "method 'onClick'");
    viewTvRecommendRecords = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_memeber_integration, "method 'onClick'");
    viewTvMemeberIntegration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClick'");
    viewTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_follow, "method 'onClick'");
    viewTvMineFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_records, "method 'onClick'");
    viewTvLookRecords = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_order, "method 'onClick'");
    viewTvMineOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_lower, "method 'onClick'");
    viewTvVipLower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_support, "method 'onClick'");
    viewTvSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_suggestion, "method 'onClick'");
    viewTvSuggestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_cooperate, "method 'onClick'");
    viewTvJoinCooperate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_history, "method 'onClick'");
    viewTvPayHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Last lookup; if any earlier required view is absent, construction stops there with an
    // exception and the later listeners are never attached.
    view = Utils.findRequiredView(source, R.id.tv_take_address, "method 'onClick'");
    viewTvTakeAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is nulled, so the clearing below still reaches the
    // fragment.
    CenterFragment target = this.target;
    // Unbinding is single-use. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any clearing, so even if a later step throws, this binding no longer holds the
    // fragment.
    this.target = null;

    // Fields are cleared in the order they were bound, so the fragment keeps no view references
    // after unbind.
    target.tv_username = null;
    target.header_iv = null;
    target.iv_tag_records = null;
    target.image_bg = null;
    target.linearLayout_nick = null;
    target.tvWaitPay = null;
    target.tvWaitReceive = null;
    target.tvReceiverGood = null;
    target.tvReturnGoods = null;
    target.tvWaitComment = null;

    // Listeners are cleared so the views stop referring to the fragment.
    viewTvWaitPay.setOnClickListener(null);
    // Each view field is nulled right after its listener is removed, so a second pass would hit
    // null views; the target check above stops that pass first.
    viewTvWaitPay = null;
    viewTvWaitReceive.setOnClickListener(null);
    viewTvWaitReceive = null;
    viewTvReceiverGood.setOnClickListener(null);
    viewTvReceiverGood = null;
    viewTvReturnGoods.setOnClickListener(null);
    viewTvReturnGoods = null;
    viewTvWaitComment.setOnClickListener(null);
    viewTvWaitComment = null;
    // The thirteen click-only views follow, in the constructor's order.
    viewRlLoginStatus.setOnClickListener(null);
    viewRlLoginStatus = null;
    viewTvRecommendRecords.setOnClickListener(null);
    viewTvRecommendRecords = null;
    viewTvMemeberIntegration.setOnClickListener(null);
    viewTvMemeberIntegration = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewTvMineFollow.setOnClickListener(null);
    viewTvMineFollow = null;
    viewTvLookRecords.setOnClickListener(null);
    viewTvLookRecords = null;
    viewTvMineOrder.setOnClickListener(null);
    viewTvMineOrder = null;
    viewTvVipLower.setOnClickListener(null);
    viewTvVipLower = null;
    viewTvSupport.setOnClickListener(null);
    viewTvSupport = null;
    viewTvSuggestion.setOnClickListener(null);
    viewTvSuggestion = null;
    viewTvJoinCooperate.setOnClickListener(null);
    viewTvJoinCooperate = null;
    viewTvPayHistory.setOnClickListener(null);
    viewTvPayHistory = null;
    // This is the last view; after this line the binding holds no views and no fragment.
    viewTvTakeAddress.setOnClickListener(null);
    viewTvTakeAddress = null;
  }
}
