/*
 * Finds the amount text, the action label and the background layout of a withdrawal option inside
 * the given root view and assigns them to the holder, then clears them on unbind. A repeated
 * unbind throws because the target is already cleared.
 */
package com.melbelia.feitengguest.ui.mine.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.feitengguest.R;

public class WithdrawAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WithdrawAdapter.ViewHolder target;

  @UiThread
  public WithdrawAdapter$ViewHolder_ViewBinding(WithdrawAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not of the
    // expected type. ll_priceBg must be a LinearLayout.
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvTixian = Utils.findRequiredViewAsType(source, R.id.tv_tixian, "field 'mTvTixian'", TextView.class);
    target.mLlPriceBg = Utils.findRequiredViewAsType(source, R.id.ll_priceBg, "field 'mLlPriceBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a second unbind hit the guard above.
    this.target = null;

    target.mTvPrice = null;
    target.mTvTixian = null;
    target.mLlPriceBg = null;
  }
}
