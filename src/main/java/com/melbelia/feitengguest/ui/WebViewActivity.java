/*
 * Shows a title bar and a web view. open packs the title and content into a Bundle, and
 * onGetBundle reads them back into fields. init relies on those fields already being filled, since
 * it sets the title from them and chooses between loading a page and loading HTML. Back steps
 * through the web view's history first. The view interface's error callbacks map to the base
 * class's loading indicator, error message and toasts.
 */
package com.melbelia.feitengguest.ui;

import android.os.Bundle;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.presenter.WebViewPresenter;
import com.melbelia.feitengguest.view.WebViewView;
import com.melbelia.feitengguest.widget.ProgressWebView;
import com.norsarix.library.activity.MBaseActivity;

/**
 * 网页: shows a URL, or an HTML text when the content is not a URL.
 */
public class WebViewActivity extends MBaseActivity<WebViewPresenter> implements WebViewView {

    @BindView(R.id.web_view)
    ProgressWebView webView;
    private String title;
    private String content;

    /**
     * The keys "title" and "content" must match those read in onGetBundle, or the screen opens
     * blank.
     */
    public static void open(MBaseActivity from, String title, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        from.startActivity(bundle, WebViewActivity.class);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        title = bundle.getString("title");
        content = bundle.getString("content");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(title);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String text = content == null ? "" : content.trim();
        if (text.startsWith("http://") || text.startsWith("https://")) {
            webView.loadUrl(text);
        } else {
            // With a null base URL, the text is loaded as a standalone HTML document.
            webView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onBackPressed() {
        // Goes back while the page history allows it, and closes the screen only when no earlier
        // page is left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before the base class tears down the activity.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void showProLoading() {
        showLoading();
    }

    @Override
    public void dimissProLoading() {
        dismissLoading();
    }

    @Override
    public void showErrorMessage(int errorCode, String errorMessage, String errorDetail) {
        showErrorMsg(errorMessage, errorDetail);
    }

    /**
     * Connection errors and network errors show the same toast text.
     */
    @Override
    public void showConnenctError() {
        showToast("网络异常");
    }

    @Override
    public void showJsonParseError() {
        showToast("数据解析异常");
    }

    @Override
    public void showNetError() {
        showToast("网络异常");
    }
}
