/*
 * Connects InputNameDialog's fields and click handler to the views in its layout, and undoes that
 * wiring on unbind. Both clickable views route to the same onViewClicked, which tells them apart
 * by id. Every lookup is required, so the layout must already be set when binding runs.
 */
package com.melbelia.feitengguest.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.feitengguest.R;
import com.norsarix.library.widget.BGButton;

public class InputNameDialog_ViewBinding implements Unbinder {
  private InputNameDialog target;

  private View btnCommitView;

  private View ivCloseView;

  @UiThread
  public InputNameDialog_ViewBinding(InputNameDialog target) {
    // With no source view given, lookups search the dialog window's decor view, which holds the
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputNameDialog_ViewBinding(final InputNameDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the field when the id is absent from
    // the layout, instead of leaving the field null.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", BGButton.class);
    btnCommitView = view;
    // The debouncing listener suppresses near-simultaneous repeat clicks, so one burst of taps
    // cannot fire the commit callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    ivCloseView = view;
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
    InputNameDialog target = this.target;
    // Unbind is one-shot: a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mBtnCommit = null;
    target.mIvClose = null;

    // Listeners are removed so the views no longer hold references to this binding and, through
    // it, the dialog.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
