/*
 * Password-reset screen driven by a phone number. The user enters a number, requests a
 * verification code, types the new password twice and submits. Clicks go through onViewClicked,
 * which validates input and calls the presenter's getCode or resetPwd. The presenter answers
 * through getCodeSuccess, which starts a 60-second countdown on the get-code button, or
 * resetSuccess, which closes the screen. A TextWatcher on all four inputs recolours the commit
 * button as they fill, and the two isPwd flags track whether each password field is currently
 * shown as plain text.
 */
package com.melbelia.feitengguest.ui.auth;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.melbelia.feitengguest.presenter.auth.ForgetPasswordPresenter;
import com.melbelia.feitengguest.view.auth.ForgetPasswordView;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.StringUtil;
import com.norsarix.library.widget.BGButton;

public class ForgetPasswordActivity extends MBaseActivity<ForgetPasswordPresenter> implements ForgetPasswordView, TextWatcher {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.btn_getcode)
    BGButton mBtnGetcode;
    @BindView(R.id.et_registe_password)
    EditText mEtRegistePassword;
    @BindView(R.id.iv_icon_password3)
    ImageView mIvIconPassword3;
    @BindView(R.id.et_registe_password_again)
    EditText mEtRegistePasswordAgain;
    @BindView(R.id.btn_commit)
    BGButton mBtnCommit;

    /**
     * false means the field is masked; each tap on the matching eye icon flips it.
     */
    private boolean isPwdShow;
    private boolean isPwd2Show;

    /**
     * Starts this screen through the base activity's helper with no extras, so onGetBundle has
     * nothing to read.
     */
    public static void open(MBaseActivity activity) {
        activity.startActivity(null, ForgetPasswordActivity.class);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    protected void init(Bundle state) {
        setTitle("忘记密码");
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void initListener() {
        // The activity itself watches all four fields, so any edit re-runs the completeness check
        // in onTextChanged.
        mEtPhone.addTextChangedListener(this);
        mEtRegistePassword.addTextChangedListener(this);
        mEtRegistePasswordAgain.addTextChangedListener(this);
        mEtCode.addTextChangedListener(this);
    }

    @Override
    public void showProLoading() {

    }

    @Override
    public void dimissProLoading() {

    }

    @Override
    public void showErrorMessage(int code, String title, String msg) {

    }

    @Override
    public void showConnenctError() {

    }

    @Override
    public void showJsonParseError() {

    }

    @Override
    public void showNetError() {

    }

    @OnClick({R.id.btn_getcode, R.id.iv_eye1, R.id.iv_eye2, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_getcode:
                // Get-code needs only the phone. An empty input or a failed mobile-format check
                // each show a toast and stop before any request is sent.
                String phone = mEtPhone.getText().toString();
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
            case R.id.iv_eye1:
                // When the password is shown (true), the masking transformation is put back; when
                // it is masked, HideReturnsTransformationMethod shows the text as typed. For
                // example, the first tap, with isPwdShow false, reveals the password and sets the
                // flag to true.
                if (isPwdShow) {
                    mEtRegistePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

                } else {
                    mEtRegistePassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                isPwdShow = !isPwdShow;
                break;
            case R.id.iv_eye2:
                if (isPwd2Show) {
                    mEtRegistePasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    mEtRegistePasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                isPwd2Show = !isPwd2Show;
                break;
            case R.id.btn_commit:
                // Checks run in order and stop at the first failure: empty phone, then bad phone
                // format. Then the two passwords must be equal by CheckUtil.checkEqual before
                // resetPwd is sent with the phone, the code and the new password.
                String phone2 = mEtPhone.getText().toString();
                String code = mEtCode.getText().toString();
                String password = mEtRegistePassword.getText().toString();
                String passwordConfirm = mEtRegistePasswordAgain.getText().toString();
                if (CheckUtil.isNull(phone2)) {
                    showToast("请输入手机号码");
                    return;
                }
                if (!StringUtil.isMobile(phone2)) {
                    showToast("请输入正确手机号码");
                    return;
                }
                if (CheckUtil.checkEqual(password, passwordConfirm)) {
                    presenter.resetPwd(phone2, code, password);
                } else {
                    showToast("两次密码不同，请重新确认密码");
                }
                break;
        }
    }

    /**
     * Returns true only when all four fields are non-empty according to CheckUtil.isNull, and the
     * first empty one short-circuits to false. onTextChanged uses the result to pick the commit
     * button's colours.
     */
    public boolean checkInput() {
        if (CheckUtil.isNull(mEtPhone.getText().toString())) {
            return false;
        } else if (CheckUtil.isNull(mEtCode.getText().toString())) {
            return false;
        } else if (CheckUtil.isNull(mEtRegistePassword.getText().toString())) {
            return false;
        } else if (CheckUtil.isNull(mEtRegistePasswordAgain.getText().toString())) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void getCodeSuccess() {
        showToast("验证码已发送，请注意查收");
        // Starts the countdown that locks the get-code button until onFinish re-enables it.
        mTimer.start();
    }

    @Override
    public void resetSuccess() {
        showToast("密码重置成功，请使用新密码登录");
        // Finishing returns to the previous screen, so the user can sign in with the new password.
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Restyles the commit button on every keystroke in any watched field. It uses greyed
        // colours while any field is empty, and the main colour with white text once all four hold
        // text. Only the appearance changes here, and onViewClicked still runs its own checks on
        // submit.
        if (!checkInput()) {
            mBtnCommit.setNormalSolid(Color.parseColor("#EEEEEE"));
            mBtnCommit.setNormalStroke(1, Color.parseColor("#D4D4D4"));
            mBtnCommit.setTextColor(Color.parseColor("#BBBBC2"));
        } else {
            mBtnCommit.setNormalSolid(ContextCompat.getColor(mContext, R.color.main_color));
            mBtnCommit.setNormalStroke(1, ContextCompat.getColor(mContext, R.color.main_color));
            mBtnCommit.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Counts 60000 ms in 1000 ms steps. Each tick shows the whole seconds left by integer
     * division; for example, 59400 ms left shows "59s". Each tick also disables the button and
     * gives it the window colour.
     */
    private CountDownTimer mTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mBtnGetcode.setText(millisUntilFinished / 1000 + "s");
            mBtnGetcode.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));
            mBtnGetcode.setEnabled(false);
            mBtnGetcode.setNormalSolid(ContextCompat.getColor(mContext, R.color.default_window_color));
            mBtnGetcode.setNormalStroke(1, ContextCompat.getColor(mContext, R.color.default_window_color));
        }

        @Override
        public void onFinish() {
            // Restores the label and the clickable colours and re-enables get-code once the 60 seconds are over.
            mBtnGetcode.setText(R.string.auth_get_code);
            mBtnGetcode.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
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
}
