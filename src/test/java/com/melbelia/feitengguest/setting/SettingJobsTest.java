/*
 * Drives the settings and profile screens end to end under Robolectric, each test logged in with
 * AppTestBase's logIn and started from MainActivity on its Mine tab. A screen is reached by
 * clicking a view and then calling next, which takes the next started Intent from the application
 * shadow and builds a real activity from it, so each hop expects its own pending start. Results
 * that arrive asynchronously (toasts, Hawk entries, labels set by server replies) are polled with
 * waitFor rather than asserted at once. Tests that change an account first create one with
 * newAccount, so their edits stay on that phone number.
 */
package com.melbelia.feitengguest.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melbelia.feitengguest.AppTestBase;
import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.api.ApiHelper;
import com.melbelia.feitengguest.dto.LoginInfoDto;
import com.melbelia.feitengguest.ui.MainActivity;
import com.melbelia.feitengguest.ui.WebViewActivity;
import com.melbelia.feitengguest.ui.auth.LoginActivity;
import com.melbelia.feitengguest.ui.mine.FeelBackActivity;
import com.melbelia.feitengguest.ui.mine.HelpCenterActivity;
import com.melbelia.feitengguest.ui.mine.RNCertificationActivity;
import com.melbelia.feitengguest.ui.mine.ResetPasswordActivity;
import com.melbelia.feitengguest.ui.mine.ResetPhoneFirstActivity;
import com.melbelia.feitengguest.ui.mine.ResetPhoneSeconeActivity;
import com.melbelia.feitengguest.ui.mine.SettingActivity;
import com.melbelia.feitengguest.ui.mine.UserInfoActivity;
import com.melbelia.feitengguest.widget.VersionDialog;
import com.norsarix.library.http.APIException;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Issue 8's jobs, each from the app's main screen, logged in, against the stand-in server. */
public class SettingJobsTest extends AppTestBase {
    /**
     * Used by every logIn and by newAccount's register form; only the password test changes it,
     * and only for its own new account.
     */
    private static final String PASSWORD = "123456";

    @Test
    public void settingsCacheVersionCooperationAndLogout() throws Exception {
        logIn("13800000000", PASSWORD);
        // 4096 zero bytes in the cache directory make the label non-zero, so the later "0K" and
        // the empty directory both show that cleaning worked.
        write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached.bin"), 4096);
        SettingActivity setting = open(main(), R.id.tv_setting);
        assertNotEquals("0K", text(setting, R.id.tv_cache));
        click(setting, R.id.rl_clean_cache);
        confirmHint();
        assertEquals("0K", text(setting, R.id.tv_cache));
        assertEquals(0, RuntimeEnvironment.getApplication().getCacheDir().list().length);

        assertEquals("当前版本: 1.0.0", text(setting, R.id.tv_version));
        click(setting, R.id.rl_version_update);
        toast("当前版本已是最新版本");
        // Lowering the installed versionName makes the same click show a VersionDialog instead of
        // the up-to-date toast.
        shadowOf(setting.getPackageManager()).getInternalMutablePackageInfo(setting.getPackageName()).versionName = "0.9.0";
        click(setting, R.id.rl_version_update);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionDialog);
        ShadowDialog.getLatestDialog().dismiss();

        click(setting, R.id.rl_call_service);
        // After the call permission is granted exactly one ACTION_CALL intent is started; the null
        // check after it proves no second one was queued.
        allowAtPrompt(setting);
        Intent call = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:000-0000-0000", call.getDataString());
        assertNull(shadowOf(setting).getNextStartedActivity()); // one call only

        click(setting, R.id.rl_cooperation);
        assertEquals("商家合作", next(WebViewActivity.class).getIntent().getStringExtra("title"));

