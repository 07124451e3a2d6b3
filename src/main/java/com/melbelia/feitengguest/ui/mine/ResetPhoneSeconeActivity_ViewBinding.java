/*
 * Connects a ResetPhoneSeconeActivity to its views. It looks up the two EditText fields and the
 * two BGButtons by id and writes them into the activity's @BindView fields. It then sends taps on
 * both buttons to onViewClicked, which tells them apart by view id. unbind reverses this once and
 * clears the fields.
 */
package com.melbelia.feitengguest.ui.mine;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.feitengguest.R;
import com.norsarix.library.widget.BGButton;

public class ResetPhoneSeconeActivity_ViewBinding implements Unbinder {
  private ResetPhoneSeconeActivity target;

  private View view7f080049;

  private View view7f080043;

  @UiThread
  public ResetPhoneSeconeActivity_ViewBinding(ResetPhoneSeconeActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run. Otherwise
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPhoneSeconeActivity_ViewBinding(final ResetPhoneSeconeActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // Keeps the uncast view so that the same instance can have its listener removed in unbind.
    view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'mBtnGetcode' and method 'onViewClicked'");
    target.mBtnGetcode = Utils.castView(view, R.id.btn_getcode, "field 'mBtnGetcode'", BGButton.class);
    view7f080049 = view;
    // The debouncing wrapper lets only one click through while a previous one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comfir, "field 'mBtnComfir' and method 'onViewClicked'");
    target.mBtnComfir = Utils.castView(view, R.id.btn_comfir, "field 'mBtnComfir'", BGButton.class);
    view7f080043 = view;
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
    ResetPhoneSeconeActivity target = this.target;
    // Clearing the target first makes any later unbind throw instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mBtnGetcode = null;
    target.mBtnComfir = null;

    // Detaching the listeners stops the views from calling into an activity that has already been
    // unbound.
    view7f080049.setOnClickListener(null);
    view7f080049 = null;
    view7f080043.setOnClickListener(null);
    view7f080043 = null;
  }
}
