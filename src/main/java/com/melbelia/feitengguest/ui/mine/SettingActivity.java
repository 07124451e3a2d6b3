/*
 * Settings screen. On open it shows the cache size and app version. Taps on its rows place a
 * customer-service call, load a cooperation article, open the feedback or help screens, check for
 * updates, or confirm logout or cache cleaning through a HintDialog. Article and version results
 * come back from SettingPresenter through showDetail and showVersion. Calling needs the CALL_PHONE
 * permission. EasyPermissions requests it and runs requestCallPhone again once it is granted.
 * Dismissing a forced-update dialog clears the stored login data and ends the process.
 */
package com.melbelia.feitengguest.ui.mine;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.wechat.Wechat;

import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.dto.ArticleDetailDto;
import com.melbelia.feitengguest.dto.VersionDto;
import com.melbelia.feitengguest.presenter.mine.SettingPresenter;
import com.melbelia.feitengguest.ui.WebViewActivity;
import com.melbelia.feitengguest.view.mine.SettingView;
import com.melbelia.feitengguest.widget.VersionDialog;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.utils.DataCleanManager;
import com.norsarix.library.utils.SystemUtil;
import com.norsarix.library.widget.HintDialog;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 设置界面
 */
public class SettingActivity extends MBaseActivity<SettingPresenter>
        implements SettingView, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.tv_cache)
    TextView mTvCache;
    @BindView(R.id.tv_version)
    TextView mTvVersion;

    private static final int REQUEST_CODE_PERMISSION = 10001;

    /**
     * The logout and clear-cache dialogs share this field. Each tap builds a new dialog and
     * replaces the reference.
     */
    private HintDialog hintDialog;

    public static void open(MBaseActivity activity) {
        // The screen needs no extras, so a null bundle is passed.
        activity.startActivity(null, SettingActivity.class);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init(Bundle bundle) {
        setTitle("设置");
        // Reading the cache size can throw. If it does, the label keeps its layout text and the
        // screen still opens.
        try {
            mTvCache.setText(DataCleanManager.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTvVersion.setText("当前版本: " + SystemUtil.getVersionName(mContext));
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
    public void showErrorMessage(int code, String title, String message) {
        showErrorMsg(title, message);
    }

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

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.rl_call_service, R.id.rl_cooperation,R.id.rl_version_update,
            R.id.rl_feelback, R.id.btn_login_out,R.id.rl_clean_cache,R.id.rl_helpcenter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_call_service:
                requestCallPhone();
                break;
            case R.id.rl_cooperation:
                //商家合作
                presenter.loadArticleDetails(4);
                break;
            case R.id.rl_feelback:
                //意见反馈
                FeelBackActivity.open(mContext);
                break;
            case R.id.btn_login_out://退出登录
                hintDialog = new HintDialog(mContext, "提示", "确定退出登录？", new String[]{"取消", "确定"});
                hintDialog.setCallback(new HintDialog.Callback() {
                    @Override
                    public void callback() {
                        // Confirming sends the "login_out" broadcast. Nothing is cleared directly
                        // here.
                        sendBroadcast(new Intent("login_out"));
                    }

                    @Override
                    public void cancle() {
                    }
                });
                hintDialog.show();
                break;
            case R.id.rl_clean_cache:
                hintDialog = new HintDialog(mContext, "提示", "您确定清理缓存吗？", new String[]{"取消", "确定"});
                hintDialog.setCallback(new HintDialog.Callback() {
                    @Override
                    public void callback() {
                        DataCleanManager.clearAllCache(mContext);
                        // Shows "0K" directly instead of measuring the cache again after clearing.
                        mTvCache.setText("0K");
                    }

                    @Override
                    public void cancle() {

                    }
                });
                hintDialog.show();
                break;
            case R.id.rl_helpcenter:
                HelpCenterActivity.open(mContext);
                break;
            case R.id.rl_version_update:
                presenter.checkVersion();
                break;
        }

    }

    @Override
    public void showDetail(ArticleDetailDto dto) {
        WebViewActivity.open(mContext,"商家合作",dto.content);
    }

    @Override
    public void showVersion(VersionDto result) {
        // Versions are compared by exact string equality with the installed version name. Any
        // difference shows the dialog, so "1.2.0" from the server and an installed "1.2" count as
        // different.
        if (result.getVersion().equals(SystemUtil.getVersionName(mContext))) {
            showToast("当前版本已是最新版本");
            return;
        }

        VersionDialog dialog = new VersionDialog(mContext, result.getContent(), result.getIsForce());
        dialog.setListenter(new VersionDialog.onClickListenter() {
            @Override
            public void onClick() {
                // The update URL opens in whichever app handles ACTION_VIEW for it.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(result.getUrl()));
                startActivity(intent);
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Only isForce 1 acts on dismissal, and any other value just closes the dialog.
                // The third-party authorization for the stored login type is removed, and then
                // HttpHelper.authentication and the Hawk login keys are cleared. Finally
                // System.exit ends the process, so the app cannot be used without updating.
                if (result.getIsForce() == 1) {
                    // The "" default avoids calling equals on null when no third-party login type
                    // was stored.
                    if (Hawk.get("login_third_type", "").equals("Wechat")) {
                        JShareInterface.removeAuthorize(Wechat.Name, null);
                    } else if (Hawk.get("login_third_type", "").equals("QQ")) {
                        JShareInterface.removeAuthorize(QQ.Name, null);
                    }
                    HttpHelper.authentication = "";
                    Hawk.delete("authentication");
                    Hawk.delete("login_third_type");
                    Hawk.delete("is_login");
                    Hawk.delete("login_info");
                    Hawk.delete("phone");
                    System.exit(0);
                }

            }
        });

        dialog.show();

    }

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private void requestCallPhone() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        // With the permission granted, the call is placed at once. Otherwise a request is made,
        // and on grant EasyPermissions runs this method again, which then takes this branch.
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            //已经打开权限
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:000-0000-0000"));
            startActivity(intent);
        } else {
            EasyPermissions.requestPermissions(this, "申请获取相关权限",
                    REQUEST_CODE_PERMISSION, perms);
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        //成功打开权限, requestCallPhone (@AfterPermissionGranted) places the call
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        //用户未同意权限
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // The settings dialog opens only after a permanent denial. An ordinary denial does
            // nothing here, and the next tap asks again.
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限申请")
                    .setRationale("申请获取相关权限")
                    .setPositiveButton(getString(R.string.comfir))
                    .setNegativeButton(getString(R.string.cancle))
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions triggers the callbacks and the annotated method.
        // Without this, a grant would never place the call.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
