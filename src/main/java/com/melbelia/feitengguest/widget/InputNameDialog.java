/*
 * Shows a modal text-entry dialog whose hint names the value asked for, raises the soft keyboard
 * once it is shown, and hands the entered text to a registered callback. The constructor sets the
 * layout before ButterKnife.bind so that the views exist to be bound. The hint is kept for the
 * empty-input toast.
 */
package com.melbelia.feitengguest.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melbelia.feitengguest.R;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.KeyBoardUtils;
import com.norsarix.library.widget.BGButton;

/**
 * Describe: 输入名称dialog
 */
public class InputNameDialog extends Dialog {
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.btn_commit)
    BGButton mBtnCommit;

    private MBaseActivity mActivity;
    private onCommitCallBack mCommitCallBack;
    private String hint;

    public InputNameDialog(@NonNull Context context, String hint) {
        super(context, R.style.Dialog);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_input);
        ButterKnife.bind(this);
        this.hint = hint;
        // The cast requires an MBaseActivity as the context; any other Context throws
        // ClassCastException here.
        mActivity = (MBaseActivity) context;
        mEtName.setHint(hint);
        // The keyboard is requested when the dialog is shown rather than during construction, when
        // the window is not yet on screen.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                KeyBoardUtils.showSoftInputFromWindow(mActivity, mEtName);
            }
        });
    }

    @OnClick({R.id.iv_close, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // Empty input toasts "请输入" followed by the hint and returns early, leaving the
                // dialog and keyboard open for another try.
                if (CheckUtil.isNull(mEtName.getText().toString())) {
                    mActivity.showToast("请输入" + hint);
                    return;
                }
                if (null != mCommitCallBack) {
                    mCommitCallBack.onCallBack(mEtName.getText().toString());
                }
                break;
        }
        // The close icon has no case above, so it comes straight here: the keyboard is hidden and
        // the dialog dismissed without calling the callback.
        KeyBoardUtils.closeKeybord(mActivity, mEtName);
        dismiss();
    }


    /**
     * 点击确定回调
     */
    public interface onCommitCallBack {
        void onCallBack(String content);
    }

    public void setCommitCallBack(onCommitCallBack commitCallBack) {
        mCommitCallBack = commitCallBack;
    }
}
