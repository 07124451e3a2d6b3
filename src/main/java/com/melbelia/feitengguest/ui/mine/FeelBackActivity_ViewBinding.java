/*
 * Fills the feedback screen's text box and submit button fields by view id, and sets them back to
 * null on unbind.
 */
package com.melbelia.feitengguest.ui.mine;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.feitengguest.R;
import com.norsarix.library.widget.BGButton;

public class FeelBackActivity_ViewBinding implements Unbinder {
    private FeelBackActivity target;

    @UiThread
    public FeelBackActivity_ViewBinding(FeelBackActivity target) {
        // Uses the window's decor view as the search root, so the lookups cover the activity's
        // whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeelBackActivity_ViewBinding(FeelBackActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type. The
        // quoted text names the field in that error.
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        target.mBtnComfir = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mBtnComfir'", BGButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeelBackActivity target = this.target;
        // The target is nulled on the first unbind, so a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.mEtContent = null;
        target.mBtnComfir = null;
    }
}
