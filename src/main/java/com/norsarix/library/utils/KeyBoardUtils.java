/*
 * Puts focus on an EditText and asks the input method to show the keyboard for it, or hides the
 * keyboard of the window the EditText sits in.
 */
package com.norsarix.library.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard for an EditText.
 */
public class KeyBoardUtils {

    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // The field is made focusable and focused first, because the input method shows a keyboard
        // only for the view that has focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void closeKeybord(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 hides the keyboard however it was shown; the window token comes from the
            // EditText, which must be attached to its window.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
