/*
 * Binds the cover image and the four text views of a task row from the given root view into the
 * holder, then clears them on unbind. A second unbind throws because the target is already
 * cleared.
 */
package com.melbelia.feitengguest.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.feitengguest.R;

public class MyTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyTaskAdapter.ViewHolder target;

  @UiThread
  public MyTaskAdapter$ViewHolder_ViewBinding(MyTaskAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    // iv_cover must be an ImageView and the rest must be TextViews.
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'mTvTimes'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTaskAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields lets a repeated unbind hit the guard above.
    this.target = null;

    target.mIvCover = null;
    target.mTvTitle = null;
    target.mTvTimes = null;
    target.mTvPrice = null;
    target.mTvStatus = null;
  }
}
