/*
 * A two-button dialog built from dialog_hint: the constructor fills in the title, message and
 * button labels, and both buttons share one click handler that closes the dialog and then calls
 * the Callback.
 */
package com.norsarix.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norsarix.library.R;

/**
 * A confirm dialog: title, message and two buttons (buttons[0] cancels, buttons[1] confirms).
 * Either button closes it and then tells the callback.
 */
public class HintDialog extends Dialog implements View.OnClickListener {
    private Callback callback;

    public HintDialog(Context context, String title, String content, String[] buttons) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_hint);
        ((TextView) findViewById(R.id.tv_hint_title)).setText(title);
        ((TextView) findViewById(R.id.tv_hint_content)).setText(content);
        TextView cancel = findViewById(R.id.tv_hint_cancel);
        TextView confirm = findViewById(R.id.tv_hint_confirm);
        // buttons needs at least two entries, or indexing throws ArrayIndexOutOfBoundsException;
        // any further entries are ignored.
        cancel.setText(buttons[0]);
        confirm.setText(buttons[1]);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the callback runs, so a callback that opens another
        // dialog or finishes the activity does so after this one is gone; with no callback set, a
        // tap only closes it.
        dismiss();
        if (callback == null) {
            return;
        }
        if (v.getId() == R.id.tv_hint_confirm) {
            callback.callback();
        } else {
            // Any view other than the confirm button ends here.
            callback.cancle();
        }
    }

    public interface Callback {
        void callback();

        void cancle();
    }
}
