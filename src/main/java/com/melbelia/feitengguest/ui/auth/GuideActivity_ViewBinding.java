/*
 * Binds GuideActivity's pager and confirm button through ButterKnife, routing confirm clicks
 * through a debouncing listener to the activity's onClick. unbind clears both fields and the
 * listener, and throws if called a second time.
 */
package com.melbelia.feitengguest.ui.auth;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.feitengguest.R;
import com.norsarix.library.widget.BGButton;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View btnConfirmView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", BGButton.class);
    btnConfirmView = view;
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
    GuideActivity target = this.target;
    // A null target means the bindings were already cleared, which prevents a null dereference on
    // btnConfirmView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.btnConfirm = null;

    // Removing the listener drops its reference to the activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
