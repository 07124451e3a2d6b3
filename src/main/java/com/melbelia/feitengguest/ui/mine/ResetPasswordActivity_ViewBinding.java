/*
 * Binds ResetPasswordActivity's fields to its layout views and sends taps on the two eye icons and
 * the commit button to the activity's single onViewClicked handler, passing the tapped view. The
 * three tappable views are also kept privately so unbind can detach their listeners after it nulls
 * the activity's fields. Calling unbind a second time throws.
 */
package com.melbelia.feitengguest.ui.mine;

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

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  /**
   * Kept only for unbind, which cannot use the activity's fields because it nulls them first.
   */
  private View view7f0902cf;

  private View view7f0902d0;

  private View view7f0901f0;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Searches the whole window's view tree, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mEtOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'mEtOldPassword'", EditText.class);
    target.mEtNewPassword1 = Utils.findRequiredViewAsType(source, R.id.et_new_password1, "field 'mEtNewPassword1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye1, "field 'mIvEye1' and method 'onViewClicked'");
    target.mIvEye1 = Utils.castView(view, R.id.iv_eye1, "field 'mIvEye1'", ImageView.class);
    view7f0902cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'mEtPasswordAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye2, "field 'mIvEye2' and method 'onViewClicked'");
    target.mIvEye2 = Utils.castView(view, R.id.iv_eye2, "field 'mIvEye2'", ImageView.class);
    view7f0902d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Taps on the commit button reach onViewClicked only while it is enabled, and the activity's
    // text watcher switches that through setEnabled.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnComfir' and method 'onViewClicked'");
    target.mBtnComfir = Utils.castView(view, R.id.btn_commit, "field 'mBtnComfir'", BGButton.class);
    view7f0901f0 = view;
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
    ResetPasswordActivity target = this.target;
    // Clearing target right after this check is what makes a repeated call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtOldPassword = null;
    target.mEtNewPassword1 = null;
    target.mIvEye1 = null;
    target.mEtPasswordAgain = null;
    target.mIvEye2 = null;
    target.mBtnComfir = null;

    view7f0902cf.setOnClickListener(null);
    view7f0902cf = null;
    view7f0902d0.setOnClickListener(null);
    view7f0902d0 = null;
    view7f0901f0.setOnClickListener(null);
    view7f0901f0 = null;
  }
}
