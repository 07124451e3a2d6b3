/*
 * Bottom-sheet dialog offering two share targets and a cancel button. Tapping a target reports its
 * type code to the registered listener, and every tap dismisses the dialog. Layout and binding
 * happen in the constructor, while window size and position are applied in onStart each time the
 * dialog starts. Tapping outside also dismisses it without calling the listener.
 */
package com.melbelia.feitengguest.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melbelia.feitengguest.R;

/**
 * Describe: 分享dialog
 */
public class ShareDialog extends Dialog {

    /**
     * 1 qq
     * 2 微信
     * -1无
     */
    private int shareType = -1;
    private onItemClickListener mListener;

    public ShareDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_share);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The window is stretched to the full display width in pixels while keeping its current
        // height. It is anchored to the bottom, given the slide style and a transparent
        // background, so only the layout's own shape shows.
        Window window = this.getWindow();

        DisplayMetrics d = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(d);
        window.setLayout(d.widthPixels, window.getAttributes().height);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    @OnClick({R.id.tv_qq, R.id.tv_wechat, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_qq:
                shareType = 1;
                break;
            case R.id.tv_wechat:
                shareType = 2;
                break;
            // Cancel, and any id not listed, maps to -1, which the check below uses to skip the
            // listener.
            default:
                shareType = -1;
                break;
        }

        // For example, tapping tv_wechat sets 2 and passes it on; cancel sets -1 and only
        // dismisses.
        if (null != mListener && shareType != -1) {
            mListener.onClick(shareType);
        }
        dismiss();
    }


    /**
     * 点击指定view回调
     */
    public interface onItemClickListener {
        void onClick(int type);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }
}
