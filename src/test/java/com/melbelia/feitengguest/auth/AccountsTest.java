/*
 * Drives the app's real activities under Robolectric through start-up, registration, password
 * login, WeChat sign-in with phone binding, password reset, logout, the version check and the
 * state of the register form, reading results from toasts, views and the values the app keeps in
 * Hawk. Checks the screens make themselves are asserted right after a click, while server answers
 * are awaited with waitFor or run, because they arrive from background threads. New phone numbers
 * are random, so each test works with a number the server has not seen yet.
 */
package com.melbelia.feitengguest.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.melbelia.feitengguest.AppTestBase;
import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.dto.LoginInfoDto;
import com.melbelia.feitengguest.ui.MainActivity;
import com.melbelia.feitengguest.ui.auth.BindAccountActivity;
import com.melbelia.feitengguest.ui.auth.ForgetPasswordActivity;
import com.melbelia.feitengguest.ui.auth.GuideActivity;
import com.melbelia.feitengguest.ui.auth.LoginActivity;
import com.melbelia.feitengguest.ui.auth.SplashActivity;
import com.melbelia.feitengguest.ui.task.TaskFragment;
import com.melbelia.feitengguest.widget.VersionDialog;
import com.norsarix.library.http.HttpHelper;
import com.orhanobut.hawk.Hawk;

import java.time.Duration;
import java.util.Collections;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Start-up and the account jobs, from the app's own screens against the stand-in server. */
public class AccountsTest extends AppTestBase {

