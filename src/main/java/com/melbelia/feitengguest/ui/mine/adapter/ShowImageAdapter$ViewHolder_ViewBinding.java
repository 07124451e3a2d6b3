/*
 * Finds a picture row's image view and its label inside the given root view and assigns them to
 * the holder, then clears both on unbind. A repeated unbind throws because the target is already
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

public class ShowImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShowImageAdapter.ViewHolder target;

  @UiThread
  public ShowImageAdapter$ViewHolder_ViewBinding(ShowImageAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view type does not match.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.tvShilitu = Utils.findRequiredViewAsType(source, R.id.tv_shilitu, "field 'tvShilitu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowImageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first lets a second unbind reach the guard above.
    this.target = null;

    target.mImage = null;
    target.tvShilitu = null;
  }
}
