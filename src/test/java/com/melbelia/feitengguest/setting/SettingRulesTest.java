/*
 * Checks single screen rules by building each activity directly with Robolectric, with no
 * navigation: which fields must hold text for a submit button to enable, how SettingActivity
 * formats the cache size, and how ResetPhoneFirstActivity picks its title from the resetType
 * extra.
 */
package com.melbelia.feitengguest.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.melbelia.feitengguest.AppTestBase;
import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.ui.mine.ResetPasswordActivity;
import com.melbelia.feitengguest.ui.mine.ResetPhoneFirstActivity;
import com.melbelia.feitengguest.ui.mine.SettingActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The rules issue 8's screens rest on: when submit buttons open, the cache size text, the reset-type branch. */
public class SettingRulesTest extends AppTestBase {

    @Test
    public void submitButtonsOpenOnlyWhileEveryWatchedFieldHoldsText() {
        // A token extra is supplied, as it is when the screen is opened after phone verification.
        Activity reset = Robolectric.buildActivity(ResetPasswordActivity.class,
                new Intent().putExtra("token", "t")).setup().get();
        TextView commit = reset.findViewById(R.id.btn_commit);
        type(reset, R.id.et_old_password, "123456");
        type(reset, R.id.et_new_password1, "654321");
        // With two of the three fields filled the button stays disabled. The third field enables
        // it, and clearing any one field disables it again.
        assertFalse(commit.isEnabled());
        type(reset, R.id.et_password_again, "654321");
        assertTrue(commit.isEnabled());
        type(reset, R.id.et_old_password, "");
        assertFalse(commit.isEnabled());

        Activity first = Robolectric.buildActivity(ResetPhoneFirstActivity.class).setup().get();
        TextView next = first.findViewById(R.id.btn_comfir);
        // Here et_code alone decides the button: any text enables it and an empty field disables
        // it.
        assertFalse(next.isEnabled());
        type(first, R.id.et_code, "1");
        assertTrue(next.isEnabled());
        type(first, R.id.et_code, "");
        assertFalse(next.isEnabled());
    }

    @Test
    public void cacheSizeShowsKbOrMbWithTwoDecimals() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Emptying the cache directory first keeps files from other tests out of the sizes below.
        for (File f : app.getCacheDir().listFiles()) {
            f.delete();
        }
        // An empty cache shows "0K", without decimals.
        assertEquals("0K", cacheText());
        write(new File(app.getCacheDir(), "a"), 1536);
        // 1536 bytes is 1536 / 1024 = 1.5 KB, shown with two decimals as "1.50K".
        assertEquals("1.50K", cacheText());
        write(new File(app.getCacheDir(), "b"), 3 * 1024 * 1024 - 1536);
        // 1536 + (3·1048576 − 1536) = 3,145,728 bytes, exactly 3 MB, so the total switches to the
        // M unit as "3.00M".
        assertEquals("3.00M", cacheText());
    }

    @Test
    public void resetTypeSetsTitleAndAnythingButPhoneMeansPassword() {
        Activity phone = Robolectric.buildActivity(ResetPhoneFirstActivity.class, new Intent()
                .putExtra("resetType", ResetPhoneFirstActivity.RESET_PHONE)).setup().get();
        assertEquals("修改手机号码", phone.getTitle().toString());
        assertEquals("请输入旧的手机号码", ((EditText) phone.findViewById(R.id.et_phone)).getHint().toString());
        Activity none = Robolectric.buildActivity(ResetPhoneFirstActivity.class).setup().get();
        assertEquals("修改登录密码", none.getTitle().toString());
    }

    private static String cacheText() {
        // A new SettingActivity is built for each reading, so its label reflects the current
        // contents of the cache directory.
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        return ((TextView) setting.findViewById(R.id.tv_cache)).getText().toString();
    }

    /**
     * setText fires the TextWatchers that enable or disable the buttons being checked.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Writes size zero bytes and closes the stream through try-with-resources.
     */
    private static void write(File file, int size) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }
}
