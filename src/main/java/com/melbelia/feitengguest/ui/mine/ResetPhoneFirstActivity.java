/*
 * Verifies the stored phone number with a code and then opens either the phone-change screen or
 * the password-change screen. The number is read from Hawk storage into a field the user cannot
 * edit. resetType comes from the Bundle filled by open; it picks the title and hint now and the
 * next screen later. The get-code button asks the presenter to send a code, and getCodeSuccess
 * then starts a 60-second countdown that locks that button. The confirm button, enabled once a
 * code is typed, sends the phone and code to checkPhone, and the returned token goes to the chosen
 * screen.
 */
package com.melbelia.feitengguest.ui.mine;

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
import com.melbelia.feitengguest.dto.CheckPhoneTokenDto;
import com.melbelia.feitengguest.presenter.mine.ResetPhonePresenter;
import com.melbelia.feitengguest.view.mine.ResetPhoneView;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.widget.BGButton;

public class ResetPhoneFirstActivity extends MBaseActivity<ResetPhonePresenter> implements ResetPhoneView {


    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.btn_getcode)
    BGButton mBtnGetcode;
    @BindView(R.id.btn_comfir)
    BGButton mBtnComfir;
    /**
     * Only compared with RESET_PHONE. Any other value, including 0 from a Bundle without the key,
     * takes the password path.
     */
    private int resetType;    //获取传入的数据，判断是重设密码或者换绑手机
    public static final int RESET_PHONE = 0x11;
    public static final int RESET_PASSWORD = 0x12;

    public static void  open(MBaseActivity activity, int resetType) {
        Bundle bundle=new Bundle();
        bundle.putInt("resetType",resetType);
        activity.startActivity(bundle,ResetPhoneFirstActivity.class);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        resetType=bundle.getInt("resetType");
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
    protected void init(Bundle saveInstance) {
        // Turning off focus, touch focus and the cursor stops the user from editing the number, so
        // the code request uses the stored phone.
        mEtPhone.setFocusable(false);
        mEtPhone.setFocusableInTouchMode(false);
        mEtPhone.setCursorVisible(false);
        // Hawk.get returns the given default when no phone is stored.
        mEtPhone.setText(Hawk.get( "phone" ,""));
        mBtnComfir.setText("下一步");
        if (resetType == RESET_PHONE) {
            setTitle("修改手机号码");
            mEtPhone.setHint("请输入旧的手机号码");
        } else {
            setTitle("修改登录密码");
            mEtPhone.setHint("请输入手机号码");
        }


    }

    @Override
    protected void initListener() {
        // Only the code field controls the confirm button, because the phone field is not editable
        // here. For example, typing one digit enables the button, and deleting it disables the
        // button again.
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (charSequence.toString().length() > 0) {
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
            public void afterTextChanged(Editable editable) {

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
    public void showErrorMessage(int code, String title, String errorInfo) {
        showErrorMsg(title, errorInfo);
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


    @OnClick({R.id.btn_getcode, R.id.btn_comfir})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_getcode:
                String getPhone = mEtPhone.getText().toString();
                // The countdown starts only when the presenter reports success through
                // getCodeSuccess, so a failed request leaves the button usable.
                presenter.getCode(getPhone);
                break;
            case R.id.btn_comfir:
                String code = mEtCode.getText().toString();

                String phone = mEtPhone.getText().toString();
                presenter.checkPhone(phone, code);
                break;
        }
    }

    @Override
    public void getCodeSuccess() {
        showToast("验证码已发送，请注意查收");
        mTimer.start();
    }

    @Override
    public void checkPhone(CheckPhoneTokenDto checkPhoneTokenDto) {
        // Picks the next screen by the same flag that chose the title. ResetPasswordActivity later
        // sends this token along with the new password.
        if (resetType == RESET_PHONE) {
            ResetPhoneSeconeActivity.open(mContext,checkPhoneTokenDto.token);
        } else {
            ResetPasswordActivity.open(mContext,checkPhoneTokenDto.token);
        }

    }

    /**
     * Runs for 60,000 ms in 1,000 ms steps. Each tick keeps the button disabled with a grey look,
     * and onFinish restores its label, colours and enabled state.
     */
    private CountDownTimer mTimer = new CountDownTimer(60000, 1000) {
        // 回调会先执行onTick，最后会执行完onFinish()

        @Override
        public void onFinish() {
            mBtnGetcode.setText(R.string.get_code);
            mBtnGetcode.setTextColor(ContextCompat.getColor(mContext,R.color.main_color));
            mBtnGetcode.setEnabled(true);
            mBtnGetcode.setNormalSolid(ContextCompat.getColor(mContext,R.color.white));
            mBtnGetcode.setNormalStroke(1, ContextCompat.getColor(mContext,R.color.main_color));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 42,700 ms remaining is shown as "42s".
            mBtnGetcode.setText(millisUntilFinished / 1000 + "s");
            mBtnGetcode.setTextColor(ContextCompat.getColor(mContext,R.color.text_666666));
            mBtnGetcode.setEnabled(false);
            mBtnGetcode.setNormalSolid(ContextCompat.getColor(mContext,R.color.default_window_color));
            mBtnGetcode.setNormalStroke(1, ContextCompat.getColor(mContext,R.color.default_window_color));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown would otherwise keep this screen and its views until it ends.
        mTimer.cancel();
    }
}
