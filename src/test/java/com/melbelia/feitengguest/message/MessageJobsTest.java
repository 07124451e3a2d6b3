/*
 * Drives the message tab, the master-and-apprentice list, one-to-one chat, customer-service chat
 * and opened push notifications through real activities under Robolectric. Each test asserts what
 * lists show and which activity an action starts. The helpers work on the application shadow:
 * next() pops the next started intent, top() sets the running task whose top activity push routing
 * reads, and pushed() delivers a notification-opened payload and reports what it started. Loads
 * finish asynchronously, so each step idles the main looper or waits on a condition. logIn must
 * run before any screen that needs an account.
 */
package com.melbelia.feitengguest.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.melbelia.feitengguest.AppTestBase;
import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.dto.LoginInfoDto;
import com.melbelia.feitengguest.ui.MainActivity;
import com.melbelia.feitengguest.ui.WebViewActivity;
import com.melbelia.feitengguest.ui.auth.LoginActivity;
import com.melbelia.feitengguest.ui.auth.SplashActivity;
import com.melbelia.feitengguest.ui.message.BizChatActivity;
import com.melbelia.feitengguest.ui.message.IMChatActivity;
import com.melbelia.feitengguest.ui.message.MessageFragment;
import com.melbelia.feitengguest.ui.message.NewsBulletinFragment;
import com.melbelia.feitengguest.ui.mine.InviteActivity;
import com.melbelia.feitengguest.ui.mine.MyWalletActivity;
import com.orhanobut.hawk.Hawk;

import cn.jpush.android.api.JPushInterface;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Messages, master-and-apprentice chat, customer service and push, from the app's screens. */
public class MessageJobsTest extends AppTestBase {

    @Test
    public void noticesLeadToLoginWhenLoggedOutLoadNewestFirstAndOpenAsWebPage() {
        // onTop records MainActivity as the top task before the tab is used.
        MainActivity main = onTop(Robolectric.buildActivity(MainActivity.class).setup().get());
        tab(main, R.id.rb_message);
        // While logged out, tapping the message tab starts LoginActivity rather than showing the
        // tab's pages.
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        logIn("13800000000", "123456");
        main = onTop(Robolectric.buildActivity(MainActivity.class).setup().get());
        tab(main, R.id.rb_message);
        RecyclerView list = page(main, 0).getView().findViewById(R.id.list);
        // The first page holds 20 notices, and the first four titles are checked in server order,
        // newest first.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals(Arrays.asList("提现成功", "任务审核未通过", "春节期间审核安排", "欢迎来到飞腾赚客"), texts(list, R.id.tv_title).subList(0, 4));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click's activity start arrives asynchronously, so this only peeks until an intent
        // exists; next() then consumes it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent web = next();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("提现成功", web.getStringExtra("title"));
        assertEquals("<p>您的10元提现已到账。</p>", web.getStringExtra("content"));
    }

