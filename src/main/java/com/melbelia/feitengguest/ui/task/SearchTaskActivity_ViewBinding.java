/*
 * Connects SearchTaskActivity's four view fields to views found under a root view, failing at once
 * if any id is missing from the layout. No click handlers are attached here, because the activity
 * sets its own listeners in initListener. unbind clears the fields and may be called only once.
 */
package com.melbelia.feitengguest.ui.task;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.feitengguest.R;
import com.norsarix.library.widget.CoustomRefreshView;

public class SearchTaskActivity_ViewBinding implements Unbinder {
  private SearchTaskActivity target;

  @UiThread
  public SearchTaskActivity_ViewBinding(SearchTaskActivity target) {
    // With no root given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchTaskActivity_ViewBinding(SearchTaskActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the text
    // passed here names the field in the error.
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.refLayout = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'refLayout'", CoustomRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTaskActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.etContent = null;
    target.mList = null;
    // After this, refLayout is null, which is why onLoad checks it before use.
    target.refLayout = null;
  }
}
