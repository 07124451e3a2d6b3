/*
 * Injects VersionDialog's content TextView and routes the update button's clicks to its
 * no-argument onViewClicked, undoing both on unbind.
 */
package com.melbelia.feitengguest.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.feitengguest.R;

public class VersionDialog_ViewBinding implements Unbinder {
  private VersionDialog target;

  private View btnUpdateView;

  @UiThread
  public VersionDialog_ViewBinding(VersionDialog target) {
    // The decor view is the lookup root when no source is given, so the dialog's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionDialog_ViewBinding(final VersionDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field when tv_content is missing, so the dialog
    // never keeps a null view.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'onViewClicked'");
    btnUpdateView = view;
    // Debounced, so near-simultaneous repeat taps on the update button run the listener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionDialog target = this.target;
    // Throws on a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;

    // Clearing the listener stops the button from referencing the dialog through this binding
    // after unbind.
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
  }
}
