/*
 * Binds the target activity's fields to views in its layout and routes taps on eight image views
 * to the activity. The constructor looks up each view by id and assigns it to a field of the
 * target. For each tappable image it also keeps the view in a private field and attaches a click
 * listener. The four card images forward taps to onViewClicked and the four delete icons forward
 * taps to onViewClicked2, each passing the tapped view. unbind may run only once; it nulls the
 * target's fields and then detaches the listeners through the kept views.
 */
package com.melbelia.feitengguest.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.feitengguest.R;
import com.norsarix.library.widget.BGButton;

public class RNCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which sets it to null; the null value is what marks the
   * binding as cleared.
   */
  private RNCertificationActivity target;

  /**
   * These eight fields hold the tappable views only for unbind. unbind nulls the target's own
   * fields before it detaches the listeners, so it needs its own references.
   */
  private View view7f0901e9;

  private View view7f0901e8;

  private View view7f0901ea;

  private View view7f0901eb;

  private View view7f0902ca;

  private View view7f0902c9;

  private View view7f0902cb;

  private View view7f0902cc;

  @UiThread
  public RNCertificationActivity_ViewBinding(RNCertificationActivity target) {
    // Uses the window's decor view as the search root. The activity's content layout must already
    // be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RNCertificationActivity_ViewBinding(final RNCertificationActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the quoted description in its message if the id is missing
    // under source or the view has another type. A layout change that drops or retypes one of
    // these views therefore fails at bind time, not later.
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mEtRealyName = Utils.findRequiredViewAsType(source, R.id.et_realyName, "field 'mEtRealyName'", EditText.class);
    target.mEtIdCard = Utils.findRequiredViewAsType(source, R.id.et_IdCard, "field 'mEtIdCard'", EditText.class);
    // The view is fetched as a plain View first, so one reference can be cast into the field and
    // also kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_cardFront, "field 'mIvCardFront' and method 'onViewClicked'");
    target.mIvCardFront = Utils.castView(view, R.id.iv_cardFront, "field 'mIvCardFront'", ImageView.class);
    view7f0901e9 = view;
    // ButterKnife's debouncing listener can drop a quick repeat tap instead of calling the handler
    // twice. The tapped view is passed on so the shared handler can tell the four images apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cardRear, "field 'mIvCardRear' and method 'onViewClicked'");
    target.mIvCardRear = Utils.castView(view, R.id.iv_cardRear, "field 'mIvCardRear'", ImageView.class);
    view7f0901e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hand_cardFront, "field 'mIvHandCardFront' and method 'onViewClicked'");
    target.mIvHandCardFront = Utils.castView(view, R.id.iv_hand_cardFront, "field 'mIvHandCardFront'", ImageView.class);
    view7f0901ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hand_cardRear, "field 'mIvHandCardRear' and method 'onViewClicked'");
    target.mIvHandCardRear = Utils.castView(view, R.id.iv_hand_cardRear, "field 'mIvHandCardRear'", ImageView.class);
    view7f0901eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, so this binding routes no taps from this view.
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'mBtnCommit'", TextView.class);
    // The four delete icons use the same pattern but go to onViewClicked2, a separate handler from
    // the card images.
    view = Utils.findRequiredView(source, R.id.iv_deleteCardFront, "field 'mIvDeleteCardFront' and method 'onViewClicked2'");
    target.mIvDeleteCardFront = Utils.castView(view, R.id.iv_deleteCardFront, "field 'mIvDeleteCardFront'", ImageView.class);
    view7f0902ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_deleteCardRear, "field 'mIvDeleteCardRear' and method 'onViewClicked2'");
    target.mIvDeleteCardRear = Utils.castView(view, R.id.iv_deleteCardRear, "field 'mIvDeleteCardRear'", ImageView.class);
    view7f0902c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_deleteHandCardFront, "field 'mIvDeleteHandCardFront' and method 'onViewClicked2'");
    target.mIvDeleteHandCardFront = Utils.castView(view, R.id.iv_deleteHandCardFront, "field 'mIvDeleteHandCardFront'", ImageView.class);
    view7f0902cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_deleteHandCardRear, "field 'mIvDeleteHandCardRear' and method 'onViewClicked2'");
    target.mIvDeleteHandCardRear = Utils.castView(view, R.id.iv_deleteHandCardRear, "field 'mIvDeleteHandCardRear'", ImageView.class);
    view7f0902cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    // No listener is attached to either of the last two views.
    target.btnCommitAgain = Utils.findRequiredViewAsType(source, R.id.btn_commit_again, "field 'btnCommitAgain'", BGButton.class);
    target.mClHandCard = Utils.findRequiredViewAsType(source, R.id.cl_handCard, "field 'mClHandCard'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RNCertificationActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views after unbind.
    target.mTvStatus = null;
    target.mEtRealyName = null;
    target.mEtIdCard = null;
    target.mIvCardFront = null;
    target.mIvCardRear = null;
    target.mIvHandCardFront = null;
    target.mIvHandCardRear = null;
    target.mBtnCommit = null;
    target.mIvDeleteCardFront = null;
    target.mIvDeleteCardRear = null;
    target.mIvDeleteHandCardFront = null;
    target.mIvDeleteHandCardRear = null;
    target.btnCommitAgain = null;
    target.mClHandCard = null;

    // Removing each listener cuts the link from the view to the anonymous listener, which holds
    // the target.
    view7f0901e9.setOnClickListener(null);
    view7f0901e9 = null;
    view7f0901e8.setOnClickListener(null);
    view7f0901e8 = null;
    view7f0901ea.setOnClickListener(null);
    view7f0901ea = null;
    view7f0901eb.setOnClickListener(null);
    view7f0901eb = null;
    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
    view7f0902c9.setOnClickListener(null);
    view7f0902c9 = null;
    view7f0902cb.setOnClickListener(null);
    view7f0902cb = null;
    view7f0902cc.setOnClickListener(null);
    view7f0902cc = null;
  }
}
