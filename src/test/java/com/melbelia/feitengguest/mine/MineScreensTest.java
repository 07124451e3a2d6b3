/*
 * Exercises the Mine tab and the screens it opens: task tabs, submitting a task, wallet paging,
 * withdrawal and inviting. It builds real activities under Robolectric after logging in or after
 * registering a fresh account, and it also tests MyTaskAdapter and WithdrawAdapter directly with
 * hand-made data. The helpers chain the multi-step flows. registerNew leaves the new account
 * logged in, and detail waits until a task's content list has rows. pick answers the activity's
 * pending picker start with a generated PNG, and withdraw taps an amount and builds the
 * WithdrawActivity that the tap started. Asynchronous work is driven by idle() and by waiting on
 * conditions.
 */
package com.melbelia.feitengguest.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melbelia.feitengguest.AppTestBase;
import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.api.ApiHelper;
import com.melbelia.feitengguest.dto.LoginInfoDto;
import com.melbelia.feitengguest.dto.MyTaskDto;
import com.melbelia.feitengguest.ui.MainActivity;
import com.melbelia.feitengguest.ui.WebViewActivity;
import com.melbelia.feitengguest.ui.auth.LoginActivity;
import com.melbelia.feitengguest.ui.mine.InviteActivity;
import com.melbelia.feitengguest.ui.mine.MyTaskActivity;
import com.melbelia.feitengguest.ui.mine.MyTaskDetailActivity;
import com.melbelia.feitengguest.ui.mine.MyWalletActivity;
import com.melbelia.feitengguest.ui.mine.WithdrawActivity;
import com.melbelia.feitengguest.ui.mine.adapter.MyTaskAdapter;
import com.melbelia.feitengguest.ui.mine.adapter.WithdrawAdapter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.widget.CoustomRefreshView;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Mine: my tasks and submitting them, wallet and withdrawal, inviting; against the stand-in server. */
public class MineScreensTest extends AppTestBase {

    @Test
    public void mineShowsLoginPromptAndSendsRowsToLoginThenShowsAccountAndOpensScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab switches only on a pressed button, so the press is set before the click.
        main.findViewById(R.id.rb_mine).setPressed(true);
        main.findViewById(R.id.rb_mine).performClick();
        idle();
        assertEquals("请登录", text(main, R.id.tv_name));
        // While logged out, every row, including user info, about us and settings, redirects to
        // login.
        for (int row : new int[]{R.id.ll_user_info, R.id.rl_mytask, R.id.rl_mywallet, R.id.rl_invite, R.id.rl_aboutus, R.id.tv_setting}) {
            main.findViewById(row).performClick();
            idle();
            // getNextStartedActivity consumes the intent, so each pass of the loop sees only its
            // own click's start.
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        logIn("13800000000", "123456");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).setPressed(true);
        main.findViewById(R.id.rb_mine).performClick();
        idle();
        assertEquals("飞腾用户", text(main, R.id.tv_name));
        // The phone is masked in the middle: 13800000000 shows as 138****0000.
        assertEquals("138****0000", text(main, R.id.tv_phone));
        int[] rows = {R.id.rl_mytask, R.id.rl_mywallet, R.id.rl_invite};
        Class<?>[] screens = {MyTaskActivity.class, MyWalletActivity.class, InviteActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            idle();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void myTasksTabsListEachStatusAndTheTaskToSubmitCountsDown() {
        logIn("13800000000", "123456");
        MyTaskActivity screen = Robolectric.buildActivity(MyTaskActivity.class).setup().get();
        ViewPager pages = screen.findViewById(R.id.acty_main_vp);
        List<String> labels = Arrays.asList("待提交", "审核中", "审核不通过", "审核通过", "过期关闭");
        // Tab 0 mixes all five statuses; for i ≥ 1, tab i shows only labels[i - 1], so 过期关闭 never
        // gets a tab of its own here.
        for (int i = 0; i < 5; i++) {
            pages.setCurrentItem(i);
            RecyclerView list = list(pages, i);
            waitFor(() -> list.getAdapter().getItemCount() > 0);
            List<String> statuses = texts(list, R.id.tv_status);
            if (i == 0) assertTrue(statuses.containsAll(labels));
            else assertEquals(Collections.nCopies(statuses.size(), labels.get(i - 1)), statuses);
            // Rows of the to-submit tab carry a countdown of days, hours, minutes and seconds.
            if (i == 1) assertTrue(texts(list, R.id.tv_times).get(0).matches("剩余提交时间  \\d+天\\d+小时\\d+分\\d+秒"));
        }
        // 21 approved tasks: load-more appends page 2, a refresh reloads page 1 in place of the rows shown
        RecyclerView done = list(pages, 4);
        ((CoustomRefreshView) done.getParent()).startLoadMore();
        // Page 1 holds 20 approved tasks and page 2 holds one, so 20 + 1 = 21.
        waitFor(() -> done.getAdapter().getItemCount() == 21);
        ((CoustomRefreshView) done.getParent()).startRefresh();
        // A refresh replaces both pages with page 1, so the count drops back to 20.
        waitFor(() -> done.getAdapter().getItemCount() == 20);
    }

    @Test
    public void submitAnswersAndUploadedImageGoesToReviewRejectedCanResubmitEndedCannot() throws Exception {
        // A fresh account has not accepted task 1 yet, so the accept call below starts a new
        // submission.
        registerNew(null);
        try {
            // A successful accept carries no data and surfaces as APIException code "1015"; if no
            // exception is thrown, the test goes on as well.
            ApiHelper.TASK_API.acceptMission(1).blockingFirst();
        } catch (APIException e) {
            assertEquals("1015", e.getCode()); // success without data
        }
        MyTaskDetailActivity detail = detail(1);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_time_remaining).getVisibility());
        assertEquals("263", text(detail, R.id.tv_hour));
        TextView handle = detail.findViewById(R.id.btn_handle);
        // The first tap switches the detail screen into answering mode and relabels the button
        // 确认提交.
        handle.performClick();
        assertEquals("确认提交", handle.getText().toString());
        RecyclerView answers = detail.findViewById(R.id.lv_etContent);
        // The answers RecyclerView creates child rows only after measure and layout; without this,
        // getChildAt returns null.
        layout(detail);
        ((EditText) answers.getChildAt(0).findViewById(R.id.et_content)).setText("13912345678");
        ((EditText) answers.getChildAt(1).findViewById(R.id.et_content)).setText("小飞");

