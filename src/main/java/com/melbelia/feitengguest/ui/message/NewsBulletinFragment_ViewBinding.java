/*
 * Assigns NewsBulletinFragment's RecyclerView and refresh layout from the inflated view and clears
 * them in unbind. After that, NewsBulletinFragment.onLoad sees a null mRefLayout and returns
 * early.
 */
package com.melbelia.feitengguest.ui.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.feitengguest.R;
import com.norsarix.library.widget.CoustomRefreshView;

public class NewsBulletinFragment_ViewBinding implements Unbinder {
  private NewsBulletinFragment target;

  @UiThread
  public NewsBulletinFragment_ViewBinding(NewsBulletinFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type.
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mRefLayout = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'mRefLayout'", CoustomRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsBulletinFragment target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mRefLayout = null;
  }
}
