/*
 * Opens the private chat_preferences store in init; the static field stays null until init has
 * run.
 */
package com.melbelia.feitengguest.ui.message.chat;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chat settings store.
 */
public class Preferences {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("chat_preferences", Context.MODE_PRIVATE);
    }
}
