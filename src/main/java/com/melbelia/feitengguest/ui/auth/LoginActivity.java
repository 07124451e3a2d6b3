/*
 * Login and registration screen: a radio tab switches between a login form and a registration
 * form, and each form is checked locally before LoginPresenter is called. Registration also asks
 * for a verification code, and a successful request starts a 60-second countdown on the code
 * button. Phone login, registration and WeChat or QQ login through JShare all end the same way.
 * They log into AuthHelper with the returned HxId and HxPassword, put the session id in
 * HttpHelper, store the user fields in Hawk, then close the screen. Text and checkbox listeners
 * recolor the register button whenever the registration inputs change.
 */
package com.melbelia.feitengguest.ui.auth;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.share.android.api.AuthListener;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.model.AccessTokenInfo;
import cn.jiguang.share.android.model.BaseResponseInfo;
import cn.jiguang.share.android.model.UserInfo;

import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.dto.ArticleDetailDto;
import com.melbelia.feitengguest.dto.LoginInfoDto;
import com.melbelia.feitengguest.dto.OriginDataDto;
import com.melbelia.feitengguest.presenter.auth.LoginPresenter;
import com.melbelia.feitengguest.ui.WebViewActivity;
import com.melbelia.feitengguest.ui.message.chat.AuthHelper;
import com.melbelia.feitengguest.view.auth.LoginView;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.http.JsonUtil;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.LogUtil;
import com.norsarix.library.utils.StringUtil;
import com.norsarix.library.widget.BGButton;

import java.util.Map;

public class LoginActivity extends MBaseActivity<LoginPresenter> implements LoginView, TextWatcher, CompoundButton.OnCheckedChangeListener {

    public static void open(MBaseActivity activity) {
        activity.startActivity(null, LoginActivity.class);
    }

