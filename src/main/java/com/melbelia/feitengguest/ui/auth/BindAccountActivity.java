/*
 * Attaches a phone number and password to an account after a third-party login; the type passed to
 * open decides whether Wechat or QQ is stored as the login type. Requesting a code validates the
 * phone and calls the presenter, and getCodeSuccess starts a 60-second countdown on the code
 * button. Binding validates the form and calls the presenter; bindPhoneSuccess then logs in
 * through AuthHelper after 500 ms and, on success, stores the session and profile in Hawk and
 * finishes with a result. A text watcher recolors the bind button as the required fields fill.
 */
package com.melbelia.feitengguest.ui.auth;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.dto.LoginInfoDto;
import com.melbelia.feitengguest.presenter.auth.BindAccountPresenter;
import com.melbelia.feitengguest.ui.message.chat.AuthHelper;
import com.melbelia.feitengguest.view.auth.BindAccountView;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.StringUtil;
import com.norsarix.library.widget.BGButton;

public class BindAccountActivity extends MBaseActivity<BindAccountPresenter> implements BindAccountView, TextWatcher {

    @BindView(R.id.et_regist_phone)
    EditText mEtRegistPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.btn_getcode)
    BGButton mBtnGetcode;
    @BindView(R.id.et_registe_password)
    EditText mEtRegistePassword;
    @BindView(R.id.iv_eye1)
    ImageView mIvEye1;
    @BindView(R.id.et_registe_password_again)
    EditText mEtRegistePasswordAgain;
    @BindView(R.id.iv_eye2)
    ImageView mIvEye2;

    @BindView(R.id.et_invite)
    EditText mEtInvite;
    @BindView(R.id.btn_bindPhone)
    BGButton mBtnBindPhone;



    /**
     * Track whether each password field shows plain text; both start false, so the fields start
     * masked.
     */
    private boolean isPwdShow, isPwd2Show;

    // 倒计时
    private CountDownTimer mTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mBtnGetcode.setText(millisUntilFinished / 1000 + "s");
            mBtnGetcode.setTextColor(ContextCompat.getColor(mContext,R.color.text_666666));
            mBtnGetcode.setEnabled(false);
            mBtnGetcode.setNormalSolid(ContextCompat.getColor(mContext,R.color.default_window_color));
            mBtnGetcode.setNormalStroke(1,ContextCompat.getColor(mContext,R.color.default_window_color));
        }

        @Override
        public void onFinish() {
            mBtnGetcode.setText(R.string.auth_get_code);
            mBtnGetcode.setTextColor(ContextCompat.getColor(mContext,R.color.main_color));
            mBtnGetcode.setEnabled(true);
            mBtnGetcode.setNormalSolid(ContextCompat.getColor(mContext,R.color.white));
            mBtnGetcode.setNormalStroke(1,ContextCompat.getColor(mContext,R.color.main_color));
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling here stops the ticks from touching the button after the screen is gone.
        super.onDestroy();
        // The countdown would otherwise keep this screen and its views until it ends.
        mTimer.cancel();
    }

    /**
     * Read from the launch bundle; 1 stores Wechat as the login type and any other value stores
     * QQ.
     */
    private int type;


    public static void open(MBaseActivity mContext,int type) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("type", type);
        // Started for a result with request code 1001, so the caller learns the outcome when
        // finishResult ends this screen.
        mContext.startForResult(mBundle,1001, BindAccountActivity.class);
    }


    @Override
    protected int getViewId() {
        return R.layout.activity_bind_account;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

        // getInt gives 0 when the key is missing, which leads to the QQ branch.
        type = bundle.getInt("type");

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("绑定手机号码");

    }

    @Override
    protected void initListener() {

        // Every change reruns checkInput through onTextChanged to restyle the bind button.
        mEtRegistPhone.addTextChangedListener(this);
        mEtRegistPhone.addTextChangedListener(this);
        mEtRegistePassword.addTextChangedListener(this);
        mEtRegistePasswordAgain.addTextChangedListener(this);
        mEtCode.addTextChangedListener(this);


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


    @OnClick({R.id.btn_bindPhone,R.id.iv_eye1, R.id.iv_eye2, R.id.btn_getcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_eye1://显示不显示密码
                // When shown, the field is masked again; otherwise HideReturnsTransformationMethod
                // shows plain text, and the flag flips after the icon is swapped.
                if (isPwdShow) {
                    mEtRegistePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvEye1.setImageResource(R.mipmap.a_icon_eyes_n);
                } else {
                    mEtRegistePassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvEye1.setImageResource(R.mipmap.a_icon_eyes_s);
                }
                isPwdShow = !isPwdShow;
                break;
            case R.id.iv_eye2://显示不显示密码
                if (isPwd2Show) {
                    mEtRegistePasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvEye2.setImageResource(R.mipmap.a_icon_eyes_n);
                } else {
                    mEtRegistePasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvEye2.setImageResource(R.mipmap.a_icon_eyes_s);
                }
                isPwd2Show = !isPwd2Show;
                break;
            case R.id.btn_getcode://获取验证码
                String phone = mEtRegistPhone.getText().toString();
                // The phone must be non-empty and in mobile format; the countdown starts only in
                // getCodeSuccess, so a failed request leaves the button usable.
                if (CheckUtil.isNull(phone)) {
                    showToast("请输入手机号码");
                    return;
                }
                if (!StringUtil.isMobile(phone)) {
                    showToast("请输入正确手机号码");
                    return;
                }
                presenter.getCode(phone);
                break;
            case R.id.btn_bindPhone:
                String bindPhone = mEtRegistPhone.getText().toString();
                String code = mEtCode.getText().toString();
                String password = mEtRegistePassword.getText().toString();
                String password2 = mEtRegistePasswordAgain.getText().toString();
                String invite = mEtInvite.getText().toString();
                // Checked in order: phone present, phone format, code present, passwords equal;
                // the invite code is passed on as typed.
                if (CheckUtil.isNull(bindPhone)) {
                    showToast("请输入手机号码");
                    return;
                }
                if (!StringUtil.isMobile(bindPhone)) {
                    showToast("请输入正确手机号码");
                    return;
                }
                if (CheckUtil.isNull(code)) {
                    showToast("请输入验证码");
                    return;
                }
                if (!CheckUtil.checkEqual(password, password2)) {
                    showToast("两次密码不同，请重新确认密码");
                    return;
                }
                presenter.bindPhone(bindPhone,code,password,invite);
                break;
        }
    }

    @Override
    public void getCodeSuccess() {
        showToast("验证码已发送，请注意查收");
        mTimer.start();
    }

    @Override
    public void bindPhoneSuccess(final LoginInfoDto result) {


        // The no-argument Handler posts to this thread's looper, so the login runs here 500 ms
        // later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                //登陆环信
                showLoading();
                AuthHelper.getInstance().login(
                        mContext,
                        result.getHxId(),
                        result.getHxPassword(),
                        new AuthHelper.AuthCallback() {

                            @Override
                            public void onSuccess() {
                                dismissLoading();
                                showToast("登录成功");

                                // The session and profile go to memory and Hawk under the same
                                // keys MainActivity deletes on logout.
                                HttpHelper.authentication=result.getSessionId();
                                Hawk.put("avatar", result.getHeadPhoto());
                                Hawk.put("nick_name", result.getNickName());
                                Hawk.put("authentication", result.getSessionId());
                                Hawk.put("phone", result.getPhone());
                                Hawk.put("is_login",true);
                                Hawk.put("login_info",result);

                                // The type from the launch bundle sets which third-party
                                // authorization the logout path removes.
                                if(type==1){
                                    Hawk.put("login_third_type","Wechat");
                                }else{
                                    Hawk.put("login_third_type","QQ");
                                }

                                finishResult();

                            }

                            @Override
                            public void onError(int code, String msg) {
                                // Nothing is stored on failure, so the screen stays open and the
                                // user can try again.
                                dismissLoading();
                                showToast("环信登录失败，请联系环信管理员");

                            }
                        });

            }
        },500);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the colors change, not the enabled state: grey while any required field is empty,
        // the main color once all four are filled.
        if (!checkInput()) {
            mBtnBindPhone.setNormalSolid(Color.parseColor("#EEEEEE"));
            mBtnBindPhone.setNormalStroke(1,Color.parseColor("#D4D4D4"));
            mBtnBindPhone.setTextColor(Color.parseColor("#BBBBC2"));
        } else {
            mBtnBindPhone.setNormalSolid(ContextCompat.getColor(mContext,R.color.main_color));
            mBtnBindPhone.setNormalStroke(1,ContextCompat.getColor(mContext,R.color.main_color));
            mBtnBindPhone.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * True only when the phone, code and both password fields are all non-empty; the invite field
     * is not required.
     */
    public boolean checkInput() {
        return !(CheckUtil.isNull(mEtRegistPhone.getText().toString()) || CheckUtil.isNull(mEtCode.getText().toString())
                || CheckUtil.isNull(mEtRegistePassword.getText().toString()) || CheckUtil.isNull(mEtRegistePasswordAgain.getText().toString()));
    }

}
