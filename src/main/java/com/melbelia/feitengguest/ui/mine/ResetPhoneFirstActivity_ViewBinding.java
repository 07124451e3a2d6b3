/*
 * Connects a ResetPhoneFirstActivity to its layout. The constructor finds the phone and code
 * fields and the two buttons by id, stores them in the activity's fields, and sends clicks on both
 * buttons to the activity's onViewClicked. Both button views are kept in fields so that unbind can
 * remove their listeners later. unbind may run only once after binding.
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

public class ResetPhoneFirstActivity_ViewBinding implements Unbinder {
  private ResetPhoneFirstActivity target;

  private View view7f080043;

  private View view7f080049;

  @UiThread
  public ResetPhoneFirstActivity_ViewBinding(ResetPhoneFirstActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set. A
    // required id that cannot be found makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPhoneFirstActivity_ViewBinding(final ResetPhoneFirstActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'mBtnGetcode' and method 'onViewClicked'");
    target.mBtnGetcode = Utils.castView(view, R.id.btn_getcode, "field 'mBtnGetcode'", BGButton.class);
    view7f080049 = view;
    // DebouncingOnClickListener ignores a click that arrives while another is still being handled,
    // so a fast double tap reaches onViewClicked once.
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
    ResetPhoneFirstActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mBtnGetcode = null;
    target.mBtnComfir = null;

    // Removing the listeners drops their references to the activity, so the views no longer call
    // into it.
    view7f080049.setOnClickListener(null);
    view7f080049 = null;
    view7f080043.setOnClickListener(null);
    view7f080043 = null;
  }
}
