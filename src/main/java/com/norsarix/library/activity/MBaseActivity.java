/*
 * Base screen shared by the app's activities, built around one onCreate sequence whose later steps
 * depend on earlier ones: status bar flags, then extras, layout, ButterKnife binding, presenter,
 * and finally the subclass hooks. Subclasses steer it through boolean hooks, and StatusViews and
 * the base title bar wrap the layout. The show methods forward to StatusViews only when it exists.
 * Every instance is registered with AppManager from onCreate to onDestroy, the loading dialog is
 * made once and reused, and createPresenter is shared with MBaseFragment.
 */
package com.norsarix.library.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.norsarix.library.R;
import com.norsarix.library.base.IPresenter;
import com.norsarix.library.base.IView;
import com.norsarix.library.utils.AppManager;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base screen. onCreate sets the status bar, reads the intent's extras (onGetBundle), shows the
 * getViewId() layout (under the base title bar and inside the status views when asked), binds the
 * views, creates the presenter from the type argument P and binds it to this view, then calls
 * init and initListener. Any view with id iv_back finishes the screen.
 */
public abstract class MBaseActivity<P extends IPresenter> extends RxAppCompatActivity {
    /**
     * Null when createPresenter cannot make one; it is set before init, so init and initListener
     * may use it.
     */
    protected P presenter;
    protected MBaseActivity mContext;
    /**
     * Null unless isUseBaseTitleBar returns true.
     */
    protected TextView mTvRight;
    private TextView mTvTitle;
    /**
     * Null unless isUseStatusView returns true; the show methods then do nothing.
     */
    private StatusViews mStatusViews;
    private Dialog mLoadingDialog;
    private Unbinder mUnbinder;

    protected abstract int getViewId();

    protected abstract void init(Bundle savedInstanceState);

    protected abstract void initListener();

    protected boolean isUseBaseTitleBar() {
        return false;
    }

    /**
     * Runs only when the intent has extras, before the layout is set, so bound views are still
     * null here.
     */
    protected void onGetBundle(Bundle bundle) {
    }

    protected boolean isUseStatusView() {
        return false;
    }

    /** Whether the content keeps clear of the status bar (false: it is drawn under it). */
    protected boolean isSetDefaultFitSystemWindow() {
        return true;
    }

    /** Whether the status bar icons are dark (for light screens). */
    protected boolean isSetStatusBarDarkMode() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the content view exists, so overrides of isSetStatusBarDarkMode cannot
        // depend on bound views or on fields set by onGetBundle.
        initStatusBar();
        mContext = this;
        // Matched by removeActivity in onDestroy.
        AppManager.get().addActivity(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            onGetBundle(extras);
        }
        setContentView(createContentView());
        // Binding must follow setContentView, since ButterKnife finds the annotated views in the
        // content now attached.
        mUnbinder = ButterKnife.bind(this);
        // Searches the whole tree, so an iv_back in either the base title bar or the screen's own
        // layout gets the handler; only the first match does.
        View back = findViewById(R.id.iv_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        presenter = createPresenter(this);
        init(savedInstanceState);
        initListener();
    }

    private void initStatusBar() {
        Window window = getWindow();
        // With a transparent status bar and the layout-fullscreen flag, content extends under the
        // status bar; the fitsSystemWindows choice in createContentView decides whether it is
        // padded clear of it.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (isSetStatusBarDarkMode()) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    private View createContentView() {
        // Inflated without a parent, so layout attributes on the layout's root element are
        // dropped; the layout params given when it is added later apply instead.
        View content = getLayoutInflater().inflate(getViewId(), null);
        // Status views wrap the content before the title bar wraps both, so the title bar stays
        // visible when an empty or error view replaces the content.
        if (isUseStatusView()) {
            mStatusViews = new StatusViews(getLayoutInflater(), content);
            content = mStatusViews.root;
        }
        View root = content;
        if (isUseBaseTitleBar()) {
            root = getLayoutInflater().inflate(R.layout.layout_base_title, null);
            mTvTitle = root.findViewById(R.id.tv_base_title);
            mTvRight = root.findViewById(R.id.tv_base_right);
            ((ViewGroup) root.findViewById(R.id.fl_base_content)).addView(content,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        root.setFitsSystemWindows(isSetDefaultFitSystemWindow());
        return root;
    }

    /**
     * The presenter of the class named as P, bound to view; null when P cannot be made (for
     * example the abstract IPresenter itself).
     */
    @SuppressWarnings("unchecked")
    static <P extends IPresenter> P createPresenter(Object view) {
        // Only the direct superclass is read. For LoginActivity extends
        // MBaseActivity<LoginPresenter> the argument is LoginPresenter, but a further subclass of
        // LoginActivity sees a non-parameterized superclass and gets null.
        Type type = view.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
        // A type variable, as in class X<Q> extends MBaseActivity<Q>, is not a Class and gives
        // null.
        if (!(arg instanceof Class)) {
            return null;
        }
        try {
            // A missing or inaccessible no-argument constructor raises a
            // ReflectiveOperationException, which is caught below and returns null.
            P presenter = (P) ((Class<?>) arg).getDeclaredConstructor().newInstance();
            presenter.bindView((IView) view);
            return presenter;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Also sets the base title text when the base title bar is in use; otherwise only the
        // window title changes.
        super.setTitle(title);
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    public void startActivity(Bundle bundle, Class<?> cls) {
        startActivity(intent(bundle, cls));
    }

    public void startForResult(Bundle bundle, int requestCode, Class<?> cls) {
        startActivityForResult(intent(bundle, cls), requestCode);
    }

    private Intent intent(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    /** Finishes with RESULT_OK. */
    public void finishResult() {
        setResult(RESULT_OK);
        finish();
    }

    public void finishSimple() {
        finish();
    }

    /** A short toast; safe from any thread, nothing for an empty message. */
    public void showToast(final String msg) {
        if (msg == null || msg.length() == 0) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The application context keeps the toast from referencing this activity.
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showErrorMsg(String code, String message) {
        // The code is ignored; only the message is shown, and an empty message shows nothing.
        showToast(message);
    }

    /** Shows the loading dialog if it is not showing already. */
    public void showLoading() {
        // A finishing activity gets no dialog.
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this, R.style.Dialog);
            mLoadingDialog.setContentView(R.layout.dialog_loading);
            // Outside touches do not close it; dismissLoading does.
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog so its window does not outlive the activity.
        dismissLoading();
        if (mUnbinder != null) {
            // Releases the ButterKnife bindings made in onCreate.
            mUnbinder.unbind();
        }
        AppManager.get().removeActivity(this);
    }
}
