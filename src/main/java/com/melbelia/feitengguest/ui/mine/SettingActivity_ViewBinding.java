/*
 * Connects SettingActivity to its layout: it fills mTvCache and mTvVersion and makes every row
 * call onViewClicked with the tapped view, so that method tells rows apart by view id. Each row
 * view is also kept in a field so unbind can remove its listener and drop the reference; unbind
 * may run only once.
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

/**
 * Binds the settings screen's two labels and routes its seven rows to onViewClicked.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Held only so unbind can reach these rows again, since the activity has no fields for them.
   */
  private View rlCallServiceView;

  private View rlCooperationView;

  private View rlVersionUpdateView;

  private View rlFeelbackView;

  private View btnLoginOutView;

  private View rlCleanCacheView;

  private View rlHelpcenterView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no view given, lookups run over the window's decor view, which holds the whole content,
    // so this form fits only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout lacks the id or the view there is not a TextView;
    // the quoted text goes into that message.
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    // findRequiredView throws when the row is missing, so a layout without any of these ids fails
    // at bind time, not at the first tap.
    view = Utils.findRequiredView(source, R.id.rl_call_service, "method 'onViewClicked'");
    rlCallServiceView = view;
    // DebouncingOnClickListener shares one enabled flag across all its listeners and re-enables it
    // through a post to the main thread, so a second tap on this or any other row before that post
    // runs is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cooperation, "method 'onViewClicked'");
    rlCooperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version_update, "method 'onViewClicked'");
    rlVersionUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feelback, "method 'onViewClicked'");
    rlFeelbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout button goes through the same onViewClicked as the rows; only its id sets it apart
    // there.
    view = Utils.findRequiredView(source, R.id.btn_login_out, "method 'onViewClicked'");
    btnLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clean_cache, "method 'onViewClicked'");
    rlCleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_helpcenter, "method 'onViewClicked'");
    rlHelpcenterView = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCache = null;
    target.mTvVersion = null;

    // Removing listeners before dropping the views keeps a late tap from calling into the unbound
    // activity.
    rlCallServiceView.setOnClickListener(null);
    rlCallServiceView = null;
    rlCooperationView.setOnClickListener(null);
    rlCooperationView = null;
    rlVersionUpdateView.setOnClickListener(null);
    rlVersionUpdateView = null;
    rlFeelbackView.setOnClickListener(null);
    rlFeelbackView = null;
    btnLoginOutView.setOnClickListener(null);
    btnLoginOutView = null;
    rlCleanCacheView.setOnClickListener(null);
    rlCleanCacheView = null;
    rlHelpcenterView.setOnClickListener(null);
    rlHelpcenterView = null;
  }
}