        // Logout reads the front task's top activity, so the settings screen is reported as front
        // before the button is pressed.
        inFront(setting);
        click(setting, R.id.btn_login_out);
        confirmHint();
        // Logout clears is_login asynchronously; only after that do the missing login_info and the
        // started LoginActivity get checked.
        waitFor(() -> !Hawk.get("is_login", false));
        assertEquals(null, Hawk.get("login_info", null));
        next(LoginActivity.class);
    }

    @Test
    public void feedbackReachesTheServerAndCloses() {
        logIn("13800000000", PASSWORD);
        // Chained open calls return SettingActivity and then FeelBackActivity; T is inferred from
        // the assigned variable.
        FeelBackActivity feel = open(open(main(), R.id.tv_setting), R.id.rl_feelback);
        View commit = feel.findViewById(R.id.btn_commit);
        // The commit button stays disabled while et_content is empty, and typing is what enables
        // it.
        assertFalse(commit.isEnabled());
        type(feel, R.id.et_content, "任务再多一些");
        assertTrue(commit.isEnabled());
        click(feel, R.id.btn_commit);
        // The screen finishes only after the server accepts the feedback; the thank-you toast is
        // checked after that.
        waitFor(feel::isFinishing);
        assertEquals("感谢您的宝贵意见,我们将竭诚为您服务", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpCentreListsArticlesOpensOneAndSurvivesANetworkError() throws Exception {
        logIn("13800000000", PASSWORD);
        HelpCenterActivity help = open(open(main(), R.id.tv_setting), R.id.rl_helpcenter);
        RecyclerView list = help.findViewById(R.id.list);
        // The adapter's three rows come from the server. The explicit 720x1280 measure and layout
        // make the RecyclerView create child views, so getChildAt can find rows.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        assertEquals("审核需要多久", ((TextView) list.getChildAt(2).findViewById(R.id.tv_title)).getText().toString());
        // Tapping the first row opens WebViewActivity, whose title and content extras carry the
        // article.
        list.getChildAt(0).performClick();
        Intent article = next(WebViewActivity.class).getIntent();
        assertEquals("如何接任务", article.getStringExtra("title"));
        assertFalse(article.getStringExtra("content").isEmpty());

        offline();
        // A fresh screen is built directly while offline, not through next, and must show both the
        // toast and the network-error view.
        HelpCenterActivity offline = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        toast("网络异常");
        assertEquals(View.VISIBLE, offline.findViewById(R.id.status_network_error).getVisibility());
    }

    @Test
    public void profileEditsShowAndReachTheServer() throws Exception {
        String phone = newAccount();
        logIn(phone, PASSWORD);
        UserInfoActivity info = open(main(), R.id.ll_user_info);
        click(info, R.id.rl_avatar);
        pick(info);
        // The avatar upload is done once the stored headPhoto contains "/files/ftzk"; the value is
        // kept to compare after logging in again.
        waitFor(() -> headPhoto().contains("/files/ftzk"));
        String avatar = headPhoto();

        click(info, R.id.rl_nickname);
        inputName("飞腾新昵称");
        waitFor(() -> "飞腾新昵称".equals(text(info, R.id.tv_nickname)));
        click(info, R.id.rl_real_name);
        inputName("张三");
        waitFor(() -> "张三".equals(text(info, R.id.tv_real_name)));
        click(info, R.id.rl_sex);
        // Item 1 is the second sex choice, expected to show as "女".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(() -> "女".equals(text(info, R.id.tv_sex)));
        click(info, R.id.rl_birthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so (1995, 2, 1) is March 1995, and the label shows
        // year and one-based month as "1995-3".
        date.updateDate(1995, 2, 1);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "1995-3".equals(text(info, R.id.tv_birthday)));
        click(info, R.id.rl_wechat);
        waitFor(() -> "已绑定".equals(text(info, R.id.tv_wechat)));

        // Logging in again reloads login_info from the server, so a matching nickname and avatar
        // show the edits were saved there and not only on screen.
        logIn(phone, PASSWORD);
        LoginInfoDto again = Hawk.get("login_info");
        assertEquals("飞腾新昵称", again.getNickName());
        assertEquals(avatar, again.getHeadPhoto());
    }

    @Test
    public void certificationIsSentOnlyWhenCompleteThenUnderReview() throws Exception {
        logIn(newAccount(), PASSWORD);
        UserInfoActivity info = open(main(), R.id.ll_user_info);
        // A fresh account starts uncertified, which is what lets the form open for input.
        waitFor(() -> "未认证".equals(text(info, R.id.tv_auth_status)));
        RNCertificationActivity rn = open(info, R.id.rl_certification);
        View commit = rn.findViewById(R.id.tv_commit);
        waitFor(() -> rn.findViewById(R.id.cl_handCard).getVisibility() == View.VISIBLE);
        type(rn, R.id.et_realyName, "张三");
        type(rn, R.id.et_IdCard, "110101199003071234");
        // slots and deletes are paired by index: picking into slots[i] must make deletes[i]
        // visible.
        int[] slots = {R.id.iv_cardFront, R.id.iv_cardRear, R.id.iv_hand_cardFront, R.id.iv_hand_cardRear};
        int[] deletes = {R.id.iv_deleteCardFront, R.id.iv_deleteCardRear, R.id.iv_deleteHandCardFront, R.id.iv_deleteHandCardRear};
        for (int i = 0; i < slots.length; i++) {
            // Checked before each pick, so commit stays disabled until name, ID and all four
            // images are present.
            assertFalse(commit.isEnabled());
            click(rn, slots[i]);
            pick(rn);
            View delete = rn.findViewById(deletes[i]);
            waitFor(() -> delete.getVisibility() == View.VISIBLE);
        }
        assertTrue(commit.isEnabled());
        commit.performClick();
        waitFor(() -> "审核中".equals(text(rn, R.id.tv_status)));
        // No log message may contain the ID number that was entered.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> String.valueOf(log.msg).contains("110101199003071234")));

        // A second opening loads the status again and must still show it under review.
        RNCertificationActivity reopened = open(info, R.id.rl_certification);
        waitFor(() -> "审核中".equals(text(reopened, R.id.tv_status)));
    }

    @Test
    public void passwordChangeLogsOutAndTheNewPasswordLogsIn() {
        String phone = newAccount();
        logIn(phone, PASSWORD);
        ResetPhoneFirstActivity first = open(open(main(), R.id.ll_user_info), R.id.rl_password);
        ResetPasswordActivity reset = verifyCurrentPhone(first, phone, ResetPasswordActivity.class);
        // A wrong old password gives an error toast; only that field is then corrected, and the
        // other two fields keep their values.
        type(reset, R.id.et_old_password, "wrong1");
        type(reset, R.id.et_new_password1, "654321");
        type(reset, R.id.et_password_again, "654321");
        click(reset, R.id.btn_commit);
        toast("原密码错误");
        type(reset, R.id.et_old_password, PASSWORD);
        // Success logs out, and logout reads the front screen, so the reset screen is reported
        // first.
        inFront(reset);
        click(reset, R.id.btn_commit);
        waitFor(() -> !Hawk.get("is_login", false));
        // Logging in with the new password proves the change reached the server.
        logIn(phone, "654321");
        assertTrue(Hawk.get("is_login", false));
    }

    @Test
    public void phoneChangeLogsOutAndTheNewPhoneLogsIn() {
        String phone = newAccount();
        logIn(phone, PASSWORD);
        ResetPhoneFirstActivity first = open(open(main(), R.id.ll_user_info), R.id.rl_phone);
        ResetPhoneSeconeActivity second = verifyCurrentPhone(first, phone, ResetPhoneSeconeActivity.class);
        String newPhone = freePhone();
        type(second, R.id.et_phone, newPhone);
        click(second, R.id.btn_getcode);
        toast("验证码已发送，请注意查收");
        // The code for the new number comes from smsCode after btn_getcode requested it.
        type(second, R.id.et_code, smsCode(newPhone));
        inFront(second);
        click(second, R.id.btn_comfir);
        waitFor(() -> !Hawk.get("is_login", false));
        logIn(newPhone, PASSWORD);
        // After logging in with the new number, Hawk's "phone" holds it.
        assertEquals(newPhone, Hawk.get("phone"));
    }

    // ---------------------------------------------------------------- helpers

    /** The first step with the stored phone: its code, then the next screen with the server's token. */
    private static <T extends Activity> T verifyCurrentPhone(ResetPhoneFirstActivity first, String phone, Class<T> then) {
        // The first step's phone field is prefilled with the logged-in number, and the code is
        // requested for that number.
        assertEquals(phone, text(first, R.id.et_phone));
        click(first, R.id.btn_getcode);
        toast("验证码已发送，请注意查收");
        type(first, R.id.et_code, smsCode(phone));
        click(first, R.id.btn_comfir);
        return next(then);
    }

    /** Reports this screen as the front one of the task, which the app's logout reads. */
    private static void inFront(Activity top) {
        // A single fake task whose topActivity is this screen replaces any task list set before.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = top.getComponentName();
        shadowOf((ActivityManager) top.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** The app's main screen, on its Mine tab. */
    private static MainActivity main() {
        // Pressing and clicking rb_mine switches to the Mine tab; tv_setting existing means that
        // tab's views are attached.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = main.findViewById(R.id.rb_mine);
        mine.setPressed(true);
        mine.performClick();
        waitFor(() -> main.findViewById(R.id.tv_setting) != null);
        return main;
    }

    /** Clicks the view with this id and starts the screen it opens. */
    private static <T extends Activity> T open(Activity from, int id) {
        // next(null) skips the class check, so a wrong target type only fails as a
        // ClassCastException where the result is assigned.
        click(from, id);
        return next(null);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Class<T> expected) {
        // A one-element array lets the lambda store the intent it polled. getNextStartedActivity
        // removes the intent it returns, so each one is used once.
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        if (expected != null) {
            assertEquals(expected.getName(), intent[0].getComponent().getClassName());
        }
        try {
            // The activity is built with the same intent, so extras such as title, content or
            // token reach the new screen; an unknown class fails the test as an AssertionError.
            Class<T> cls = (Class<T>) Class.forName(intent[0].getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs work posted by the click before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setText fires the field's TextWatchers, which is how the screens enable their submit
     * buttons.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void toast(String text) {
        // The exact text is awaited, then the toasts are cleared so a later check cannot match
        // this one.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    private static void confirmHint() {
        // Presses tv_hint_confirm on the most recent dialog and idles so its action runs.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_hint_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void inputName(String name) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        // The looper is not idled here, so callers wait for the label with waitFor.
        dialog.findViewById(R.id.btn_commit).performClick();
    }

    /** Picks "album" in the photo dialog and hands the picker's result (one cropped image) back to the screen. */
    private static void pick(Activity activity) throws Exception {
        // Granting camera and storage lets the album choice go on without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Thread.sleep(800); // the picker ignores an opening within 800 ms of the last one
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_album).performClick();
        // The album choice starts an activity for result; that same intent is used to deliver the
        // picked image.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        File image = new File(activity.getFilesDir(), "picked.jpg");
        write(image, 2048);
        LocalMedia media = new LocalMedia();
        media.setPath(image.getPath());
        // Path and cut path both point to the 2048-byte file, so the screen receives it as an
        // already cropped image.
        media.setCutPath(image.getPath());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    private static String headPhoto() {
        LoginInfoDto info = Hawk.get("login_info");
        // String.valueOf turns a null headPhoto into "null", so the contains check in the wait
        // does not throw.
        return String.valueOf(info.getHeadPhoto());
    }

    /**
     * Writes size zero bytes; try-with-resources closes the stream even when the write fails.
     */
    private static void write(File file, int size) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }

    private static String freePhone() {
        // "139" followed by eight zero-padded digits, for example nextInt giving 42 yields
        // "13900000042".
        return String.format("139%08d", new Random().nextInt(100_000_000));
    }

    /** Registers a fresh account (password 123456) on the server, so its changes touch no other test. */
    private static String newAccount() {
        String phone = freePhone();
        try {
            // Requests a type "1" code. An APIException is accepted only when its code is "1015";
            // any other exception fails the test.
            ApiHelper.AUTH_API.getCode(phone, "1").blockingFirst();
        } catch (APIException sentWithoutData) {
            assertEquals("1015", sentWithoutData.getCode());
        }
        Map<String, Object> form = new HashMap<>();
        form.put("phone", phone);
        form.put("phoneCode", smsCode(phone));
        form.put("password", PASSWORD);
        form.put("repeatPassword", PASSWORD);
        // blockingFirst waits for the registration, so the account exists before the phone number
        // is returned.
        ApiHelper.AUTH_API.register(form).blockingFirst();
        return phone;
    }
}
