/*
 * Connects MsgBoardActivity's view fields and its onViewClicked handler to views found under a
 * root view. Both tv_right and iv_back send their clicks to onViewClicked through debouncing
 * listeners. unbind clears the fields and listeners, and it may be called only once.
 */
package com.melbelia.feitengguest.ui.task;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.feitengguest.R;

public class MsgBoardActivity_ViewBinding implements Unbinder {
  private MsgBoardActivity target;

  private View tvRightView;
  private View ivBackView;

  @UiThread
  public MsgBoardActivity_ViewBinding(MsgBoardActivity target) {
    // With no root given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgBoardActivity_ViewBinding(final MsgBoardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the text passed here names the field and
    // method in the error message.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener drops a quick second tap, so one press of submit calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.gvImage = Utils.findRequiredViewAsType(source, R.id.gv_image, "field 'gvImage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    MsgBoardActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.etContent = null;
    target.gvImage = null;

    // Removing the listeners stops them from holding the activity after the fields are cleared.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