        // The permissions are granted up front, so no permission request stands between the tap
        // and the picker's start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        RecyclerView images = detail.findViewById(R.id.gv_image);
        Thread.sleep(800); // the picker ignores an opening within 800 ms of the last one
        // The image grid starts with one cell, the one that opens the picker; after a pick it
        // holds two.
        images.getChildAt(0).performClick();
        pick(detail);
        waitFor(() -> images.getAdapter().getItemCount() == 2);

        handle.performClick();
        // A successful submit shows the toast, then the status stamp changes to the under-review
        // drawable.
        waitFor(() -> "提交成功，等待审核".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> stamp(detail) == R.mipmap.d3_ic_shz);
        ((RadioGroup) detail.findViewById(R.id.rb_type_tab)).check(R.id.rb_message);
        assertEquals(Arrays.asList("13912345678", "小飞"), texts(detail.findViewById(R.id.lv_showContent), R.id.et_content));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.gv_image_msg)).getAdapter().getItemCount());

        logIn("13800000000", "123456");
        // Task 3 of the seeded account is rejected; its reason is shown after the 不通过原因： prefix.
        MyTaskDetailActivity rejected = detail(3);
        assertEquals(R.mipmap.d3_ic_shbtg, stamp(rejected));
        assertEquals("不通过原因：截图不完整，请上传完成页面", text(rejected, R.id.tv_fail_message));
        ((RadioGroup) rejected.findViewById(R.id.rb_type_tab)).check(R.id.rb_message);
        TextView again = rejected.findViewById(R.id.btn_handle);
        assertEquals("重新提交", again.getText().toString());
        // Resubmitting opens the upload form again with both answer fields empty.
        again.performClick();
        assertEquals("确认提交", again.getText().toString());
        assertEquals(View.VISIBLE, rejected.findViewById(R.id.cl_upload_info).getVisibility());
        assertEquals(Arrays.asList("", ""), texts(rejected.findViewById(R.id.lv_etContent), R.id.et_content));

        // Task 12 has expired: it gets the expired stamp and no action button.
        MyTaskDetailActivity ended = detail(12);
        assertEquals(R.mipmap.d3_ic_ygq, stamp(ended));
        ((RadioGroup) ended.findViewById(R.id.rb_type_tab)).check(R.id.rb_message);
        assertEquals(View.GONE, ended.findViewById(R.id.btn_handle).getVisibility());
    }

    @Test
    public void walletLoadsBalanceAndLogOffersOnlyAffordableAmounts() {
        logIn("13800000000", "123456");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The balance is shown with two decimals, here 58.50.
        waitFor(() -> "58.50".equals(text(wallet, R.id.tv_balance)));
        AdapterView<ListAdapter> log = wallet.findViewById(R.id.lv_zhangdan);
        waitFor(() -> log.getAdapter().getCount() == 20);
        assertEquals("任务佣金", text(log.getAdapter().getView(3, null, log), R.id.tv_title));

        CoustomRefreshView refresh = wallet.findViewById(R.id.ref_layout);
        ShadowToast.reset();
        offline();
        // The failed load-more toasts 网络异常 and ends, which lets the refresh below start.
        refresh.startLoadMore();
        waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        online();
        refresh.startRefresh(); // starts only if the failed load-more has ended
        // Load-more is retried inside the condition because it only takes effect once the refresh
        // has ended; page 2 holds two entries, so 20 + 2 = 22.
        waitFor(() -> {
            refresh.startLoadMore(); // once the refresh is done, page 2
            return log.getAdapter().getCount() == 22;
        });
        refresh.startRefresh();
        waitFor(() -> log.getAdapter().getCount() == 20);

        tapAmount(wallet, 4); // 100 > 58.5
        // An amount above the balance starts nothing.
        assertNull(shadowOf(wallet).getNextStartedActivity());
        tapAmount(wallet, 3); // 50
        Intent withdraw = shadowOf(wallet).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        // The chosen amount travels to WithdrawActivity as an int extra.
        assertEquals(50, withdraw.getIntExtra("amount", 0));
    }

    @Test
    public void withdrawByAlipayAndByWechatImageLowersBalanceAndLogsItOverBalanceShowsServerMessage() throws Exception {
        logIn("13800000002", "123456");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        waitFor(() -> !text(wallet, R.id.tv_balance).isEmpty());
        double balance = Double.parseDouble(text(wallet, R.id.tv_balance)); // 120 as seeded

        WithdrawActivity alipay = withdraw(wallet, 1); // 10
        ((EditText) alipay.findViewById(R.id.et_account)).setText("ali@example.com");
        alipay.findViewById(R.id.btn_commit).performClick();
        // A successful withdrawal finishes the screen.
        waitFor(alipay::isFinishing);

        WithdrawActivity wechat = withdraw(wallet, 0); // 1
        ((RadioGroup) wechat.findViewById(R.id.rg_type)).check(R.id.rb_wechat);
        wechat.findViewById(R.id.btn_commit).performClick();
        // A WeChat withdrawal needs an uploaded payment-code image, so the first commit only
        // toasts.
        assertEquals("请上传微信收款码", ShadowToast.getTextOfLatestToast());
        idle();
        // The same 800 ms gap since the last picker opening is needed before the picker opens
        // again.
        Thread.sleep(800);
        wechat.findViewById(R.id.iv_wechat_code).performClick();
        pick(wechat);
        // Picking starts an upload behind a loading dialog; committing before it closes would find
        // no uploaded code.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the upload's loading dialog
        wechat.findViewById(R.id.btn_commit).performClick();
        waitFor(wechat::isFinishing);

        MyWalletActivity after = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // Two withdrawals of 10 and 1 are taken from the balance, formatted with two decimals: 120
        // gives "109.00".
        waitFor(() -> String.format("%.2f", balance - 11).equals(text(after, R.id.tv_balance)));
        AdapterView<ListAdapter> log = after.findViewById(R.id.lv_zhangdan);
        waitFor(() -> log.getAdapter().getCount() >= 2);
        // The log lists newest first, so the 1 withdrawn last is row 0 as "-1.0" and the earlier
        // 10 is row 1.
        assertEquals("提现", text(log.getAdapter().getView(0, null, log), R.id.tv_title));
        assertEquals("-1.0", text(log.getAdapter().getView(0, null, log), R.id.tv_price));
        assertEquals("-10.0", text(log.getAdapter().getView(1, null, log), R.id.tv_price));

        logIn("13800000001", "123456"); // balance 3
        // The screen is built directly with amount 10, because the wallet grid would not offer 10
        // against a balance of 3.
        WithdrawActivity tooMuch = Robolectric.buildActivity(WithdrawActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class).putExtra("amount", 10)).setup().get();
        ((EditText) tooMuch.findViewById(R.id.et_account)).setText("ali@example.com");
        tooMuch.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // After the server's refusal, the screen stays open.
        assertFalse(tooMuch.isFinishing());
    }

    @Test
    public void inviteShowsCodeQrAndCountsCopiesSharesOpensRulesAndCountsANewApprentice() {
        String phone = registerNew(null);
        // The recommend code comes from the login info stored when the new account logged in.
        String code = Hawk.<LoginInfoDto>get("login_info").getRecommendCode();
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        assertEquals("我的邀请码 : " + code, text(invite, R.id.tv_invite));
        assertNotNull(((ImageView) invite.findViewById(R.id.iv_QRCode)).getDrawable());
        // A fresh account has no invites and no earnings, shown as "0" and "0.00".
        waitFor(() -> "0".equals(text(invite, R.id.tv_invite_num)) && "0.00".equals(text(invite, R.id.tv_price)));
        // ImagePath is set once the share image has been written; a non-empty file shows the write
        // finished.
        waitFor(() -> invite.ImagePath != null);
        assertTrue(new File(invite.ImagePath).length() > 0);

        // ll_handle copies the invite code to the clipboard.
        invite.findViewById(R.id.ll_handle).performClick();
        ClipboardManager clip = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clip.getPrimaryClip().getItemAt(0).getText().toString());
        idle();
        invite.findViewById(R.id.iv_share_wechat).performClick();
        idle();
        invite.findViewById(R.id.iv_share_qq).performClick();
        idle();
        // Sharing logs under the tag JIA; none of its messages may report 分享失败.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JIA")) assertFalse(item.msg.contains("分享失败"));

        invite.findViewById(R.id.tv_base_right).performClick();
        waitFor(() -> shadowOf(invite).peekNextStartedActivity() != null);
        Intent rules = shadowOf(invite).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), rules.getComponent().getClassName());
        // tv_base_right opens the rules as a web page titled 收徒规则.
        assertEquals("收徒规则", rules.getStringExtra("title"));

        // Registering with this code adds an apprentice, but it also logs in as the new account,
        // so the original account logs in again before the count is read.
        registerNew(code);
        logIn(phone, "abc123");
        InviteActivity again = Robolectric.buildActivity(InviteActivity.class).setup().get();
        waitFor(() -> "1".equals(text(again, R.id.tv_invite_num)));
    }

    // ---- rules

    @Test
    public void statusLabelsAndCountdownOfTaskRows() {
        // The end timestamps are in seconds, so the current time is divided down from
        // milliseconds.
        long now = System.currentTimeMillis() / 1000;
        List<MyTaskDto> tasks = new ArrayList<>();
        // 3 × 3600 + 65 = 10865 s is 3 h 1 min 5 s ahead; the seconds may tick down before
        // binding, so only the hours and minutes are fixed, and no day part appears.
        for (int status = 0; status <= 4; status++) tasks.add(task(status, now + 3 * 3600 + 65));
        // One task ended 10 s ago and one has an end of 0; both keep the 待提交 label but show
        // different time text.
        tasks.add(task(0, now - 10));
        tasks.add(task(0, 0));
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(new MyTaskAdapter(tasks));
        assertEquals(Arrays.asList("待提交", "审核中", "审核不通过", "审核通过", "过期关闭", "待提交", "待提交"), texts(list, R.id.tv_status));
        List<String> times = texts(list, R.id.tv_times);
        assertTrue(times.get(0), times.get(0).matches("剩余提交时间  3小时1分\\d+秒"));
        assertEquals("已结束", times.get(5));
        assertEquals("过期关闭", times.get(6));
    }

    @Test
    public void anAmountIsAffordableUpToAndIncludingTheBalance() {
        WithdrawAdapter adapter = new WithdrawAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(1, 10, 30));
        // With a balance of 10, an amount equal to the balance counts as affordable, so 1 and 10
        // get the _s background and 30 gets _n.
        adapter.balance = 10.0;
        ViewGroup parent = new android.widget.FrameLayout(RuntimeEnvironment.getApplication());
        int[] backgrounds = new int[3];
        for (int i = 0; i < 3; i++)
            backgrounds[i] = shadowOf(adapter.getView(i, null, parent).findViewById(R.id.ll_priceBg).getBackground()).getCreatedFromResId();
        assertEquals(R.mipmap.d2_bg_tixian_s, backgrounds[0]);
        assertEquals(R.mipmap.d2_bg_tixian_s, backgrounds[1]);
        assertEquals(R.mipmap.d2_bg_tixian_n, backgrounds[2]);
    }

    @Test
    public void textOnlyTaskSubmitsOneAnswerWithoutImagesAndAnEmptyAnswerGetsTheServersMessage() {
        registerNew(null);
        try {
            ApiHelper.TASK_API.acceptMission(9).blockingFirst();
        } catch (APIException e) {
            assertEquals("1015", e.getCode());
        }
        MyTaskDetailActivity detail = detail(9);
        // Task 9 asks for text only, so the image grid is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.gv_image).getVisibility());
        TextView handle = detail.findViewById(R.id.btn_handle);
        handle.performClick();
        // The first tap enters answering mode; the second submits the still-empty answer, which
        // the server refuses with its message.
        handle.performClick();
        waitFor(() -> "请填写全部提交信息".equals(ShadowToast.getTextOfLatestToast()));
        layout(detail);
        RecyclerView answers = detail.findViewById(R.id.lv_etContent);
        ((EditText) answers.getChildAt(0).findViewById(R.id.et_content)).setText("Q-77");
        idle();
        handle.performClick();
        waitFor(() -> stamp(detail) == R.mipmap.d3_ic_shz);
    }

    // ---- helpers

    /** Registers a new account on the login screen's register panel (logged in afterwards); returns its phone. */
    private static String registerNew(String recommendCode) {
        // A random zero-padded 8-digit suffix after 137 gives a fresh 11-digit phone for each
        // registration.
        String phone = "137" + String.format("%08d", new Random().nextInt(100_000_000));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.rb_regist).performClick();
        ((EditText) login.findViewById(R.id.et_regist_phone)).setText(phone);
        idle();
        login.findViewById(R.id.btn_getcode).performClick();
        waitFor(() -> smsCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(smsCode(phone));
        ((EditText) login.findViewById(R.id.et_registe_password)).setText("abc123");
        ((EditText) login.findViewById(R.id.et_registe_password_again)).setText("abc123");
        // Without a recommend code, the invite field stays empty.
        if (recommendCode != null) ((EditText) login.findViewById(R.id.et_invite)).setText(recommendCode);
        ((CheckBox) login.findViewById(R.id.cb_aggree)).setChecked(true);
        idle();
        login.findViewById(R.id.btn_register).performClick();
        // Each check advances the looper by 100 ms, so the delayed work after registering runs
        // until LoginActivity finishes.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return login.isFinishing();
        });
        return phone;
    }

    private static MyTaskDetailActivity detail(long missionId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyTaskDetailActivity.class).putExtra("missionId", missionId);
        // The detail screen is ready once its content list, R.id.listview, has rows.
        MyTaskDetailActivity detail = Robolectric.buildActivity(MyTaskDetailActivity.class, intent).setup().get();
        waitFor(() -> ((RecyclerView) detail.findViewById(R.id.listview)).getAdapter().getItemCount() > 0);
        // Idling once more runs work posted after the content arrived, such as the status stamp
        // and the countdown.
        idle();
        return detail;
    }

    /** Answers the picker the activity started as PictureSelector does: one compressed image file. */
    private static void pick(Activity activity) throws IOException {
        // An 8 × 8 PNG in the activity's cache is enough for the image preview and the upload.
        File png = new File(activity.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        // Path and compressed path both point at the same file, so whichever one the activity
        // reads finds it.
        media.setCompressed(true);
        media.setCompressPath(png.getPath());
        // Takes the pending startActivityForResult intent and hands back RESULT_OK with a one-item
        // list, as a real pick would.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    private static WithdrawActivity withdraw(MyWalletActivity wallet, int position) {
        tapAmount(wallet, position);
        // The started intent carries the chosen amount to the withdraw screen.
        return Robolectric.buildActivity(WithdrawActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
    }

    private static void tapAmount(MyWalletActivity wallet, int position) {
        AdapterView<ListAdapter> grid = wallet.findViewById(R.id.gv_tixian);
        // Clicks the item with a freshly made row view, with the position doubling as the item id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    private static int stamp(Activity detail) {
        android.graphics.drawable.Drawable d = ((ImageView) detail.findViewById(R.id.iv_tast_status)).getDrawable();
        // Returns 0 when no drawable is set, otherwise the resource id the stamp was loaded from.
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    private static MyTaskDto task(int status, long end) {
        MyTaskDto dto = new MyTaskDto();
        dto.setStatus(status);
        dto.setEndTimeStamp(end);
        dto.setTitle("t");
        dto.setImg("");
        return dto;
    }

    private static RecyclerView list(ViewPager pages, int i) {
        // getItem(i) is expected to return the fragment the pager shows, with its view already
        // created.
        return ((FragmentPagerAdapter) pages.getAdapter()).getItem(i).getView().findViewById(R.id.list);
    }

    /** The text of one view in every row the list's adapter binds. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // Idling after each bind lets work that binding posts, such as countdown text, run
            // before the text is read.
            idle();
            texts.add(text(holder.itemView, id));
        }
        return texts;
    }

    private static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        // The size is fixed at 1080 × 1920 because the activity is never attached to a real window
        // in these tests.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return text(a.findViewById(id), 0);
    }

    private static String text(View row, int id) {
        // An id of 0 reads the view itself; text(Activity, id) relies on this after it has found
        // the view.
        return ((TextView) (id == 0 ? row : row.findViewById(id))).getText().toString();
    }
}
