/*
 * Each row opens a dialog, a picker or another screen, and the choice goes to UserInfoPresenter,
 * whose success callbacks update that row and, for avatar and nickname, the stored copies. An
 * avatar change runs permission check, camera or album picker with crop, upload, then
 * resetHeadPhoto; WeChat or QQ binding runs authorize, fetch user info, then bindThird. chooseType
 * carries the camera-or-album choice across the permission request, and mInfo is the login_info
 * copy that edits change and write back.
 */
package com.melbelia.feitengguest.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.share.android.api.AuthListener;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.model.BaseResponseInfo;
import cn.jiguang.share.android.model.UserInfo;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.dto.AliAuthInfoDto;
import com.melbelia.feitengguest.dto.AuthInfoDto;
import com.melbelia.feitengguest.dto.LoginInfoDto;
import com.melbelia.feitengguest.dto.OriginDataDto;
import com.melbelia.feitengguest.presenter.mine.UserInfoPresenter;
import com.melbelia.feitengguest.utils.PictureUtils;
import com.melbelia.feitengguest.utils.QiniuUtils;
import com.melbelia.feitengguest.view.mine.UserInfoView;
import com.melbelia.feitengguest.widget.InputNameDialog;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.http.JsonUtil;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.StringUtil;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.SelectPhotoDialog;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 个人信息: avatar, nickname, real name, sex, birth month, real-name state, phone and password
 * changes, and WeChat/QQ binding. Edits are kept in the stored login_info so Mine shows them.
 */
