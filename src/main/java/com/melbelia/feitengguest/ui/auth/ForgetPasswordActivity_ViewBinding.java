/*
 * Binds ForgetPasswordActivity's views through ButterKnife. Each required id under the root is
 * looked up and stored in the activity's fields. The get-code button, the commit button and both
 * eye icons forward clicks to onViewClicked, which switches on the view id. The eye icons are
 * looked up only to attach listeners and are not stored on the activity. The four clicked views
 * are kept here so that unbind can detach them; unbind may run once, and a second call throws.
 */
package com.melbelia.feitengguest.ui.auth;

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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View btnGetcodeView;

  private View btnCommitView;

  private View ivEye1View;

  private View ivEye2View;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'mBtnGetcode' and method 'onViewClicked'");
    target.mBtnGetcode = Utils.castView(view, R.id.btn_getcode, "field 'mBtnGetcode'", BGButton.class);
    btnGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtRegistePassword = Utils.findRequiredViewAsType(source, R.id.et_registe_password, "field 'mEtRegistePassword'", EditText.class);
    // This icon gets no click handling. If the layout lacks this id or either password id, the
    // lookup throws here, during construction.
    target.mIvIconPassword3 = Utils.findRequiredViewAsType(source, R.id.iv_icon_password3, "field 'mIvIconPassword3'", ImageView.class);
    target.mEtRegistePasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_registe_password_again, "field 'mEtRegistePasswordAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", BGButton.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No activity field receives this view; only its click is wired, and the view is kept locally
    // so that unbind can clear it.
    view = Utils.findRequiredView(source, R.id.iv_eye1, "method 'onViewClicked'");
    ivEye1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye2, "method 'onViewClicked'");
    ivEye2View = view;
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
    ForgetPasswordActivity target = this.target;
    // A null target means unbind already ran. Failing here avoids a null dereference on the view
    // fields cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mBtnGetcode = null;
    target.mEtRegistePassword = null;
    target.mIvIconPassword3 = null;
    target.mEtRegistePasswordAgain = null;
    target.mBtnCommit = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    btnGetcodeView.setOnClickListener(null);
    btnGetcodeView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    ivEye1View.setOnClickListener(null);
    ivEye1View = null;
    ivEye2View.setOnClickListener(null);
    ivEye2View = null;
  }
}
