/*
 * A feedback form: a text box and a submit button, with the button styled and enabled according to
 * whether the box holds any text. Submitting hands the text to the presenter. The presenter
 * reports back through the view callbacks: loading is shown and dismissed, failures become toasts
 * or error messages, and commitSuccess thanks the user and closes the screen. The widgets come
 * from the layout by view id through the matching binding class.
 */
package com.melbelia.feitengguest.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.presenter.mine.FeelBackPresenter;
import com.melbelia.feitengguest.view.mine.FeelBackView;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.widget.BGButton;

public class FeelBackActivity extends MBaseActivity<FeelBackPresenter> implements FeelBackView {

    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.btn_commit)
    BGButton mBtnComfir;

    /**
     * Starts the screen with no extras through the base activity's startActivity(Bundle, Class).
     */
    public static void open(MBaseActivity context) {
        context.startActivity(null, FeelBackActivity.class);
    }


    @Override
    protected void init(Bundle bundle) {
        setTitle("意见反馈");
    }


    @Override
    protected int getViewId() {
        return R.layout.activity_feelback;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    /**
     * 初始化监听
     */
    @Override
    protected void initListener() {
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any non-empty text enables the button in the main color, even a single space.
                // Clearing the box back to zero length greys the button out and disables it again.
                if (charSequence.toString().length() > 0) {
                    mBtnComfir.setNormalSolid(ContextCompat.getColor(mContext, R.color.main_color));
                    mBtnComfir.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    mBtnComfir.setNormalStroke(1, ContextCompat.getColor(mContext, R.color.main_color));
                    mBtnComfir.setEnabled(true);
                } else {
                    // The grey fill, grey text and grey stroke make the button look inactive while
                    // setEnabled(false) blocks clicks.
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
        mBtnComfir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is sent exactly as typed, without trimming.
                String content = mEtContent.getText().toString();
                presenter.commitContent(content);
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
    public void showErrorMessage(int code, String errorName, String message) {
        showErrorMsg(errorName, message);
    }

    @Override
    public void showConnenctError() {
        // A connection error and a general network error show the same toast.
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
    public void commitSuccess() {
        // After a successful submit, a thank-you toast is shown and finish() closes the form.
        showToast("感谢您的宝贵意见,我们将竭诚为您服务");
        finish();
    }
}