    @Test
    public void apprenticeSeesMasterWhoSeesApprenticeAndTapOpensChatWithThem() {
        // %08d zero-pads a random number below 100,000,000, so 42 gives "13900000042": a fresh
        // 11-digit phone that the server has not registered yet.
        String phone = "139" + String.format("%08d", new Random().nextInt(100_000_000));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.rb_regist).performClick();
        type(login, R.id.et_regist_phone, phone);
        login.findViewById(R.id.btn_getcode).performClick();
        // The getcode tap only requests a code; smsCode returns the one issued for this phone once
        // it exists.
        waitFor(() -> smsCode(phone) != null);
        type(login, R.id.et_code, smsCode(phone));
        type(login, R.id.et_registe_password, "abc123");
        type(login, R.id.et_registe_password_again, "abc123");
        // The invite code ties the new account to an existing one; the second half of the test
        // checks that account's side.
        type(login, R.id.et_invite, "FT0002");
        ((android.widget.CheckBox) login.findViewById(R.id.cb_aggree)).setChecked(true);
        login.findViewById(R.id.btn_register).performClick();
        // Each check advances the looper by 100 ms, so work that registration posts with a delay
        // runs until LoginActivity finishes.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return login.isFinishing();
        });
        // The server picks the nickname; it is kept so the new account can be found later in the
        // other account's list.
        String name = ((LoginInfoDto) Hawk.get("login_info")).getNickName();

        RecyclerView people = people(Robolectric.buildActivity(MainActivity.class).setup().get());
        waitFor(() -> people.getAdapter().getItemCount() == 1);
        // A new apprentice sees exactly one row, its master, whose role reads 师父.
        assertEquals(Collections.singletonList("小徒弟"), texts(people, R.id.tv_name));
        assertEquals(Collections.singletonList("师父"), texts(people, R.id.tv_role));
        people.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent chat = next();
        assertEquals(IMChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen is addressed by the userId extra of the tapped row.
        assertEquals("ftzk_2", chat.getStringExtra("userId"));
        // IMChatActivity takes its title from the person whose row was tapped.
        assertEquals("小徒弟", Robolectric.buildActivity(IMChatActivity.class, chat).setup().get().getTitle().toString());

        logIn("13800000001", "123456");
        RecyclerView masters = people(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The master account has several apprentices besides the new one, so the test waits for
        // more than one row.
        waitFor(() -> masters.getAdapter().getItemCount() > 1);
        List<String> names = texts(masters, R.id.tv_name);
        assertEquals("飞腾用户", names.get(0));
        assertEquals("师父", texts(masters, R.id.tv_role).get(0));
        // The newest apprentice is listed last, labelled 徒弟, while the first row is this account's
        // own master.
        assertEquals(name, names.get(names.size() - 1));
        assertEquals("徒弟", texts(masters, R.id.tv_role).get(names.size() - 1));
    }

    @Test
    public void chatSendsTextLongPressDeletesItOrCopiesIt() {
        logIn("13800000000", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMChatActivity.class)
                .putExtra("userId", "ftzk_3").putExtra("userName", "老师傅");
        Activity chat = Robolectric.buildActivity(IMChatActivity.class, intent).setup().get();
        ListView rows = find(chat.getWindow().getDecorView(), ListView.class);
        // Rows that already exist in the conversation; the message sent next lands at index
        // before.
        int before = rows.getAdapter().getCount();
        send(chat, "师傅好");
        assertEquals("师傅好", rowText(rows, before));

        // Deleting removes the row from the list and the message from the stored conversation, so
        // both counts fall back to before.
        popupItem(rows, before, "删除");
        assertEquals(before, rows.getAdapter().getCount());
        assertEquals(before, EMClient.getInstance().chatManager().getConversation("ftzk_3").getAllMessages().size());

        send(chat, "请多指教");
        // After the delete, the second message sits at index before again; copying leaves it in
        // place, so the count is before + 1.
        popupItem(rows, before, "复制");
        assertEquals(before + 1, rows.getAdapter().getCount());
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("请多指教", clipboard.getText().toString());
    }

    @Test
    public void customerServiceOpensItsChatAndSendsText() {
        logIn("13800000000", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, R.id.rb_message);
        // tv_service on the message tab opens the customer-service chat.
        main.findViewById(R.id.tv_service).performClick();
        Intent intent = next();
        assertEquals(BizChatActivity.class.getName(), intent.getComponent().getClassName());
        Activity service = Robolectric.buildActivity(BizChatActivity.class, intent).setup().get();
        assertEquals("客服", service.getTitle().toString());
        send(service, "怎么提现？");
        ListView rows = find(service.getWindow().getDecorView(), ListView.class);
        assertEquals("怎么提现？", rowText(rows, rows.getAdapter().getCount() - 1));
        // Customer-service messages are stored under the conversation "ftzk_admin", and the newest
        // one is last.
        List<EMMessage> sent = EMClient.getInstance().chatManager().getConversation("ftzk_admin").getAllMessages();
        assertEquals("怎么提现？", ((EMTextMessageBody) sent.get(sent.size() - 1).getBody()).getMessage());
    }

    @Test
    public void openedPushesRouteByTypeAndLoginElsewhereLogsOut() {
        logIn("13800000000", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        onTop(main);
        // With MainActivity on top, both wallet push types open MyWalletActivity and
        // missionPriceArrive opens InviteActivity.
        assertEquals(MyWalletActivity.class.getName(), pushed("walletBalanceUpdate"));
        assertEquals(MyWalletActivity.class.getName(), pushed("withdrawalSuccess"));
        assertEquals(InviteActivity.class.getName(), pushed("missionPriceArrive"));

        // With MainActivity on top, a systemMessage starts nothing: it checks the message tab and
        // shows MessageFragment.
        assertNull(pushed("systemMessage"));
        assertTrue(((RadioButton) main.findViewById(R.id.rb_message)).isChecked());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(MessageFragment.class.getName()).isVisible());

        // Reports a login on another device through the chat client; once the looper runs, the
        // is_login flag is cleared and LoginActivity starts.
        EMClient.getInstance().loggedInElsewhere("ftzk_1");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Hawk.get("is_login", false));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void pushRoutesFollowForegroundTopActivityAndProcess() {
        Context app = RuntimeEnvironment.getApplication();
        // Another of this app's activities is on top: walletBalanceUpdate, commitMission and
        // unknown types start nothing, and systemMessage starts MainActivity.
        top(new ComponentName(app, MyWalletActivity.class));
        assertNull(pushed("walletBalanceUpdate"));
        assertEquals(MainActivity.class.getName(), pushed("systemMessage"));
        assertNull(pushed("commitMission"));
        assertNull(pushed("unknown"));

        // When the top task belongs to another package, each routed type starts its target.
        top(new ComponentName("com.other.app", "com.other.app.HomeActivity"));
        assertEquals(MyWalletActivity.class.getName(), pushed("walletBalanceUpdate"));
        assertEquals(MainActivity.class.getName(), pushed("systemMessage"));
        assertEquals(InviteActivity.class.getName(), pushed("missionPriceArrive"));

        // The only process reported is this package's ":pushcore" process; in that case a
        // systemMessage opens SplashActivity.
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName() + ":pushcore", android.os.Process.myPid(), null);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(other));
        assertEquals(SplashActivity.class.getName(), pushed("systemMessage"));
    }

    @Test
    public void aFullPageKeepsLoadMoreOnAndAShortNextPageEndsIt() {
        logIn("13800000000", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, R.id.rb_message);
        NewsBulletinFragment bulletin = (NewsBulletinFragment) page(main, 0);
        RecyclerView list = bulletin.getView().findViewById(R.id.list);
        TwinklingRefreshLayout refresh = bulletin.getView().findViewById(R.id.ref_layout);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // A failed load-more ends, so a pull to refresh goes through and paging starts again from page 1.
        View error = bulletin.getView().findViewById(R.id.status_network_error);
        offline();
        refresh.startLoadMore();
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        online();
        refresh.startRefresh();
        waitFor(() -> error.getVisibility() == View.GONE);
        refresh.startLoadMore();
        // Page 2 holds two notices, so 20 + 2 = 22.
        waitFor(() -> list.getAdapter().getItemCount() == 22);
        // Page 2 was short, so load-more is off: a running one would hold off the refresh right after it.
        refresh.startLoadMore();
        refresh.startRefresh();
        // A refresh reloads page 1 in place of both pages, so the count goes from 22 back to 20.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
    }

    /** The activity type that an opened notification of this type starts, or null. */
    private static String pushed(String type) {
        Application app = RuntimeEnvironment.getApplication();
        // Starts recorded before this delivery are dropped, so only this notification's start can
        // be returned.
        shadowOf(app).clearNextStartedActivities();
        // The payload is a JSON object whose only field is type, for example
        // {"type":"systemMessage"}.
        JPushInterface.deliverNotificationOpened(app, "{\"type\":\"" + type + "\"}");
        // Routing runs on the main looper, so the start exists only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    private static MainActivity onTop(MainActivity main) {
        // Pairs the built activity with a matching top task, so code that reads the running tasks
        // sees MainActivity in front.
        top(new ComponentName(main, MainActivity.class));
        return main;
    }

    /** What the activity manager reports as the top activity of the top task. */
    private static void top(ComponentName component) {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = component;
        // Replacing the whole task list with one task makes that task the top one.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    private static Intent next() {
        // Pops the oldest recorded start; every call consumes one, and it returns null when none
        // is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps a tab as a finger does: the main screen switches only on a pressed button. */
    private static void tab(Activity a, int id) {
        a.findViewById(id).setPressed(true);
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment page(MainActivity main, int i) {
        ViewPager pager = main.getSupportFragmentManager().findFragmentByTag(MessageFragment.class.getName())
                .getView().findViewById(R.id.acty_main_vp);
        // Selecting the page and idling lets the pager create and attach that page's fragment
        // before its view is read.
        pager.setCurrentItem(i);
        shadowOf(Looper.getMainLooper()).idle();
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    /** The master-and-apprentice page of the message tab. */
    private static RecyclerView people(MainActivity main) {
        tab(main, R.id.rb_message);
        return page(main, 1).getView().findViewById(R.id.list);
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position is bound into a new holder rather than read from laid-out children, so
            // rows off screen or not yet laid out are included too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Types into the chat's text field and taps send. */
    private static void send(Activity chat, String text) {
        View root = chat.getWindow().getDecorView();
        find(root, EditText.class).setText(text);
        // The send button is found by its label 发送, and every button with that label is clicked.
        for (Button b : findAll(root, Button.class)) if ("发送".contentEquals(b.getText())) b.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String rowText(ListView rows, int position) {
        // A null convertView makes the adapter inflate a fresh row; the row view itself is read as
        // the TextView.
        return ((TextView) rows.getAdapter().getView(position, null, rows)).getText().toString();
    }

    /** Long-presses a row and picks an item of the popup that opens. */
    private static void popupItem(ListView rows, int position, String item) {
        // Calls the long-click listener directly, with the position doubling as the row id,
        // instead of dispatching a touch.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows, position, position);
        // The menu is whichever popup window opened most recently.
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Every TextView whose text matches the item is clicked.
        for (TextView t : findAll(menu, TextView.class)) if (item.contentEquals(t.getText())) t.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Returns the first match in depth-first pre-order; it throws when nothing matches.
        return findAll(root, type).get(0);
    }

    private static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The root is tested before its children, so results come out in depth-first pre-order.
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(findAll(((ViewGroup) root).getChildAt(i), type));
        return found;
    }
}
