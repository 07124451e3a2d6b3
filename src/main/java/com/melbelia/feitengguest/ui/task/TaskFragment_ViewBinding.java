/*
 * Binds seven view fields of TaskFragment from its root view, and routes clicks on the search icon
 * and the search text to its onViewClicked method. The constructor fills the fields and attaches
 * the listeners. unbind, allowed only once, clears both, and after it TaskFragment's view fields
 * stay null until a new binding is made.
 */
package com.melbelia.feitengguest.ui.task;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.utils.slidingtab.SlidingTabLayout;
import com.melbelia.feitengguest.widget.BannerLayout;
import com.melbelia.feitengguest.widget.MViewPager;
import com.norsarix.library.widget.CoustomRefreshView;

public class TaskFragment_ViewBinding implements Unbinder {
    private TaskFragment target;

    /**
     * Kept only so that unbind can remove the listeners, because the two search views have no
     * fields in the fragment.
     */
    private View view2131231010;
    private View view2131231375;

    /**
     * The lookups search under source, and any view that is missing or of another type throws.
     */
    @UiThread
    public TaskFragment_ViewBinding(final TaskFragment target, View source) {
        this.target = target;

        View view;
        target.mBannerlayout = Utils.findRequiredViewAsType(source, R.id.bannerlayout, "field 'mBannerlayout'", BannerLayout.class);
        target.mActyMainTab = Utils.findRequiredViewAsType(source, R.id.acty_main_tab, "field 'mActyMainTab'", SlidingTabLayout.class);
        target.mStFixTab = Utils.findRequiredViewAsType(source, R.id.st_fix_tab, "field 'mStFixTab'", SlidingTabLayout.class);
        target.mActyMainVp = Utils.findRequiredViewAsType(source, R.id.acty_main_vp, "field 'mActyMainVp'", MViewPager.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'mClTitle'", ConstraintLayout.class);
        target.mRefLayout = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'mRefLayout'", CoustomRefreshView.class);
        // Only a listener is needed here, so the view is found without a cast or a fragment field.
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
        view2131231010 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        view2131231375 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskFragment target = this.target;
        // A second call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBannerlayout = null;
        target.mActyMainTab = null;
        target.mStFixTab = null;
        target.mActyMainVp = null;
        target.scrollView = null;
        target.mClTitle = null;
        target.mRefLayout = null;

        // Removing the listeners drops the views' hold on the fragment, which each listener
        // captured.
        view2131231010.setOnClickListener(null);
        view2131231010 = null;
        view2131231375.setOnClickListener(null);
        view2131231375 = null;
    }
}
