/*
 * Stores the fragment's RecyclerView with id list into mList, throwing if that id is missing or is
 * not a RecyclerView.
 */
package com.melbelia.feitengguest.ui.task;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.feitengguest.R;

/**
 * Binds TaskListFragment.mList to R.id.list; unbind() clears it and may run once only.
 */
public class TaskListFragment_ViewBinding implements Unbinder {
  private TaskListFragment target;

  @UiThread
  public TaskListFragment_ViewBinding(TaskListFragment target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field is what makes a later call fail at the check above.
    this.target = null;

    target.mList = null;
  }
}
