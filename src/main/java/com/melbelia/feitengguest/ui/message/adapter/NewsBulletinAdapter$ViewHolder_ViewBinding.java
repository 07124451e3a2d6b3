/*
 * Looks up one bulletin row's title and time views for NewsBulletinAdapter.ViewHolder and nulls
 * them on unbind, which may run only once.
 */
package com.melbelia.feitengguest.ui.message.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.feitengguest.R;

public class NewsBulletinAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewsBulletinAdapter.ViewHolder target;

  @UiThread
  public NewsBulletinAdapter$ViewHolder_ViewBinding(NewsBulletinAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view there that is not a TextView, throws IllegalStateException naming
    // the field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsBulletinAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail at once instead of nulling the
    // fields again.
    this.target = null;

    target.mTvTitle = null;
    target.mTvTime = null;
  }
}
