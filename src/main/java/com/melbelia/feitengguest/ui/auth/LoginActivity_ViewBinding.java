/*
 * Looks up by id every view LoginActivity needs and stores each one in the activity's fields. Nine
 * clickable views are hooked to the activity's single onViewClicked(View), which must tell them
 * apart by id. Each clickable view is also kept in a field here, so unbind can remove its listener
 * later. Some clickable views, such as btn_login and btn_forget, have no activity field, so only
 * these binding fields reach them. unbind clears the activity's fields and the listeners, and it
 * may run only once.
 */
package com.melbelia.feitengguest.ui.auth;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.feitengguest.R;
import com.norsarix.library.widget.BGButton;

/**
 * Binds LoginActivity's login and register panels and sends the nine clickable ids to its
 * onViewClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null means unbind has already run.
   */
  private LoginActivity target;

  /**
   * These fields keep the clickable views only so unbind can clear their listeners. Where the
   * activity also has a field, both point to the same object; for example, btnGetcodeView is the
   * same view as target.mBtnGetcode.
   */
  private View btnLoginView;
  private View btnForgetView;
  private View tvXieyiView;
  private View btnRegisterView;
  private View btnGetcodeView;
  private View ivEye1View;
  private View ivEye2View;
  private View ivWechatView;
  private View ivQqView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the root of the whole window, so every id below is searched from there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view, shared by its lookup, cast and listener steps.
    View view;
    // Throws if the id is missing from the layout or the view has another type; the quoted text
    // names the field in that error.
    target.mCbAggree = Utils.findRequiredViewAsType(source, R.id.cb_aggree, "field 'mCbAggree'", CheckBox.class);
    target.mRbLoginTab = Utils.findRequiredViewAsType(source, R.id.rb_login_tab, "field 'mRbLoginTab'", RadioGroup.class);
    // Clickable views are first found as plain Views, because the listener and the kept reference
    // need only that type. They are cast afterwards for the activity's typed field.
    view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'mBtnGetcode' and method 'onViewClicked'");
    target.mBtnGetcode = Utils.castView(view, R.id.btn_getcode, "field 'mBtnGetcode'", BGButton.class);
    btnGetcodeView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener forwards the clicked view itself, so onViewClicked can see which of the
        // nine ids was pressed.
        target.onViewClicked(p0);
      }
    });
    target.mEtRegistPhone = Utils.findRequiredViewAsType(source, R.id.et_regist_phone, "field 'mEtRegistPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mEtInvite = Utils.findRequiredViewAsType(source, R.id.et_invite, "field 'mEtInvite'", EditText.class);
    target.mEtRegistePassword = Utils.findRequiredViewAsType(source, R.id.et_registe_password, "field 'mEtRegistePassword'", EditText.class);
    // Bound the same way as btn_getcode: a typed field on the activity plus a click handler.
    view = Utils.findRequiredView(source, R.id.iv_eye1, "field 'mIvEye1' and method 'onViewClicked'");
    target.mIvEye1 = Utils.castView(view, R.id.iv_eye1, "field 'mIvEye1'", ImageView.class);
    ivEye1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtRegistePasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_registe_password_again, "field 'mEtRegistePasswordAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye2, "field 'mIvEye2' and method 'onViewClicked'");
    target.mIvEye2 = Utils.castView(view, R.id.iv_eye2, "field 'mIvEye2'", ImageView.class);
    ivEye2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", BGButton.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are the root containers of the register and login panels. Holding both lets the
    // activity switch panels without looking views up again.
    target.mClRegist = Utils.findRequiredViewAsType(source, R.id.cl_regist, "field 'mClRegist'", ConstraintLayout.class);
    target.mRbLoginLine = Utils.findRequiredViewAsType(source, R.id.rb_login_line, "field 'mRbLoginLine'", ImageView.class);
    target.mRbRegistLine = Utils.findRequiredViewAsType(source, R.id.rb_regist_line, "field 'mRbRegistLine'", ImageView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mClLogin = Utils.findRequiredViewAsType(source, R.id.cl_login, "field 'mClLogin'", ConstraintLayout.class);
    // From here on the views get only a click handler and no activity field, so the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget, "method 'onViewClicked'");
    btnForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
    tvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'onViewClicked'");
    ivWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onViewClicked'");
    ivQqView = view;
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
    LoginActivity target = this.target;
    // Fails on a second call, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity fields drops its references to the views, so the views can be
    // collected along with the layout.
    target.mCbAggree = null;
    target.mRbLoginTab = null;
    target.mBtnGetcode = null;
    target.mEtRegistPhone = null;
    target.mEtCode = null;
    target.mEtInvite = null;
    target.mEtRegistePassword = null;
    target.mIvEye1 = null;
    target.mEtRegistePasswordAgain = null;
    target.mIvEye2 = null;
    target.mBtnRegister = null;
    target.mClRegist = null;
    target.mRbLoginLine = null;
    target.mRbRegistLine = null;
    target.mEtPhone = null;
    target.mEtPassword = null;
    target.mClLogin = null;

    // Each listener is an inner class that captures the activity, so listeners are removed before
    // the references are dropped. Otherwise each view would keep holding the activity. The views
    // are cleared independently, so their order here does not matter.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnForgetView.setOnClickListener(null);
    btnForgetView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    btnGetcodeView.setOnClickListener(null);
    btnGetcodeView = null;
    ivEye1View.setOnClickListener(null);
    ivEye1View = null;
    ivEye2View.setOnClickListener(null);
    ivEye2View = null;
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
    ivQqView.setOnClickListener(null);
    ivQqView = null;
  }
}
