/*
 * Collects the old password, a new password and its repeat, and passes all three plus a token to
 * the presenter to change the password. The token arrives through the Bundle built by open and is
 * read in onGetBundle. The activity watches all three fields and enables the commit button only
 * when none of them is empty. Two eye icons toggle masking on the new and repeated password
 * fields. The presenter reports back through the view callbacks, and on success a login_out
 * broadcast is sent.
 */
package com.melbelia.feitengguest.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.melbelia.feitengguest.presenter.mine.ResetPasswordPresenter;
import com.melbelia.feitengguest.view.mine.ResetPasswordView;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.widget.BGButton;

public class ResetPasswordActivity extends MBaseActivity<ResetPasswordPresenter> implements ResetPasswordView, TextWatcher {
    @BindView(R.id.et_old_password)
    EditText mEtOldPassword;
    @BindView(R.id.et_new_password1)
    EditText mEtNewPassword1;
    @BindView(R.id.iv_eye1)
    ImageView mIvEye1;
    @BindView(R.id.et_password_again)
    EditText mEtPasswordAgain;
    @BindView(R.id.iv_eye2)
    ImageView mIvEye2;
    @BindView(R.id.btn_commit)
    BGButton mBtnComfir;
    /**
     * Tracks whether each password field is currently unmasked. Both flags start false, and each
     * flips on every tap of its own eye icon.
     */
    private boolean isPwdShow;
    private boolean isPwd2Show;
    /**
     * Sent to the presenter with every commit. It is null if the Bundle had no "token" entry.
     */
    private String token;

    /**
     * The Bundle key here must match the one onGetBundle reads, or token arrives null.
     */
    public static void open(MBaseActivity activity, String token){
        Bundle bundle=new Bundle();
        bundle.putString("token" ,token);
        activity.startActivity(bundle,ResetPasswordActivity.class);
    }
    @Override
    protected void onGetBundle(Bundle bundle) {
        token=bundle.getString("token");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    protected void init(Bundle saveInstance) {
        setTitle("修改登录密码");
    }

    @Override
    protected void initListener() {
        // All three fields share this activity as their watcher, so onTextChanged recomputes the
        // button state after any edit to any of them.
        mEtOldPassword.addTextChangedListener(this);
        mEtNewPassword1.addTextChangedListener(this);
        mEtPasswordAgain.addTextChangedListener(this);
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
    public void showErrorMessage(int code, String title, String errorInfo) {
        // The numeric code is ignored; only the title and message are shown.
        showErrorMsg(title, errorInfo);
    }

    /**
     * Connection errors and general network errors show the same toast text.
     */
    @Override
    public void showConnenctError() {
        showToast("网络异常");
    }

    @Override
    public void showJsonParseError() {
        showToast("数据异常");
    }

    @Override
    public void showNetError() {
        showToast("网络异常");
    }


    @OnClick({R.id.iv_eye1, R.id.iv_eye2, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // HideReturnsTransformationMethod shows the text as typed and
            // PasswordTransformationMethod masks it. The flag is flipped after the icon and
            // transformation are set, so it always describes the state just applied.
            case R.id.iv_eye1:
                if (isPwdShow) {// 显示 -》不显示
                    mEtNewPassword1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvEye1.setImageResource(R.mipmap.a_icon_eyes_n);
                } else {// 不显示 -》显示
                    mEtNewPassword1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvEye1.setImageResource(R.mipmap.a_icon_eyes_s);
                }
                isPwdShow = !isPwdShow;
                break;
            // The repeat field has its own flag, so the two eye icons toggle independently.
            case R.id.iv_eye2:
                if (isPwd2Show) {// 显示 -》不显示
                    mEtPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvEye2.setImageResource(R.mipmap.a_icon_eyes_n);
                } else {// 不显示 -》显示
                    mEtPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvEye2.setImageResource(R.mipmap.a_icon_eyes_s);
                }
                isPwd2Show = !isPwd2Show;
                break;
            case R.id.btn_commit:
                // Nothing is checked here beyond the button having been enabled. This code does
                // not compare the two new passwords; all three values go to the presenter as
                // typed.
                String oldPwd = mEtOldPassword.getText().toString();
                String newPwd1 = mEtNewPassword1.getText().toString();
                String newPwd2 = mEtPasswordAgain.getText().toString();
                presenter.resetPassword(oldPwd, newPwd1, newPwd2,token);


                break;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Reads all three fields instead of the changed text, so the result is the same whichever
     * field fired. The button gets the main colours and is enabled only when CheckUtil.isNull is
     * false for all three. Otherwise it gets the grey colours and is disabled.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (!CheckUtil.isNull(mEtOldPassword.getText().toString())
                && !CheckUtil.isNull(mEtNewPassword1.getText().toString())
                && !CheckUtil.isNull(mEtPasswordAgain.getText().toString())) {
            mBtnComfir.setNormalSolid(ContextCompat.getColor(mContext, R.color.main_color));
            mBtnComfir.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            mBtnComfir.setNormalStroke(1, ContextCompat.getColor(mContext, R.color.main_color));
            mBtnComfir.setEnabled(true);
        } else {
            mBtnComfir.setNormalSolid(Color.parseColor("#EEEEEE"));
            mBtnComfir.setTextColor(Color.parseColor("#BBBBC2"));
            mBtnComfir.setNormalStroke(1, Color.parseColor("#D4D4D4"));
            mBtnComfir.setEnabled(false);
        }
    }

    @Override
    public void resetSuccess() {
        // This method does not finish the screen itself; the login_out broadcast is left to
        // whatever receives it.
        showToast("密码修改成功，请使用新密码登录");
        sendBroadcast(new Intent("login_out"));
    }
}
