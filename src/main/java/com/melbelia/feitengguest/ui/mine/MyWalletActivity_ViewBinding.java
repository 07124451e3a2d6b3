/*
 * Finds MyWalletActivity's balance text, withdraw grid, bill list and refresh layout by id, stores
 * them on the activity and nulls them on unbind. The refresh layout has the id ref_layout but goes
 * into the field mRefreshView.
 */
package com.melbelia.feitengguest.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.feitengguest.R;
import com.norsarix.library.widget.CoustomRefreshView;
import com.norsarix.library.widget.NGridView;
import com.norsarix.library.widget.NListView;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // The decor view is the root of the activity's window, so the search covers its whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw, with the field named in
    // the message.
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mGvTixian = Utils.findRequiredViewAsType(source, R.id.gv_tixian, "field 'mGvTixian'", NGridView.class);
    target.mLvZhangdan = Utils.findRequiredViewAsType(source, R.id.lv_zhangdan, "field 'mLvZhangdan'", NListView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'mRefreshView'", CoustomRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // Clearing target before the fields means a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBalance = null;
    target.mGvTixian = null;
    target.mLvZhangdan = null;
    target.mRefreshView = null;
  }
}
