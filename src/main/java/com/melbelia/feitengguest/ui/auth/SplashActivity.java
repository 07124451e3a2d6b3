/*
 * Routes each launch to the guide or the main screen from the stored first_in flag, then closes
 * itself at once; the view callbacks only hand loading and errors on to the base activity's
 * loading view, error dialog and toasts.
 */
package com.melbelia.feitengguest.ui.auth;

import android.os.Bundle;

import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.ui.MainActivity;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.IPresenter;
import com.norsarix.library.base.IView;

/**
 * Launcher. The first start opens the guide, which stores "first_in" = false; later starts go
 * straight to the main screen.
 */
public class SplashActivity extends MBaseActivity<IPresenter> implements IView {

    @Override
    protected int getViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected void init(Bundle state) {
        // A missing first_in key reads as true, so a fresh install, or one whose storage was
        // cleared, always sees the guide.
        if (Hawk.get("first_in", true)) {
            startActivity(null, GuideActivity.class);
        } else {
            MainActivity.open(mContext);
        }
        // Finishing right after starting the next screen drops the splash from the back stack, so
        // back from the guide or main screen does not return here.
        finish();
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void initListener() {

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
    public void showErrorMessage(int code, String title, String msg) {
        showErrorMsg(title, msg);
    }

    @Override
    public void showConnenctError() {
        showToast("连接服务器异常");
    }

    @Override
    public void showJsonParseError() {
        showToast("数据异常");
    }

    @Override
    public void showNetError() {
        showToast("网络异常");
    }
}
