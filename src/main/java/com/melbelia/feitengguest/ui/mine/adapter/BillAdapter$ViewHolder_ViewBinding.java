/*
 * Looks up the four text views of a bill row inside the given root view and stores them in the
 * holder's fields, then clears them on unbind. The constructor fills the fields; unbind may run
 * once per binding, since a second call finds the target already cleared and throws.
 */
package com.melbelia.feitengguest.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.feitengguest.R;

public class BillAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BillAdapter.ViewHolder target;

  @UiThread
  public BillAdapter$ViewHolder_ViewBinding(BillAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view there
    // is not a TextView, so a row layout without any of these ids fails when the row is bound.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvTixianType = Utils.findRequiredViewAsType(source, R.id.tv_tixian_type, "field 'mTvTixianType'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated unbind is caught by the guard
    // above.
    this.target = null;

    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvTixianType = null;
    target.mTvPrice = null;
  }
}