    /**
     * ButterKnife fills these view fields from the inflated layout, so they are null until binding
     * has run; every listener and callback below assumes binding is done.
     */
    @BindView(R.id.cb_aggree)
    CheckBox mCbAggree;
    @BindView(R.id.rb_login_tab)
    RadioGroup mRbLoginTab;
    @BindView(R.id.btn_getcode)
    BGButton mBtnGetcode;
    @BindView(R.id.et_regist_phone)
    EditText mEtRegistPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_invite)
    EditText mEtInvite;
    @BindView(R.id.et_registe_password)
    EditText mEtRegistePassword;
    @BindView(R.id.iv_eye1)
    ImageView mIvEye1;
    @BindView(R.id.et_registe_password_again)
    EditText mEtRegistePasswordAgain;
    @BindView(R.id.iv_eye2)
    ImageView mIvEye2;
    @BindView(R.id.btn_register)
    BGButton mBtnRegister;
    @BindView(R.id.cl_regist)
    ConstraintLayout mClRegist;
    @BindView(R.id.rb_login_line)
    ImageView mRbLoginLine;
    @BindView(R.id.rb_regist_line)
    ImageView mRbRegistLine;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.cl_login)
    ConstraintLayout mClLogin;
    /**
     * True while the first registration password is shown as plain text. Only clicks on iv_eye1
     * flip it, and it starts false.
     */
    private boolean isPwdShow;
    /**
     * Same flag as isPwdShow, for the repeated password field and iv_eye2.
     */
    private boolean isPwd2Show;

    @Override
    protected int getViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    /**
     * One TextWatcher (this activity) watches four registration fields. The invite field is not
     * watched, and checkInput never reads it, so it has no effect on the register button's colors.
     */
    @Override
    protected void initListener() {
        mCbAggree.setOnCheckedChangeListener(this);
        mEtRegistPhone.addTextChangedListener(this);
        mEtRegistePassword.addTextChangedListener(this);
        mEtRegistePasswordAgain.addTextChangedListener(this);
        mEtCode.addTextChangedListener(this);
        // Only one form is shown at a time. The hidden form uses GONE so it takes no space, while
        // the hidden tab underline uses INVISIBLE so it keeps its place under its tab.
        mRbLoginTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_login){
                    mClLogin.setVisibility(View.VISIBLE);
                    mRbLoginLine.setVisibility(View.VISIBLE);
                    mClRegist.setVisibility(View.GONE);
                    mRbRegistLine.setVisibility(View.INVISIBLE);
                }else if (checkedId == R.id.rb_regist){
                    mClLogin.setVisibility(View.GONE);
                    mRbLoginLine.setVisibility(View.INVISIBLE);
                    mClRegist.setVisibility(View.VISIBLE);
                    mRbRegistLine.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Nothing happens here; the register button is recolored in onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void showProLoading() {
        showLoading();
    }

    @Override
    public void dimissProLoading() {
        dismissLoading();
    }

    /**
     * The error code is dropped; only title and message reach the base class dialog.
     */
    @Override
    public void showErrorMessage(int code, String title, String msg) {
        showErrorMsg(title, msg);
    }

    /**
     * Connection errors and general network errors show the same network-error toast.
     */
    @Override
    public void showConnenctError() {
        showToast("网络异常");
    }

    @Override
    public void showJsonParseError() {
        // Shows a data-parse-error toast when the presenter reports a JSON problem.
        showToast("数据解析异常");
    }

    @Override
    public void showNetError() {
        showToast("网络异常");
    }

    /**
     * ButterKnife routes clicks on all nine listed views here, and the view id picks the branch.
     * Each validation chain returns at its first failure with one toast, so the presenter only
     * ever gets non-empty input that passed StringUtil.isMobile.
     */
    @OnClick({R.id.btn_login, R.id.btn_forget, R.id.tv_xieyi, R.id.btn_register, R.id.btn_getcode, R.id.iv_eye1, R.id.iv_eye2, R.id.iv_wechat, R.id.iv_qq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login: {
                String mobile = mEtPhone.getText().toString();
                String psd = mEtPassword.getText().toString();
                // The empty check comes before the format check, so an empty field gets the
                // enter-phone message instead of the wrong-format message.
                if (CheckUtil.isNull(mobile)) {
                    showToast("请输入手机号码");
                    return;
                } else if (!StringUtil.isMobile(mobile)) {
                    showToast("请输入正确手机号码");
                    return;
                } else if (CheckUtil.isNull(psd)) {
                    showToast("请输入密码");
                    return;
                }
                presenter.login(mobile, psd);
            }
            break;
            case R.id.btn_forget: {
                ForgetPasswordActivity.open(mContext);
            }
            break;
            case R.id.tv_xieyi: {
                // The presenter answers through showDetail, which shows the loaded article in a
                // WebViewActivity titled as the user agreement.
                presenter.loadArticleDetails(1);
            }
            break;
            case R.id.btn_register: {


                String mobile = mEtRegistPhone.getText().toString();
                String code = mEtCode.getText().toString();
                String psd = mEtRegistePassword.getText().toString();
                String rePsd = mEtRegistePasswordAgain.getText().toString();
                String invite = mEtInvite.getText().toString();
                // Checks run in order: phone present, phone format, code, password, password
                // match, agreement box. For example, password "abc" with repeat "abd" stops at the
                // mismatch toast and register is not called. The invite code may be empty and is
                // passed on unchanged.
                if (CheckUtil.isNull(mobile)) {
                    showToast("请输入手机号码");
                    return;
                } else if (!StringUtil.isMobile(mobile)) {
                    showToast("请输入正确手机号码");
                    return;
                } else if (CheckUtil.isNull(code)) {
                    showToast("请输入验证码");
                    return;
                } else if (CheckUtil.isNull(psd)) {
                    showToast("请输入密码");
                    return;
                } else if (!CheckUtil.checkEqual(psd, rePsd)) {
                    showToast("两次密码不同，请重新确认密码");
                    return;
                } else if (!mCbAggree.isChecked()) {
                    showToast("请阅读并同意用户协议");
                    return;
                }
                presenter.register(mobile, code, psd, invite);
            }
            break;
            // Only the phone is checked here. The countdown starts in getCodeSuccess, not on this
            // click, so a failed request leaves the button enabled.
            case R.id.btn_getcode: {
                String mobile = mEtRegistPhone.getText().toString();
                if (CheckUtil.isNull(mobile)) {
                    showToast("请输入手机号码");
                    return;
                } else if (!StringUtil.isMobile(mobile)) {
                    showToast("请输入正确手机号码");
                    return;
                }
                presenter.getCode(mobile);
            }
            break;
            // The flag describes the state before the click. If shown, the field is masked and the
            // _n icon is set; otherwise HideReturnsTransformationMethod reveals the text and the
            // _s icon is set. Then the flag flips.
            case R.id.iv_eye1: {
                if (isPwdShow) {
                    mEtRegistePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvEye1.setImageResource(R.mipmap.a_icon_eyes_n);
                } else {
                    mEtRegistePassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvEye1.setImageResource(R.mipmap.a_icon_eyes_s);
                }
                isPwdShow = !isPwdShow;
            }
            break;
            case R.id.iv_eye2: {
                if (isPwd2Show) {
                    mEtRegistePasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvEye2.setImageResource(R.mipmap.a_icon_eyes_n);
                } else {
                    mEtRegistePasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvEye2.setImageResource(R.mipmap.a_icon_eyes_s);
                }
                isPwd2Show = !isPwd2Show;
            }
            break;
            case R.id.iv_wechat: {
                // If WeChat is already authorized, removeAuthorize runs first. mAuthListener
                // answers that removal (action 7) by authorizing again, so both paths end in a
                // fresh authorization and a user-info request.
                if (!JShareInterface.isAuthorize("Wechat"))
                    JShareInterface.authorize("Wechat", mAuthListener);
                else
                    JShareInterface.removeAuthorize("Wechat", mAuthListener);
            }
            break;
            case R.id.iv_qq: {
                // Same authorize-or-reauthorize flow as WeChat, for QQ.
                if (!JShareInterface.isAuthorize("QQ"))
                    JShareInterface.authorize("QQ", mAuthListener);
                else
                    JShareInterface.removeAuthorize("QQ", mAuthListener);
            }
            break;
        }
    }

    /**
     * True only when phone, code, password and repeat are all non-empty and the agreement box is
     * checked. Format and password equality are not checked here; they are checked on the register
     * click. Example: all four filled with different passwords and box checked still returns true.
     */
    public boolean checkInput() {
        if (!(CheckUtil.isNull(mEtRegistPhone.getText().toString())
                || CheckUtil.isNull(mEtCode.getText().toString())
                || CheckUtil.isNull(mEtRegistePassword.getText().toString())
                || CheckUtil.isNull(mEtRegistePasswordAgain.getText().toString()))
                && mCbAggree.isChecked()) {
            return true;
        }
        return false;
    }

    /**
     * Runs 60000 ms in 1000 ms ticks. mContext is read only inside the callbacks, so it just has
     * to be set before the first tick.
     */
    private CountDownTimer mTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds left, for example 59400 ms becomes "59s". Every
            // tick disables and greys the button again.
            mBtnGetcode.setText(millisUntilFinished / 1000 + "s");
            mBtnGetcode.setTextColor(ContextCompat.getColor(mContext,R.color.text_666666));
            mBtnGetcode.setEnabled(false);
            mBtnGetcode.setNormalSolid(ContextCompat.getColor(mContext, R.color.default_window_color));
            mBtnGetcode.setNormalStroke(1, ContextCompat.getColor(mContext, R.color.default_window_color));
        }

        @Override
        public void onFinish() {
            // Puts back the enabled, main-color look so a new code can be requested.
            mBtnGetcode.setText(R.string.auth_get_code);
            mBtnGetcode.setTextColor(ContextCompat.getColor(mContext,R.color.main_color));
            mBtnGetcode.setEnabled(true);
            mBtnGetcode.setNormalSolid(ContextCompat.getColor(mContext, R.color.white));
            mBtnGetcode.setNormalStroke(1, ContextCompat.getColor(mContext, R.color.main_color));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown would otherwise keep this screen and its views until it ends.
        mTimer.cancel();
    }

    @Override
    public void getCodeSuccess() {
        showToast("验证码已发送，请注意查收");
        // The countdown starts only after the presenter reports that the code was sent.
        mTimer.start();
    }

    @Override
    public void registerOrLoginSuccess(final LoginInfoDto result, final int type) {
        // Waits 500 ms through a Handler on the calling thread's Looper before the AuthHelper
        // login. Session and profile data are stored only in onSuccess; on error nothing is stored
        // and the screen stays open, so the user can try again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoading();
                AuthHelper.getInstance().login(mContext,result.getHxId(), result.getHxPassword(), new AuthHelper.AuthCallback() {
                    @Override
                    public void onSuccess() {
                        dismissLoading();
                        // type 1 gives the registration-success toast; any other value gives the
                        // login-success toast.
                        if (type == 1) {
                            showToast("注册成功，请尽情使用");
                        } else {
                            showToast("登录成功");
                        }
                        // The session id goes into HttpHelper for the running process, and Hawk
                        // keeps the same id under "authentication" along with profile fields,
                        // "is_login" and the whole LoginInfoDto.
                        HttpHelper.authentication = result.getSessionId();
                        Hawk.put("avatar", result.getHeadPhoto());
                        Hawk.put("authentication", result.getSessionId());
                        Hawk.put("nick_name", result.getNickName());
                        Hawk.put("phone", result.getPhone());
                        Hawk.put("is_login", true);
                        Hawk.put("login_info", result);

                        // Closes the screen only after all values are stored, so the next screen
                        // can read them from Hawk.
                        finish();
                    }

                    @Override
                    public void onError(int i, String s) {
                        dismissLoading();
                        showToast("errorCode : " + i + " ! errorStr : " + s);
                    }
                });
            }
        }, 500);
    }

    /**
     * Runs on every edit in the four watched fields. It only recolors the button and never
     * disables it, so the register click is still decided by the checks in onViewClicked.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!checkInput()) {
            mBtnRegister.setNormalSolid(Color.parseColor("#EEEEEE"));
            mBtnRegister.setNormalStroke(1, Color.parseColor("#D4D4D4"));
            mBtnRegister.setTextColor(Color.parseColor("#BBBBC2"));
        } else {
            mBtnRegister.setNormalSolid(ContextCompat.getColor(mContext, R.color.main_color));
            mBtnRegister.setNormalStroke(1, ContextCompat.getColor(mContext, R.color.main_color));
            mBtnRegister.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Same recoloring as onTextChanged for agreement-box changes; checkInput reads the box
        // itself, so the isChecked argument goes unused.
        if (!checkInput()) {
            mBtnRegister.setNormalSolid(Color.parseColor("#EEEEEE"));
            mBtnRegister.setNormalStroke(1, Color.parseColor("#D4D4D4"));
            mBtnRegister.setTextColor(Color.parseColor("#BBBBC2"));
        } else {
            mBtnRegister.setNormalSolid(ContextCompat.getColor(mContext, R.color.main_color));
            mBtnRegister.setNormalStroke(1, ContextCompat.getColor(mContext, R.color.main_color));
            mBtnRegister.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public void showDetail(ArticleDetailDto result) {
        // Shows result.content in a WebViewActivity with a fixed user-agreement title.
        WebViewActivity.open(mContext, "用户协议", result.content);
    }

    @Override
    public void loginThird(final LoginInfoDto result, final Map<String, Object> map) {
        // The session id is set before the branch, so it is already in place whether the account
        // still needs binding or goes on to the AuthHelper login.
        HttpHelper.authentication = result.getSessionId();
        // An empty phone on the result means the third-party account has no bound phone yet.
        // BindAccountActivity gets the platform type from the map, and this screen stays open.
        if (CheckUtil.isNull(result.getPhone())){
            BindAccountActivity.open(mContext, (Integer) map.get("type"));
        }else{
            // Same delayed AuthHelper login and Hawk storage as registerOrLoginSuccess, and it
            // also stores which platform was used.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showLoading();
                    AuthHelper.getInstance().login(mContext,result.getHxId(), result.getHxPassword(), new AuthHelper.AuthCallback() {
                        @Override
                        public void onSuccess() {
                            dismissLoading();
                            showToast("登录成功");
                            HttpHelper.authentication = result.getSessionId();
                            Hawk.put("avatar", result.getHeadPhoto());
                            Hawk.put("authentication", result.getSessionId());
                            Hawk.put("nick_name", result.getNickName());
                            Hawk.put("phone", result.getPhone());
                            Hawk.put("is_login", true);
                            Hawk.put("login_info", result);
                            // Unboxing the map's "type" entry to int throws NullPointerException
                            // if the entry is missing. A value of 1 stores "Wechat"; any other
                            // value stores "QQ".
                            if ((int)map.get("type") == 1){
                                Hawk.put("login_third_type", "Wechat");
                            }else{
                                Hawk.put("login_third_type", "QQ");
                            }

                            finish();
                        }

                        @Override
                        public void onError(int i, String s) {
                            dismissLoading();
                            showToast("errorCode : " + i + " ! errorStr : " + s);
                        }
                    });
                }
            }, 500);
        }
    }

    /**
     * Handles JShare callbacks in a chain. A completed authorization (action 1) with an
     * AccessTokenInfo asks the same platform for user info. User info (action 8) is passed to
     * presenter.loginThrid. A completed removal (action 7) authorizes again.
     */
    AuthListener mAuthListener = new AuthListener() {
        @Override
        public void onComplete(Platform platform, int action, BaseResponseInfo data) {
            /** action:
             *  1 - 授权
             *  7 - 删除授权
             *  8 - 获取个人信息
             */
            if(action == 1){
                if (data instanceof AccessTokenInfo) {
                    if(platform.getName().equals("Wechat")){
                        JShareInterface.getUserInfo("Wechat", mAuthListener);
                    }else{
                        JShareInterface.getUserInfo("QQ", mAuthListener);
                    }
                }
            }else if(action == 8){
                if(data instanceof UserInfo){
                    // For WeChat the id is the unionid parsed from the raw origin JSON into
                    // OriginDataDto; for QQ it is the openid from UserInfo. The type sent is 1 for
                    // WeChat and 2 for any other platform name.
                    OriginDataDto dto = JsonUtil.fromJson(data.getOriginData(), OriginDataDto.class);
                    String openid = null;
                    if(platform.getName().equals("Wechat")){
                        openid = dto.getUnionid();
                    }else{
                        openid = ((UserInfo)data).getOpenid();
                    }
                    String nickname = ((UserInfo)data).getName();
                    String headphoto = ((UserInfo)data).getImageUrl();
                    presenter.loginThrid(openid, nickname, headphoto, platform.getName().equals("Wechat") ? 1 :2);
                }
            }else if(action == 7){
                if(platform.getName().equals("Wechat")){
                    JShareInterface.authorize("Wechat", mAuthListener);
                }else{
                    JShareInterface.authorize("QQ", mAuthListener);
                }
            }
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            // Logs the failure, then picks a toast by the action codes listed in onComplete.
            LogUtil.e("LOGIN", "onError:" + platform + ",action:" + action + ",error:" + error);
            String msg = null;
            switch (action) {
                case 1:
                    msg = "授权失败";
                    break;
                case 8:
                    msg = "获取个人信息失败";
                    break;
                case 7:
                    msg = "删除授权失败";
                    break;
            }
            showToast(msg);
        }

        @Override
        public void onCancel(Platform platform, int action) {
            // Logs the cancel; actions 1 and 8 get their own cancel messages.
            LogUtil.e("LOGIN", "onCancel:" + platform + ",action:" + action);
            String msg = null;
            switch (action) {
                case 1:
                    msg = "取消授权";
                    break;
                case 8:
                    msg = "取消获取个人信息";
                    break;
            }
            showToast(msg);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored. With RESULT_OK, only request code 1001
        // closes this screen.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1001:
                finish();
                break;
            default:
                break;
        }
    }
}
