/*
 * Second step of changing the phone number. The screen receives a token from its caller, lets the
 * user request a verification code for a new number, and then submits the number, the code and the
 * token. Both button taps go through onViewClicked to the ResetSeconePresenter. Results come back
 * through the ResetSeconeView methods implemented here. After a code is sent, a 60-second
 * CountDownTimer locks the get-code button. A text watcher enables the confirm button only while
 * the code field has text.
 */
package com.melbelia.feitengguest.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.view.mine.ResetSeconePresenter;
import com.melbelia.feitengguest.view.mine.ResetSeconeView;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.StringUtil;
import com.norsarix.library.widget.BGButton;

public class ResetPhoneSeconeActivity extends MBaseActivity<ResetSeconePresenter>
        implements ResetSeconeView {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.btn_getcode)
    BGButton mBtnGetcode;
    @BindView(R.id.btn_comfir)
    BGButton mBtnComfir;

    /**
     * Read from the bundle in onGetBundle and sent unchanged with resetPhone.
     */
    private String token;

    /**
     * Counts down 60 s in ticks of 1 s. It is started only from getCodeSuccess, so the button
     * locks only after the presenter reports that the code was sent.
     */
    private CountDownTimer mTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives whole seconds, so 42500 ms left shows as "42s".
            mBtnGetcode.setText(millisUntilFinished / 1000 + "s");
            mBtnGetcode.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));
            // Disabling the button on every tick blocks repeated code requests until onFinish
            // enables it again.
            mBtnGetcode.setEnabled(false);
            mBtnGetcode.setNormalSolid(ContextCompat.getColor(mContext, R.color.default_window_color));
            mBtnGetcode.setNormalStroke(1, ContextCompat.getColor(mContext, R.color.default_window_color));
        }

        @Override
        public void onFinish() {
            mBtnGetcode.setText(R.string.get_code);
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

    /**
     * Stores the token under the "token" key that onGetBundle reads, so the two keys must match.
     */
    public static void open(MBaseActivity activity, String token) {
        Bundle bundle = new Bundle();
        bundle.putString("token", token);
        activity.startActivity(bundle, ResetPhoneSeconeActivity.class);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_reset_phone;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        token = bundle.getString("token");
    }

    @Override
    protected void init(Bundle bundle) {
        // Sets this step's title, confirm text and phone hint after the views are bound.
        setTitle("修改手机号码");
        mBtnComfir.setText("确定");
        mEtPhone.setHint("请输入新的手机号码");
    }

    @Override
    protected void initListener() {
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // One character in the code field enables confirm. Clearing the field greys the
                // button out and disables it again.
                if (s.toString().length() > 0) {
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
            public void afterTextChanged(Editable s) {

            }
        });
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
        // The numeric error code is not used. Only the title and message are shown.
        showErrorMsg(title,message);
    }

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

    @OnClick({R.id.btn_comfir,R.id.btn_getcode})
    public void onViewClicked(View view) {
        String phone;
        switch (view.getId()) {
            case R.id.btn_comfir:
                // Confirm sends the phone, the code and the token to the presenter as typed.
                String code=mEtCode.getText().toString();
                phone=mEtPhone.getText().toString();
                presenter.resetPhone(phone,code,token);
                break;
            case R.id.btn_getcode:
                phone = mEtPhone.getText().toString();
                // An empty number and a badly formed number each get their own message. Only a
                // number that passes both checks reaches the presenter.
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
        }
    }

    @Override
    public void getCodeSuccess() {
        showToast("验证码已发送，请注意查收");
        // The countdown starts here, not on the click, so a failed request leaves the button
        // usable.
        mTimer.start();
    }

    @Override
    public void resetSuccess() {
        // After a successful change the user is told to sign in with the new number, and then the
        // "login_out" broadcast is sent.
        showToast("修改成功，请使用新手机登录");
        //退出登录
        sendBroadcast(new Intent("login_out"));
    }
}