public class UserInfoActivity extends MBaseActivity<UserInfoPresenter>
        implements UserInfoView, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_real_name)
    TextView mTvRealName;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.tv_auth_status)
    TextView mTvAuthStatus;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_wechat)
    TextView mTvWechat;
    @BindView(R.id.tv_qq)
    TextView mTvQq;

    /**
     * One code for the runtime permission request, one for the picker result; onActivityResult
     * acts only on REQUEST_CODE_CHOOSE_IMAGE.
     */
    private static final int REQUEST_CODE_PERMISSION = 10002;
    private static final int REQUEST_CODE_CHOOSE_IMAGE = 1000;
    /**
     * Sex values sent to the server are the index here plus one: 1 男, 2 女.
     */
    private static final String[] SEXES = {"男", "女"};
    private SelectPhotoDialog mPhotoDialog;
    /**
     * 1 opens the camera and 2 the album.
     */
    private int chooseType = 1;
    /**
     * Null when nothing is stored; the header fields then stay blank and edits update only the
     * rows and the separate avatar and nick_name keys.
     */
    private LoginInfoDto mInfo;

    public static void open(MBaseActivity activity) {
        activity.startActivity(null, UserInfoActivity.class);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    protected void init(Bundle bundle) {
        setTitle("个人信息");
        mPhotoDialog = new SelectPhotoDialog(mContext);
        // Read once here; later avatar and nickname edits change this same object and write it
        // back through saveInfo.
        mInfo = Hawk.get("login_info", null);
        if (mInfo != null) {
            GlideUtil.loadPicture(mInfo.getHeadPhoto(), mIvAvatar, R.drawable.default_image);
            mTvNickname.setText(mInfo.getNickName());
            mTvPhone.setText(StringUtil.phone2Unknown(mInfo.getPhone()));
        }
    }

    @Override
    protected void initListener() {
        mPhotoDialog.setOnClickItem(new SelectPhotoDialog.onClickItem() {
            @Override
            public void onOneClick() {
                // chooseType is set before the permission check because the picker may open only
                // later, from the @AfterPermissionGranted rerun, and openPicker reads it then.
                chooseType = 1;
                requestPermissionsMain();
            }

            @Override
            public void onTwoClick() {
                chooseType = 2;
                requestPermissionsMain();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also refreshes the real-name state after returning from RNCertificationActivity.
        presenter.loadAuthInfo();
    }

    @OnClick({R.id.rl_avatar, R.id.rl_nickname, R.id.rl_real_name, R.id.rl_sex, R.id.rl_birthday,
            R.id.rl_certification, R.id.rl_phone, R.id.rl_password, R.id.rl_wechat, R.id.rl_qq, R.id.rl_alipay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_avatar:
                mPhotoDialog.show();
                break;
            case R.id.rl_nickname:
                showInputDialog("昵称", false);
                break;
            case R.id.rl_real_name:
                showInputDialog("真实姓名", true);
                break;
            case R.id.rl_sex:
                // which is 0 for 男 and 1 for 女, sent as 1 or 2; the row text changes only when
                // resetSex is called back.
                new AlertDialog.Builder(mContext).setItems(SEXES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.resetSex(which + 1);
                    }
                }).show();
                break;
            case R.id.rl_birthday:
                // The picker opens on the first day of the current month; only year and month are
                // sent, e.g. picking 15 March 1990 gives month 2, sent as 1990 and 3.
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months start at 0.
                        presenter.resetBirthday(year, month + 1);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1).show();
                break;
            case R.id.rl_certification:
                RNCertificationActivity.open(mContext);
                break;
            case R.id.rl_phone:
                // The phone and password rows open the same screen, told apart by the mode
                // constant passed in.
                ResetPhoneFirstActivity.open(mContext, ResetPhoneFirstActivity.RESET_PHONE);
                break;
            case R.id.rl_password:
                ResetPhoneFirstActivity.open(mContext, ResetPhoneFirstActivity.RESET_PASSWORD);
                break;
            case R.id.rl_wechat:
                authorize("Wechat");
                break;
            case R.id.rl_qq:
                authorize("QQ");
                break;
            case R.id.rl_alipay:
                // Alipay binding starts by asking the presenter for auth data; the reply lands in
                // handleInfo.
                presenter.getAliAuthInfo();
                break;
        }
    }

    /**
     * realName picks which presenter call the entered text goes to; hint is only passed on to the
     * dialog.
     */
    private void showInputDialog(String hint, final boolean realName) {
        InputNameDialog dialog = new InputNameDialog(mContext, hint);
        dialog.setCommitCallBack(new InputNameDialog.onCommitCallBack() {
            @Override
            public void onCallBack(String content) {
                if (realName) {
                    presenter.resetName(content);
                } else {
                    presenter.resetNickName(content);
                }
            }
        });
        dialog.show();
    }

    /**
     * An authorized platform goes straight to its user info; otherwise it is authorized first.
     */
    private void authorize(String platform) {
        if (JShareInterface.isAuthorize(platform)) {
            JShareInterface.getUserInfo(platform, mAuthListener);
        } else {
            JShareInterface.authorize(platform, mAuthListener);
        }
    }

    /**
     * Action 1 (authorized) asks for the user info; action 8 (user info) binds WeChat's unionid or
     * QQ's openid, the same ids the third-party login sends.
     */
    private AuthListener mAuthListener = new AuthListener() {
        @Override
        public void onComplete(final Platform platform, final int action, final BaseResponseInfo data) {
            // The work is moved to the UI thread before it touches the presenter or views,
            // whatever thread the callback came on.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Action 1 follows a fresh authorize and loops back through getUserInfo, whose
                    // reply comes here again as action 8; any other action is ignored.
                    if (action == 1) {
                        JShareInterface.getUserInfo(platform.getName(), mAuthListener);
                    } else if (action == 8 && data instanceof UserInfo) {
                        // The name is compared with the exact string used in authorize. WeChat's
                        // id is parsed from the raw origin JSON as OriginDataDto, QQ's comes from
                        // UserInfo, and the type sent is 1 for WeChat and 2 for QQ.
                        boolean wechat = platform.getName().equals("Wechat");
                        String openid = wechat
                                ? JsonUtil.fromJson(data.getOriginData(), OriginDataDto.class).getUnionid()
                                : ((UserInfo) data).getOpenid();
                        presenter.bindThird(openid, wechat ? 1 : 2);
                    }
                }
            });
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            // Action 8 failures are user-info fetches; any other action is reported as an
            // authorize failure.
            showToast(action == 8 ? "获取个人信息失败" : "授权失败");
        }

        @Override
        public void onCancel(Platform platform, int action) {
            showToast("取消授权");
        }
    };

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private void requestPermissionsMain() {
        // All three permissions are required; if any one is missing, the whole set is requested.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            openPicker();
        } else {
            EasyPermissions.requestPermissions(this, "申请获取相关权限", REQUEST_CODE_PERMISSION, perms);
        }
    }

    private void openPicker() {
        if (chooseType == 1) {
            // Both pickers use REQUEST_CODE_CHOOSE_IMAGE, so onActivityResult handles camera and
            // album results the same way.
            PictureUtils.openCameraRectangle(this, REQUEST_CODE_CHOOSE_IMAGE);
        } else {
            PictureUtils.openAluamOneRectangle(this, REQUEST_CODE_CHOOSE_IMAGE);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // requestPermissionsMain runs again through @AfterPermissionGranted and opens the picker.
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanently denied permission leads to the settings dialog; an ordinary denial
        // does nothing, and the next tap asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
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
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and reruns the @AfterPermissionGranted method once all are granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result for any other request, returns here without uploading.
        if (resultCode != Activity.RESULT_OK || requestCode != REQUEST_CODE_CHOOSE_IMAGE) {
            return;
        }
        // A list is built because the upload helper takes many paths; only the first picked image
        // is used.
        List<String> paths = new ArrayList<>();
        List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
        // The picker crops, so the cropped file is the one uploaded.
        paths.add(images.get(0).getCutPath());
        showLoading();
        QiniuUtils.uploadImage(paths, new QiniuUtils.onUploadImageCallBack() {
            @Override
            public void onResult(List<String> urls) {
                dismissLoading();
                // The picker cache is cleared once the upload call returns, whether it worked or
                // not.
                PictureUtils.clearCache(mContext);
                // An empty URL list is the failure signal; on success the first URL goes to the
                // presenter, and resetAvatar is the callback that then shows it.
                if (urls.isEmpty()) {
                    showToast("图片上传失败");
                    return;
                }
                presenter.resetHeadPhoto(urls.get(0));
            }
        });
    }

    /**
     * Keeps the stored login info in step, since Mine reads its header from it.
     */
    private void saveInfo() {
        // With no stored info to update, nothing is written, so a null never replaces login_info.
        if (mInfo != null) {
            Hawk.put("login_info", mInfo);
        }
    }

    @Override
    public void resetAvatar(String s) {
        GlideUtil.loadPicture(s, mIvAvatar, R.drawable.default_image);
        // The avatar and nick_name keys are written whether or not mInfo exists, so they stay
        // current even then.
        Hawk.put("avatar", s);
        if (mInfo != null) {
            mInfo.setHeadPhoto(s);
        }
        saveInfo();
    }

    @Override
    public void resetNickName(String s) {
        mTvNickname.setText(s);
        Hawk.put("nick_name", s);
        if (mInfo != null) {
            mInfo.setNickName(s);
        }
        saveInfo();
    }

    @Override
    public void resetName(String s) {
        // Real name, sex and birthday update only their rows; none of them is written to storage
        // here.
        mTvRealName.setText(s);
    }

    @Override
    public void resetSex(int s) {
        // Maps the value back through SEXES: 1 shows 男, 2 shows 女, and 0 or anything out of range
        // shows blank.
        mTvSex.setText(s >= 1 && s <= SEXES.length ? SEXES[s - 1] : "");
    }

    @Override
    public void resetBirthday(String s) {
        mTvBirthday.setText(s);
    }

    @Override
    public void bindSuccess(Map<String, Object> params) {
        // A type of 1 marks the WeChat row as bound and any other value the QQ row, read from the
        // params of the bind request.
        showToast("绑定成功");
        ((Integer) params.get("type") == 1 ? mTvWechat : mTvQq).setText("已绑定");
    }

    @Override
    public void showAuthInfo(AuthInfoDto dto) {
        String[] states = {"未认证", "审核中", "审核失败", "已认证"};
        int status = dto.getStatus();
        // Status runs from -1 to 2 and is shifted by one into states: -1 未认证, 0 审核中, 1 审核失败, 2
        // 已认证; anything else shows blank.
        mTvAuthStatus.setText(status >= -1 && status <= 2 ? states[status + 1] : "");
    }

    @Override
    public void handleInfo(AliAuthInfoDto dto) {
        // The Alipay SDK that would take this auth data is not part of the app.
        showToast("暂不支持支付宝绑定");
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
        // Connection and network failures show the same toast; no state view is swapped in on this
        // screen.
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
