/*
 * Looks up each view the comment row's holder needs in the inflated row and stores it into the
 * holder's fields, then clears those fields again on unbind. The constructor must run before
 * CommentAdapter's build reads the fields, and unbind may run only once per instance.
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
import com.norsarix.library.utils.CircleImageView;

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private CommentAdapter.ViewHolder target;

  @UiThread
  public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view is not of the
    // given class, so item_comment must provide all eight ids with matching types.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mIvContent1 = Utils.findRequiredViewAsType(source, R.id.iv_content1, "field 'mIvContent1'", ImageView.class);
    target.mIvContent2 = Utils.findRequiredViewAsType(source, R.id.iv_content2, "field 'mIvContent2'", ImageView.class);
    target.mIvContent3 = Utils.findRequiredViewAsType(source, R.id.iv_content3, "field 'mIvContent3'", ImageView.class);
    target.tvReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_replyContent, "field 'tvReplyContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.ViewHolder target = this.target;
    // A second call finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvContent = null;
    target.mIvContent1 = null;
    target.mIvContent2 = null;
    target.mIvContent3 = null;
    target.tvReplyContent = null;
  }
}
