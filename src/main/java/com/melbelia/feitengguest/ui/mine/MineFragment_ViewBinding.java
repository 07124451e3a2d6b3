/*
 * Binds MineFragment's three header views and six clickable rows inside the given root view, and
 * releases them in unbind. All the rows forward to the single onViewClicked. Unlike the activity
 * binding, there is only the constructor that takes an explicit root view.
 */
package com.melbelia.feitengguest.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.feitengguest.R;
import com.norsarix.library.utils.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * One stored reference per clickable row, so unbind can remove exactly the listeners set here.
   */
  private View tvSettingView;

  private View rlMytaskView;

  private View rlMywalletView;

  private View rlInviteView;

  private View llUserInfoView;

  private View rlAboutusView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the root lacks the id or the view is not a CircleImageView or
    // TextView. The quoted text names the field in that message.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    // The rows are wired in this order, but all call the same onViewClicked, whose switch on the
    // view id decides what opens.
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
    tvSettingView = view;
    // Debounced like the InviteActivity views, so a quick double tap opens the screen once instead
    // of stacking two copies.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mytask, "method 'onViewClicked'");
    rlMytaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mywallet, "method 'onViewClicked'");
    rlMywalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite, "method 'onViewClicked'");
    rlInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_info, "method 'onViewClicked'");
    llUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_aboutus, "method 'onViewClicked'");
    rlAboutusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Unbinding twice throws IllegalStateException. After the first call the fragment's view
    // fields are null, so its onResume must not touch them afterward.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;
    target.mTvName = null;
    target.mTvPhone = null;

    // Each listener is removed before its reference is dropped, which stops the views from calling
    // into the fragment once it is unbound.
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    rlMytaskView.setOnClickListener(null);
    rlMytaskView = null;
    rlMywalletView.setOnClickListener(null);
    rlMywalletView = null;
    rlInviteView.setOnClickListener(null);
    rlInviteView = null;
    llUserInfoView.setOnClickListener(null);
    llUserInfoView = null;
    rlAboutusView.setOnClickListener(null);
    rlAboutusView = null;
  }
}
