/*
 * Looks up each view field of MyTaskDetailActivity by id in its layout, casts it to the declared
 * type and stores it on the activity, then sets the fields back to null on unbind. The
 * one-argument constructor starts the search at the window's decor view, and the two-argument
 * constructor fills the fields in a fixed order. unbind clears the target before the fields, so it
 * can run only once. Any field added to the activity needs a lookup here and a matching null in
 * unbind.
 */
package com.melbelia.feitengguest.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.widget.BannerLayout;
import com.norsarix.library.widget.BGButton;

public class MyTaskDetailActivity_ViewBinding implements Unbinder {
  private MyTaskDetailActivity target;

  @UiThread
  public MyTaskDetailActivity_ViewBinding(MyTaskDetailActivity target) {
    // The decor view holds the whole window, so any id in the activity's layout is found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTaskDetailActivity_ViewBinding(MyTaskDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException that names the field when the id is missing from
    // the layout or the view is of another class. The activity therefore fails at bind time rather
    // than later with a null field. The quoted text is used only in that message.
    target.mBannerlayout = Utils.findRequiredViewAsType(source, R.id.bannerlayout, "field 'mBannerlayout'", BannerLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvOverHint = Utils.findRequiredViewAsType(source, R.id.tv_over_hint, "field 'mTvOverHint'", TextView.class);
    target.mTvOver = Utils.findRequiredViewAsType(source, R.id.tv_over, "field 'mTvOver'", TextView.class);
    target.mTvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'mTvHour'", TextView.class);
    target.mTvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'mTvMinute'", TextView.class);
    target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'mTvSecond'", TextView.class);
    target.mLlTimeRemaining = Utils.findRequiredViewAsType(source, R.id.ll_time_remaining, "field 'mLlTimeRemaining'", LinearLayout.class);
    target.mIvTastStatus = Utils.findRequiredViewAsType(source, R.id.iv_tast_status, "field 'mIvTastStatus'", ImageView.class);
    target.mTvCate = Utils.findRequiredViewAsType(source, R.id.tv_cate, "field 'mTvCate'", TextView.class);
    target.mTvAuthTime = Utils.findRequiredViewAsType(source, R.id.tv_authTime, "field 'mTvAuthTime'", TextView.class);
    target.mTvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'mTvDevice'", TextView.class);
    target.mRbStep = Utils.findRequiredViewAsType(source, R.id.rb_step, "field 'mRbStep'", RadioButton.class);
    target.mRbMessage = Utils.findRequiredViewAsType(source, R.id.rb_message, "field 'mRbMessage'", RadioButton.class);
    // mRbTypeTab is bound as a RadioGroup, not a RadioButton as its prefix suggests. Changing the
    // view type on either side breaks the cast.
    target.mRbTypeTab = Utils.findRequiredViewAsType(source, R.id.rb_type_tab, "field 'mRbTypeTab'", RadioGroup.class);
    // mRbStepLine and mRbMessageLine are ImageViews, so the layout must keep these ids on image
    // views.
    target.mRbStepLine = Utils.findRequiredViewAsType(source, R.id.rb_step_line, "field 'mRbStepLine'", ImageView.class);
    target.mRbMessageLine = Utils.findRequiredViewAsType(source, R.id.rb_message_line, "field 'mRbMessageLine'", ImageView.class);
    target.mLlBottomLine = Utils.findRequiredViewAsType(source, R.id.ll_bottom_line, "field 'mLlBottomLine'", LinearLayout.class);
    // mListview, mGvImage, mGvImageMsg, mLvEtContent and mLvShowContent are all RecyclerViews,
    // whatever their prefixes say. A ListView or GridView under these ids would fail the type
    // check.
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", RecyclerView.class);
    target.mTvUpHandCard = Utils.findRequiredViewAsType(source, R.id.tv_up_hand_card, "field 'mTvUpHandCard'", TextView.class);
    target.mGvImage = Utils.findRequiredViewAsType(source, R.id.gv_image, "field 'mGvImage'", RecyclerView.class);
    target.mClUploadInfo = Utils.findRequiredViewAsType(source, R.id.cl_upload_info, "field 'mClUploadInfo'", ConstraintLayout.class);
    target.mTvPicInfo = Utils.findRequiredViewAsType(source, R.id.tv_pic_info, "field 'mTvPicInfo'", TextView.class);
    target.mGvImageMsg = Utils.findRequiredViewAsType(source, R.id.gv_image_msg, "field 'mGvImageMsg'", RecyclerView.class);
    target.mTvFailMessage = Utils.findRequiredViewAsType(source, R.id.tv_fail_message, "field 'mTvFailMessage'", TextView.class);
    target.mClShowInfo = Utils.findRequiredViewAsType(source, R.id.cl_show_info, "field 'mClShowInfo'", ConstraintLayout.class);
    // BGButton comes from the shared library widget package, so btn_handle in the layout must be
    // that class and not a plain Button.
    target.mBtnHandle = Utils.findRequiredViewAsType(source, R.id.btn_handle, "field 'mBtnHandle'", BGButton.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    // The back, title, share and container views are bound one by one. Their ids are spelled
    // tv_toobar and rl_toobar, and the lookups depend on that exact spelling.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvToobar = Utils.findRequiredViewAsType(source, R.id.tv_toobar, "field 'mTvToobar'", TextView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mRlToobar = Utils.findRequiredViewAsType(source, R.id.rl_toobar, "field 'mRlToobar'", RelativeLayout.class);
    // These ids mix camel case (iv_taskQRCode, tv_linkText, ll_qrCode) with the underscore style
    // above. R.id keeps the case, so a renamed layout id must match it exactly.
    target.mIvTaskQRCode = Utils.findRequiredViewAsType(source, R.id.iv_taskQRCode, "field 'mIvTaskQRCode'", ImageView.class);
    target.mTvLinkText = Utils.findRequiredViewAsType(source, R.id.tv_linkText, "field 'mTvLinkText'", TextView.class);
    target.mLlQrCode = Utils.findRequiredViewAsType(source, R.id.ll_qrCode, "field 'mLlQrCode'", LinearLayout.class);
    target.mLvEtContent = Utils.findRequiredViewAsType(source, R.id.lv_etContent, "field 'mLvEtContent'", RecyclerView.class);
    target.mLvShowContent = Utils.findRequiredViewAsType(source, R.id.lv_showContent, "field 'mLvShowContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local first so the fields can still be nulled after this.target is
    // cleared.
    MyTaskDetailActivity target = this.target;
    // A second unbind reaches this line with target already null and throws, so callers must
    // unbind once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so the activity no longer holds its views
    // once unbound. Code that runs after unbind must expect null.
    target.mBannerlayout = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mTvOverHint = null;
    target.mTvOver = null;
    target.mTvHour = null;
    target.mTvMinute = null;
    target.mTvSecond = null;
    target.mLlTimeRemaining = null;
    target.mIvTastStatus = null;
    target.mTvCate = null;
    target.mTvAuthTime = null;
    target.mTvDevice = null;
    target.mRbStep = null;
    target.mRbMessage = null;
    target.mRbTypeTab = null;
    target.mRbStepLine = null;
    target.mRbMessageLine = null;
    target.mLlBottomLine = null;
    target.mListview = null;
    target.mTvUpHandCard = null;
    target.mGvImage = null;
    target.mClUploadInfo = null;
    target.mTvPicInfo = null;
    target.mGvImageMsg = null;
    target.mTvFailMessage = null;
    target.mClShowInfo = null;
    target.mBtnHandle = null;
    target.mScrollView = null;
    target.mIvBack = null;
    target.mTvToobar = null;
    target.mIvShare = null;
    target.mRlToobar = null;
    target.mIvTaskQRCode = null;
    target.mTvLinkText = null;
    target.mLlQrCode = null;
    target.mLvEtContent = null;
    target.mLvShowContent = null;
  }
}
