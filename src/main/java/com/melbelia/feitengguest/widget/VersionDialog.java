/*
 * Update prompt that shows the given text and a single confirm button, which notifies the listener
 * and closes the dialog.
 */
package com.melbelia.feitengguest.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melbelia.feitengguest.R;

/**
 * Describe: 版本更新dialog
 */
public class VersionDialog extends Dialog {
    @BindView(R.id.tv_content)
    TextView mTvContent;

    private onClickListenter mListenter;

    public VersionDialog(@NonNull Context context, String content, int isForceUpdate) {
        super(context, R.style.Dialog);
        // isForceUpdate 1 makes taps outside the dialog do nothing; any other value, such as 0,
        // lets an outside tap dismiss it.
        if (isForceUpdate == 1) {
            //强制更新
            setCanceledOnTouchOutside(false);
        } else {
            //不是强制更新
            setCanceledOnTouchOutside(true);
        }
        setContentView(R.layout.dialog_version);
        // Binding follows setContentView so that mTvContent exists before its text is set.
        ButterKnife.bind(this);
        mTvContent.setText(content);
    }

    @OnClick(R.id.btn_update)
    public void onViewClicked() {
        // The listener is optional; with none set, the button still dismisses.
        if (null != mListenter) {
            mListenter.onClick();
        }
        dismiss();
    }

    /**
     * 按钮点击回调
     */
    public interface onClickListenter {
        /**
         * 点击确认按钮
         */
        void onClick();
    }

    public void setListenter(onClickListenter listenter) {
        mListenter = listenter;
    }
}
