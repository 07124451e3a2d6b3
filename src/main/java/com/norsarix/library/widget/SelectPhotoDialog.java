/*
 * A full-width dialog pinned to the bottom of the window, with its own enter and exit animation,
 * built from dialog_select_photo; its three rows share one click handler that closes the dialog
 * and reports camera or album to the listener.
 */
package com.norsarix.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.norsarix.library.R;

/**
 * A bottom sheet with "take a photo" (onOneClick), "choose from album" (onTwoClick) and cancel.
 * Each choice closes it.
 */
public class SelectPhotoDialog extends Dialog implements View.OnClickListener {
    private onClickItem onClickItem;

    public SelectPhotoDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_select_photo);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        findViewById(R.id.tv_photo_camera).setOnClickListener(this);
        findViewById(R.id.tv_photo_album).setOnClickListener(this);
        findViewById(R.id.tv_photo_cancel).setOnClickListener(this);
    }

    public void setOnClickItem(onClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    @Override
    public void onClick(View v) {
        // Every row closes the dialog first; the cancel row matches neither id below, so it only
        // closes, and so does any row when no listener is set.
        dismiss();
        if (onClickItem == null) {
            return;
        }
        if (v.getId() == R.id.tv_photo_camera) {
            onClickItem.onOneClick();
        } else if (v.getId() == R.id.tv_photo_album) {
            onClickItem.onTwoClick();
        }
    }

    public interface onClickItem {
        void onOneClick();

        void onTwoClick();
    }
}
