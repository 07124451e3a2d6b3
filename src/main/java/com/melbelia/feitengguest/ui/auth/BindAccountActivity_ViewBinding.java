/*
 * Wires BindAccountActivity to its layout through ButterKnife. The constructor looks up each
 * required view under a root view and stores it in the activity's fields. It routes clicks on the
 * get-code button, both eye icons and the bind button to the activity's onViewClicked. The four
 * clickable views are also kept here so that unbind can detach their listeners. Create this after
 * the activity's content view is set, and call unbind once; a second call throws.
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

public class BindAccountActivity_ViewBinding implements Unbinder {
  private BindAccountActivity target;

  /**
   * Kept only so that unbind can clear this view's listener; the activity's own field for the same
   * view is nulled separately.
   */
  private View btnGetcodeView;

  private View ivEye1View;

  private View ivEye2View;

  private View btnBindPhoneView;

  @UiThread
  public BindAccountActivity_ViewBinding(BindAccountActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAccountActivity_ViewBinding(final BindAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an EditText, and the
    // field name appears in the message.
    target.mEtRegistPhone = Utils.findRequiredViewAsType(source, R.id.et_regist_phone, "field 'mEtRegistPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'mBtnGetcode' and method 'onViewClicked'");
    target.mBtnGetcode = Utils.castView(view, R.id.btn_getcode, "field 'mBtnGetcode'", BGButton.class);
    btnGetcodeView = view;
    // The debouncing listener collapses rapid repeat taps before forwarding them. All four
    // clickable views share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtRegistePassword = Utils.findRequiredViewAsType(source, R.id.et_registe_password, "field 'mEtRegistePassword'", EditText.class);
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
    target.mEtInvite = Utils.findRequiredViewAsType(source, R.id.et_invite, "field 'mEtInvite'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bindPhone, "field 'mBtnBindPhone' and method 'onViewClicked'");
    target.mBtnBindPhone = Utils.castView(view, R.id.btn_bindPhone, "field 'mBtnBindPhone'", BGButton.class);
    btnBindPhoneView = view;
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
    BindAccountActivity target = this.target;
    // target doubles as the bound flag: nulling it below makes any later unbind fail here instead
    // of on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtRegistPhone = null;
    target.mEtCode = null;
    target.mBtnGetcode = null;
    target.mEtRegistePassword = null;
    target.mIvEye1 = null;
    target.mEtRegistePasswordAgain = null;
    target.mIvEye2 = null;
    target.mEtInvite = null;
    target.mBtnBindPhone = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so these
    // views no longer keep it reachable.
    btnGetcodeView.setOnClickListener(null);
    btnGetcodeView = null;
    ivEye1View.setOnClickListener(null);
    ivEye1View = null;
    ivEye2View.setOnClickListener(null);
    ivEye2View = null;
    btnBindPhoneView.setOnClickListener(null);
    btnBindPhoneView = null;
  }
}
