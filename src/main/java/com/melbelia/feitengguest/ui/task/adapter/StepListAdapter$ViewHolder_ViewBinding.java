/*
 * Finds the step number, step text and image list views in an item_step row, assigns them to
 * StepListAdapter's holder, and clears them again in unbind. Construction comes before build, and
 * unbind is allowed once.
 */
package com.melbelia.feitengguest.ui.task.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.feitengguest.R;

public class StepListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StepListAdapter.ViewHolder target;

  @UiThread
  public StepListAdapter$ViewHolder_ViewBinding(StepListAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a mismatched view class throws here, so the row layout must declare all
    // three.
    target.mTvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'mTvStep'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mNvImage = Utils.findRequiredViewAsType(source, R.id.nv_image, "field 'mNvImage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StepListAdapter.ViewHolder target = this.target;
    // target is nulled before the fields, so a repeated call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStep = null;
    target.mTvContent = null;
    target.mNvImage = null;
  }
}