    @Test
    public void firstStartShowsGuideWhoseLastPageEntersMainLaterStartsGoStraightToTaskTab() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // On the first start the splash screen opens GuideActivity; setting the pager to index 2
        // reaches the page whose confirm button starts MainActivity.
        GuideActivity guide = (GuideActivity) start(shadowOf(splash).getNextStartedActivity());
        ((ViewPager) guide.findViewById(R.id.view_pager)).setCurrentItem(2);
        click(guide, R.id.btn_confirm);
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        // Stored data persists within the test, so the second start skips the guide and opens
        // MainActivity on the task tab.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity main = (MainActivity) start(shadowOf(splash).getNextStartedActivity());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_task)).isChecked());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(TaskFragment.class.getName()).isVisible());
    }

    @Test
    public void registerWithSmsCodeLogsInAndMineShowsNicknameAndMaskedPhone() {
        LoginActivity login = registerPanel();
        // 13800000000 is the seeded account, so the code request ends in the already-registered
        // toast.
        type(login, R.id.et_regist_phone, "13800000000");
        click(login, R.id.btn_getcode);
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        String phone = newPhone();
        type(login, R.id.et_regist_phone, phone);
        click(login, R.id.btn_getcode);
        waitFor(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code of seven characters; the password and agreement checks come first and
        // answer at once, with no waiting.
        type(login, R.id.et_code, "000000x");
        click(login, R.id.btn_register);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        fillRegister(login, phone, "000000x");
        click(login, R.id.btn_register);
        assertEquals("请阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.cb_aggree)).setChecked(true);
        click(login, R.id.btn_register);
        // With every local check passed, the server refuses the wrong code, hence waitFor.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(login, R.id.et_code, smsCode(phone));
        type(login, R.id.et_invite, "FT0003");
        click(login, R.id.btn_register);
        // run also moves the clock, because the screen closes only after delayed steps such as the
        // chat login.
        run(login::isFinishing);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, R.id.rb_mine);
        LoginInfoDto info = Hawk.get("login_info");
        assertEquals(info.getNickName(), text(main, R.id.tv_name));
        // The expected text is the first three digits, four stars and the last four of the 11
        // digits.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(main, R.id.tv_phone));
    }

    @Test
    public void loginRefusesEmptyFieldsShowsWrongPasswordMessageAndLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty phone and then an empty password are refused at once, in that order.
        click(login, R.id.btn_login);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "13800000001");
        click(login, R.id.btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_password, "wrong");
        click(login, R.id.btn_login);
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refused login must not have set is_login; the default of false covers a key that was
        // never written.
        assertFalse(Hawk.get("is_login", false));

        logIn("13800000001", "123456");
        assertTrue(Hawk.get("is_login", false));
        assertEquals("13800000001", Hawk.get("phone"));
    }

    @Test
    public void wechatSignInWithoutPhoneBindsOneWithCodeAndLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.iv_wechat);
        // The WeChat sign-in answers asynchronously and then starts BindAccountActivity for a
        // result; that intent is reused to build the screen.
        waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        Intent bindIntent = shadowOf(login).getNextStartedActivityForResult().intent;
        BindAccountActivity bind = Robolectric.buildActivity(BindAccountActivity.class, bindIntent).setup().get();

        String phone = newPhone();
        type(bind, R.id.et_regist_phone, phone);
        click(bind, R.id.btn_getcode);
        waitFor(() -> smsCode(phone) != null);
        type(bind, R.id.et_code, smsCode(phone));
        type(bind, R.id.et_registe_password, "abc123");
        type(bind, R.id.et_registe_password_again, "abc123");
        click(bind, R.id.btn_bindPhone);
        run(bind::isFinishing);

        // Binding finishes with RESULT_OK and stores the third-party type and the bound phone;
        // passing that result back to LoginActivity makes it finish.
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals("Wechat", Hawk.get("login_third_type"));
        assertEquals(phone, Hawk.get("phone"));
        shadowOf(login).receiveResult(bindIntent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void forgetPasswordWithCodeMakesNewPasswordWorkAndOldFail() {
        String phone = newPhone();
        LoginActivity register = registerPanel();
        type(register, R.id.et_regist_phone, phone);
        click(register, R.id.btn_getcode);
        waitFor(() -> smsCode(phone) != null);
        // Registers the new phone with fillRegister's password abc123, which must fail once the
        // password is reset.
        fillRegister(register, phone, smsCode(phone));
        ((CheckBox) register.findViewById(R.id.cb_aggree)).setChecked(true);
        click(register, R.id.btn_register);
        run(register::isFinishing);

        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.et_phone, phone);
        click(forget, R.id.btn_getcode);
        waitFor(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // 61 s of app time ends the 60 s countdown started by the code request, so the button
        // shows its starting label again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(forget, R.id.btn_getcode));
        type(forget, R.id.et_code, smsCode(phone));
        type(forget, R.id.et_registe_password, "new456");
        type(forget, R.id.et_registe_password_again, "new456");
        click(forget, R.id.btn_commit);
        waitFor(forget::isFinishing);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, "abc123");
        click(login, R.id.btn_login);
        // The server now refuses the old password, and logIn with the new one must close the login
        // screen.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        logIn(phone, "new456");
        assertEquals(phone, Hawk.get("phone"));
    }

    @Test
    public void loginOutBroadcastAndExpiredSessionClearLoginAndOpenLoginScreen() {
        logIn("13800000002", "123456");
        MainActivity main = mainOnTop();
        // The login_out broadcast must clear is_login and HttpHelper.authentication and start
        // LoginActivity from the main screen.
        main.sendBroadcast(new Intent("login_out"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Hawk.get("is_login", false));
        assertEquals("", HttpHelper.authentication);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A session the server no longer knows: its login-expired answer to any call logs out the same way.
        main = mainOnTop();
        // A session value the server does not know; is_login is set back to true so that the
        // logout which follows can be seen.
        HttpHelper.authentication = "expired";
        Hawk.put("is_login", true);
        Intent bindIntent = new Intent(main, BindAccountActivity.class).putExtra("type", 1);
        BindAccountActivity bind = Robolectric.buildActivity(BindAccountActivity.class, bindIntent).setup().get();
        type(bind, R.id.et_regist_phone, newPhone());
        type(bind, R.id.et_code, "123456");
        // The bind request needs no real code, because any call made with the unknown session gets
        // the login-expired answer.
        click(bind, R.id.btn_bindPhone);
        waitFor(() -> "登录信息已过期,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Hawk.get("is_login", false));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void versionCheckShowsDialogOnlyWhenServerVersionDiffers() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until some dialog has appeared and none is still showing, with the package's own
        // versionName still in place, before checking for a VersionDialog.
        run(() -> !ShadowDialog.getShownDialogs().isEmpty()
                && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertNull(versionDialog());

        Context app = RuntimeEnvironment.getApplication();
        // Robolectric's mutable package info changes the versionName the package manager reports
        // to the next MainActivity.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.0";
        Robolectric.buildActivity(MainActivity.class).setup();
        run(() -> versionDialog() != null);
        assertEquals("当前已是最新版本", text(versionDialog().findViewById(R.id.tv_content)));
    }

    private static Dialog versionDialog() {
        // The first VersionDialog still showing, or null; closed dialogs stay in ShadowDialog's
        // list and are skipped.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof VersionDialog && d.isShowing())
                .findFirst().orElse(null);
    }

    @Test
    public void registerButtonLooksEnabledOnlyWithAllFieldsAndAgreement() {
        LoginActivity login = registerPanel();
        TextView register = login.findViewById(R.id.btn_register);
        fillRegister(login, newPhone(), "123456");
        // #BBBBC2 text marks the disabled look: filled fields alone do not turn it white without
        // the agreement box, and clearing one field brings the grey back, all without an idle.
        assertEquals(Color.parseColor("#BBBBC2"), register.getCurrentTextColor());
        ((CheckBox) login.findViewById(R.id.cb_aggree)).setChecked(true);
        assertEquals(Color.WHITE, register.getCurrentTextColor());
        type(login, R.id.et_code, "");
        assertEquals(Color.parseColor("#BBBBC2"), register.getCurrentTextColor());
    }

    @Test
    public void codeButtonChecksPhoneThenCountsDownSixtySeconds() {
        LoginActivity login = registerPanel();
        TextView getCode = login.findViewById(R.id.btn_getcode);
        click(login, R.id.btn_getcode);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // Ten digits starting with 2 fail the local phone check, and a null smsCode shows that no
        // code was sent to that number.
        type(login, R.id.et_regist_phone, "2380000000");
        click(login, R.id.btn_getcode);
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(smsCode("2380000000"));

        type(login, R.id.et_regist_phone, newPhone());
        click(login, R.id.btn_getcode);
        waitFor(() -> !getCode.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // The label is the remaining seconds followed by s; the delta of 1 allows for a tick
        // either way at the 30 s mark, and 31 s more re-enable the button.
        assertEquals(30, Integer.parseInt(getCode.getText().toString().replace("s", "")), 1);
        assertFalse(getCode.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(getCode.isEnabled());
    }

    private static LoginActivity registerPanel() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Clicking rb_regist switches LoginActivity to its registration panel.
        click(login, R.id.rb_regist);
        return login;
    }

    private static void fillRegister(Activity a, String phone, String code) {
        type(a, R.id.et_regist_phone, phone);
        type(a, R.id.et_code, code);
        // Both password fields get the same abc123, the password that other tests log in with or
        // expect to fail.
        type(a, R.id.et_registe_password, "abc123");
        type(a, R.id.et_registe_password_again, "abc123");
    }

    /** A main screen that the activity manager reports on top, as the logout receiver asks it. */
    private static MainActivity mainOnTop() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(main, MainActivity.class);
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        return main;
    }

    private static Activity start(Intent intent) {
        try {
            // Builds whichever activity the intent names, with that intent, through create, start
            // and resume.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a tab as a finger does: the main screen switches only on a pressed button. */
    private static void tab(Activity a, int id) {
        a.findViewById(id).setPressed(true);
        a.findViewById(id).performClick();
        // idle runs what the click posted before the caller reads the tab's views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits while letting the app's clock run, for its delayed steps (the chat login starts 500 ms late). */
    private static void run(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idles after the click so the work it posted runs; replies from the server still need
        // waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    private static String text(android.view.View v) {
        return ((TextView) v).getText().toString();
    }

    private static String newPhone() {
        // 139 followed by a zero-padded number below 100,000,000, so 42 gives 13900000042, and the
        // result is always 11 digits.
        return "139" + String.format("%08d", new Random().nextInt(100_000_000));
    }
}
