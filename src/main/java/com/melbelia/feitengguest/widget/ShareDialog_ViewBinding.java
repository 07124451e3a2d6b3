/*
 * Hooks ShareDialog's three tap targets to its onViewClicked and removes those hooks on unbind. No
 * fields are injected, only click listeners, so each view is kept here to be unhooked later.
 */
package com.melbelia.feitengguest.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.feitengguest.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View tvQqView;

  private View tvWechatView;

  private View btnCancelView;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target) {
    // Lookups search the window's decor view, the root that holds the content set by the dialog.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the method if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onViewClicked'");
    tvQqView = view;
    // Debounced listeners suppress near-simultaneous repeat taps, so one burst of taps delivers a
    // share type once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onViewClicked'");
    tvWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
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
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;



    tvQqView.setOnClickListener(null);
    tvQqView = null;
    tvWechatView.setOnClickListener(null);
    tvWechatView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
