/*
 * Connects WithdrawActivity's five view fields and its two tap targets to onViewClicked.
 * iv_wechat_code is looked up once and serves as both a field and a click target; btn_commit is
 * only a click target and stays private here. unbind clears the fields and listeners and may run
 * only once.
 */
package com.melbelia.feitengguest.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.feitengguest.R;

/**
 * Binds the withdraw screen's views and routes the image and commit taps to onViewClicked.
 */
public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  private View ivWechatCodeView;

  private View btnCommitView;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Searches the whole window, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mRgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'mRgType'", RadioGroup.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mLlWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'mLlWechat'", LinearLayout.class);
    // A single lookup serves both the field and the listener; castView then throws if the view is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_wechat_code, "field 'mIvWechatCode' and method 'onViewClicked'");
    target.mIvWechatCode = Utils.castView(view, R.id.iv_wechat_code, "field 'mIvWechatCode'", ImageView.class);
    ivWechatCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The commit button gets no activity field; onViewClicked treats it as any view that is not
    // the image.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    btnCommitView = view;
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
    WithdrawActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAmount = null;
    target.mRgType = null;
    target.mEtAccount = null;
    target.mLlWechat = null;
    target.mIvWechatCode = null;

    ivWechatCodeView.setOnClickListener(null);
    ivWechatCodeView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
