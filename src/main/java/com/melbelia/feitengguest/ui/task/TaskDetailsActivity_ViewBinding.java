/*
 * Binds the views of TaskDetailsActivity's layout to its fields, and sends clicks on the share
 * icon, the handle row and the link text to its onViewClicked method. The constructor finds every
 * view by id under a source view and casts it to the field's type. It also keeps the three
 * clickable views in fields of its own. unbind may run only once: it clears all of the activity's
 * view fields and detaches the three click listeners, so neither side keeps the other's views
 * reachable.
 */
package com.melbelia.feitengguest.ui.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.widget.BannerLayout;
import com.norsarix.library.widget.CoustomRefreshView;

public class TaskDetailsActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null target marks the binding as already cleared.
     */
    private TaskDetailsActivity target;

    /**
     * These are the three views that got click listeners, kept only so that unbind can detach
     * those listeners again.
     */
    private View view2131231078;
    private View view2131231276;
    private View view2131231426;

    /**
     * Uses the window's decor view as the source, so the lookups search the whole window and the
     * activity's content view must already be set. Otherwise the required lookups fail.
     */
    @UiThread
    public TaskDetailsActivity_ViewBinding(TaskDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskDetailsActivity_ViewBinding(final TaskDetailsActivity target, View source) {
        this.target = target;

        // Scratch slot reused for each clickable view, between its lookup, its cast and its
        // listener.
        View view;
        // Each lookup throws when the id is missing or the view has another type, and the quoted
        // text only names the field in that error. Since every view here is required, a layout
        // that lacks any one of these ids fails the whole binding.
        target.bannerlayout = Utils.findRequiredViewAsType(source, R.id.bannerlayout, "field 'bannerlayout'", BannerLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_time_hint, "field 'tvTimeHint'", TextView.class);
        target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
        target.tvOverHint = Utils.findRequiredViewAsType(source, R.id.tv_over_hint, "field 'tvOverHint'", TextView.class);
        target.tvOver = Utils.findRequiredViewAsType(source, R.id.tv_over, "field 'tvOver'", TextView.class);
        target.rbTypeTab = Utils.findRequiredViewAsType(source, R.id.rb_type_tab, "field 'rbTypeTab'", RadioGroup.class);
        target.rbStepLine = Utils.findRequiredViewAsType(source, R.id.rb_step_line, "field 'rbStepLine'", ImageView.class);
        target.rbMessageLine = Utils.findRequiredViewAsType(source, R.id.rb_message_line, "field 'rbMessageLine'", ImageView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
        target.tvHandle = Utils.findRequiredViewAsType(source, R.id.tv_handle, "field 'tvHandle'", TextView.class);
        target.tvOverTime = Utils.findRequiredViewAsType(source, R.id.tv_over_time, "field 'tvOverTime'", TextView.class);
        target.tvToobar = Utils.findRequiredViewAsType(source, R.id.tv_toobar, "field 'tvToobar'", TextView.class);
        target.rlToobar = Utils.findRequiredViewAsType(source, R.id.rl_toobar, "field 'rlToobar'", RelativeLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.mRefLayout = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'mRefLayout'", CoustomRefreshView.class);
        target.mTvCate = Utils.findRequiredViewAsType(source, R.id.tv_cate, "field 'mTvCate'", TextView.class);
        target.mTvAuthTime = Utils.findRequiredViewAsType(source, R.id.tv_authTime, "field 'mTvAuthTime'", TextView.class);
        target.mTvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'mTvDevice'", TextView.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        // For a clickable view, the lookup and the cast are separate steps, so the same untyped
        // reference can be stored for unbind and can take the listener.
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
        target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
        view2131231078 = view;
        // The debouncing listener keeps quick repeated taps from all reaching onViewClicked. The
        // clicked view is passed on because one method serves all three sources.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_handle, "field 'mLlHandle' and method 'onViewClicked'");
        target.mLlHandle = Utils.castView(view, R.id.ll_handle, "field 'mLlHandle'", LinearLayout.class);
        view2131231276 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvTaskQRCode = Utils.findRequiredViewAsType(source, R.id.iv_taskQRCode, "field 'mIvTaskQRCode'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_linkText, "field 'mTvLinkText' and method 'onViewClicked'");
        target.mTvLinkText = Utils.castView(view, R.id.tv_linkText, "field 'mTvLinkText'", TextView.class);
        view2131231426 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlQrCode = Utils.findRequiredViewAsType(source, R.id.ll_qrCode, "field 'mLlQrCode'", LinearLayout.class);
    }

    /**
     * Because of CallSuper, an override must still run this clearing.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local before clearing the field, so a second call finds null and
        // throws instead of clearing twice.
        TaskDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to its view tree.
        target.bannerlayout = null;
        target.tvTitle = null;
        target.tvPrice = null;
        target.tvTimeHint = null;
        target.tvTimes = null;
        target.tvOverHint = null;
        target.tvOver = null;
        target.rbTypeTab = null;
        target.rbStepLine = null;
        target.rbMessageLine = null;
        target.listview = null;
        target.tvHandle = null;
        target.tvOverTime = null;
        target.tvToobar = null;
        target.rlToobar = null;
        target.scrollView = null;
        target.mRefLayout = null;
        target.mTvCate = null;
        target.mTvAuthTime = null;
        target.mTvDevice = null;
        target.mIvBack = null;
        target.mIvShare = null;
        target.mLlHandle = null;
        target.mIvTaskQRCode = null;
        target.mTvLinkText = null;
        target.mLlQrCode = null;

        // Each listener holds the activity, so it is removed here; otherwise a view that outlives
        // the binding would keep the activity reachable.
        view2131231078.setOnClickListener(null);
        view2131231078 = null;
        view2131231276.setOnClickListener(null);
        view2131231276 = null;
        view2131231426.setOnClickListener(null);
        view2131231426 = null;
    }
}
