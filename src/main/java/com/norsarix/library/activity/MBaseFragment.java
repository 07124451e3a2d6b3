/*
 * Fragment counterpart of MBaseActivity. The presenter comes from MBaseActivity.createPresenter
 * once per fragment, in onCreate, so it outlives view recreation. StatusViews and the ButterKnife
 * bindings belong to one view and are dropped in onDestroyView. Loading and toast calls go to the
 * host activity and do nothing when the host is not an MBaseActivity.
 */
package com.norsarix.library.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsarix.library.base.IPresenter;
import com.trello.rxlifecycle3.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base fragment inside an MBaseActivity (mContext). The presenter is made from the type argument P
 * when the fragment is created. Each created view is the getViewId() layout (inside the status
 * views when asked), bound by ButterKnife, then firstInit, init and initListener run; the bindings
 * are cleared when the view is destroyed.
 */
public abstract class MBaseFragment<P extends IPresenter> extends RxFragment {
    protected P presenter;
    /**
     * Null when the host is not an MBaseActivity.
     */
    protected MBaseActivity mContext;
    private StatusViews mStatusViews;
    private Unbinder mUnbinder;

    protected abstract int getViewId();

    protected abstract void firstInit(Bundle savedInstanceState);

    protected abstract void init(Bundle savedInstanceState);

    protected abstract void initListener();

    protected boolean isUseStatusView() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MBaseActivity) {
            mContext = (MBaseActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the presenter is ready for firstInit and init.
        presenter = MBaseActivity.createPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating against the container without attaching keeps the layout's own layout params;
        // the fragment manager attaches the returned view.
        View root = inflater.inflate(getViewId(), container, false);
        if (isUseStatusView()) {
            mStatusViews = new StatusViews(inflater, root);
            root = mStatusViews.root;
        }
        // Bound against the outermost root, which contains the content, so fields in the content
        // resolve whether or not status views wrap it.
        mUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // firstInit and init both run on every view creation, in this order, so code that must run
        // once per fragment needs its own guard.
        firstInit(savedInstanceState);
        init(savedInstanceState);
        initListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        // Later show calls do nothing until a new view builds new status views.
        mStatusViews = null;
    }

    public void showLoading() {
        if (mContext != null) {
            mContext.showLoading();
        }
    }

    public void dismissLoading() {
        if (mContext != null) {
            mContext.dismissLoading();
        }
    }

    public void showToast(String msg) {
        if (mContext != null) {
            mContext.showToast(msg);
        }
    }

    public void showErrorMsg(String code, String message) {
        showToast(message);
    }

    /** Also switches the status views to the data-error view when showErrorView is true. */
    public void showErrorMsg(String code, String message, boolean showErrorView) {
        showToast(message);
        if (showErrorView) {
            showDataErrorView();
        }
    }

    public void showContent() {
        if (mStatusViews != null) {
            mStatusViews.showContent();
        }
    }

    public void showDataEmptyView() {
        if (mStatusViews != null) {
            mStatusViews.showEmpty();
        }
    }

    public void showDataErrorView() {
        if (mStatusViews != null) {
            mStatusViews.showDataError();
        }
    }

    public void showNetworkErrorView() {
        if (mStatusViews != null) {
            mStatusViews.showNetworkError();
        }
    }
}
