/*
 * Connects InviteActivity's annotated fields and click handler to views found under a root view,
 * and releases them in unbind. Four views are stored into the activity's fields. Three clickable
 * views all forward to the one onViewClicked, which tells them apart by id.
 */
package com.melbelia.feitengguest.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.feitengguest.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  private View llHandleView;

  private View ivShareWechatView;

  private View ivShareQqView;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    // With only the activity given, the root is the window's decor view, so the layout must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and this
    // description string names the field in the message.
    target.mTvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'mTvInvite'", TextView.class);
    target.mTvInviteNum = Utils.findRequiredViewAsType(source, R.id.tv_invite_num, "field 'mTvInviteNum'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mIvQRCode = Utils.findRequiredViewAsType(source, R.id.iv_QRCode, "field 'mIvQRCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_handle, "method 'onViewClicked'");
    llHandleView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the current one has been
    // handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_wechat, "method 'onViewClicked'");
    ivShareWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_qq, "method 'onViewClicked'");
    ivShareQqView = view;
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
    InviteActivity target = this.target;
    // A second unbind throws. Fields and listeners are cleared so the views stop calling into a
    // finished activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInvite = null;
    target.mTvInviteNum = null;
    target.mTvPrice = null;
    target.mIvQRCode = null;

    llHandleView.setOnClickListener(null);
    llHandleView = null;
    ivShareWechatView.setOnClickListener(null);
    ivShareWechatView = null;
    ivShareQqView.setOnClickListener(null);
    ivShareQqView = null;
  }
}
