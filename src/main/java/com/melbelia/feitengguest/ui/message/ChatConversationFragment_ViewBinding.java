/*
 * Fills the fragment's list and refresh-layout fields from the inflated view and nulls them again
 * on unbind; ChatConversationFragment checks mRefLayout for null to tell whether its view is still
 * bound.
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

public class ChatConversationFragment_ViewBinding implements Unbinder {
  private ChatConversationFragment target;

  @UiThread
  public ChatConversationFragment_ViewBinding(ChatConversationFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if either id is missing from the view or holds another view
    // type; the quoted field name goes into that message.
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mRefLayout = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'mRefLayout'", CoustomRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatConversationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mRefLayout = null;
  }
}
