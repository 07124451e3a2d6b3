/*
 * Wires the five views of an item_task row into TaskListAdpater's holder by id and releases them
 * in unbind, which may run once.
 */
package com.melbelia.feitengguest.ui.task.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.feitengguest.R;

public class TaskListAdpater$ViewHolder_ViewBinding implements Unbinder {
  private TaskListAdpater.ViewHolder target;

  @UiThread
  public TaskListAdpater$ViewHolder_ViewBinding(TaskListAdpater.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different class, so
    // item_task must contain each of these five ids with the stated types.
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'mTvTimes'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvYizhuan = Utils.findRequiredViewAsType(source, R.id.tv_yizhuan, "field 'mTvYizhuan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskListAdpater.ViewHolder target = this.target;
    // Because target is cleared before the fields, a second unbind reaches this throw instead of
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCover = null;
    target.mTvTitle = null;
    target.mTvTimes = null;
    target.mTvPrice = null;
    target.mTvYizhuan = null;
  }
}
