/*
 * Drives the task screens end to end under Robolectric: the home tabs, the banner, search, task
 * details, accepting a task, leaving a message with images, sharing, and the link and QR preview.
 * Each test builds real activities and follows the intents they start through started(). It reads
 * results back from freshly bound RecyclerView rows, toasts and shown dialogs. Server state is
 * changed directly through ApiHelper.TASK_API (leaveMessage, acceptMission, getTaskComment), so
 * the screens see it on their next load. Counts that such calls change are measured at run time
 * rather than fixed, and click() idles the main looper so the work it posts has run before
 * anything is checked.
 */
package com.melbelia.feitengguest.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melbelia.feitengguest.AppTestBase;
import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.api.ApiHelper;
import com.melbelia.feitengguest.ui.MainActivity;
import com.melbelia.feitengguest.ui.WebViewActivity;
import com.melbelia.feitengguest.ui.auth.LoginActivity;
import com.melbelia.feitengguest.ui.task.MsgBoardActivity;
import com.melbelia.feitengguest.ui.task.SearchTaskActivity;
import com.melbelia.feitengguest.ui.task.TaskDetailsActivity;
import com.melbelia.feitengguest.ui.task.TaskListFragment;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norsarix.library.dto.EmptyDto;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;

/** The task screens against the stand-in server; the logged-in user is the seeded 13800000002. */
public class TaskScreensTest extends AppTestBase {
    /**
     * The account most tests log in as, with password "123456"; assertions such as task 1 already
     * being accepted depend on this account's state.
     */
    private static final String PHONE = "13800000002";

    @Test
    public void homeListsEachTabsOwnTasksRefreshReloadsPageOneAndLoadMoreStopsAfterAShortPage() {
        MainActivity main = home();
        ViewPager pages = main.findViewById(R.id.acty_main_vp);
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals("关注分享", pages.getAdapter().getPageTitle(1));
        assertEquals(Arrays.asList("下载注册简单记账App", "注册视频App并观看一个视频", "下载天气App并设置城市"), texts(list(pages, 0), R.id.tv_title));
        pages.setCurrentItem(1);
        // The null check must come first, because list() returns null while the tab's fragment has
        // no view.
        waitFor(() -> list(pages, 1) != null && list(pages, 1).getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("关注公众号并转发文章", "分享商品链接到朋友圈", "关注直播间并点赞"), texts(list(pages, 1), R.id.tv_title));

        // The third tab holds 23 tasks. Load-more follows the shown tab, even when a short one loaded last (the
        // second, shown again beside the third).
        pages.setCurrentItem(3);
        // ViewPager keeps one page on each side of the current one alive by default, so showing
        // tab 3 also builds tab 2; tab 2's first page holds 20 of its 23 tasks.
        waitFor(() -> list(pages, 2) != null && list(pages, 3) != null
                && list(pages, 2).getAdapter().getItemCount() == 20 && list(pages, 3).getAdapter().getItemCount() > 0);
        // Going back to tab 2 rebuilds tab 1 as its neighbour, so the last list to load is tab 1,
        // not the shown tab.
        pages.setCurrentItem(2);
        waitFor(() -> list(pages, 1) != null && list(pages, 1).getAdapter().getItemCount() > 0);
        TwinklingRefreshLayout refresh = main.findViewById(R.id.ref_layout);
        refresh.startLoadMore();
        // 23 is the 20 rows of page 1 plus the 3 that page 2 brings.
        waitFor(() -> list(pages, 2).getAdapter().getItemCount() == 23);

        // Another user takes a place of task 5; pull to refresh shows page 1 anew with one place less.
        String before = texts(list(pages, 2), R.id.tv_times).get(0);
        // The place is taken as a different account, so the count that drops is the one shown to
        // every user.
        logIn("13800000001", "123456");
        // onErrorReturnItem turns a failed call into an empty EmptyDto, so blockingFirst returns
        // instead of throwing.
        ApiHelper.TASK_API.acceptMission(5).onErrorReturnItem(new EmptyDto()).blockingFirst();
        refresh.startRefresh();
        // The expected label is rebuilt from the old one: "剩余12次" strips to 12, minus one gives
        // "剩余11次".
        String after = "剩余" + (Integer.parseInt(before.replaceAll("\\D", "")) - 1) + "次";
        waitFor(() -> texts(list(pages, 2), R.id.tv_times).get(0).equals(after));
        refresh.startLoadMore();
        // The refresh cut the list back to page 1, so one load-more must bring it to 23 again.
        waitFor(() -> list(pages, 2).getAdapter().getItemCount() == 23);
        // Page 2 was short, so load-more is off: a running one would hold off the refresh right after it.
        refresh.startLoadMore();
        refresh.startRefresh();
        // Dropping back to 20 rows shows the refresh replaced the list with page 1 and was not
        // held off.
        waitFor(() -> list(pages, 2).getAdapter().getItemCount() == 20);
    }

    @Test
    public void afterARotationTheTabsListTheirTasksAndPullToRefreshReloadsThem() {
        // setup() runs create, start and resume; recreate() below then destroys and rebuilds the
        // activity as a configuration change does.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager before = controller.get().findViewById(R.id.acty_main_vp);
        // The first instance is allowed to reach its tab list before it is recreated.
        waitFor(() -> before.getAdapter() != null && list(before, 0) != null);
        MainActivity main = controller.recreate().get();
        ViewPager pages = main.findViewById(R.id.acty_main_vp);
        waitFor(() -> pages.getAdapter() != null && list(pages, 0) != null && list(pages, 0).getAdapter().getItemCount() > 0);
        ((TwinklingRefreshLayout) main.findViewById(R.id.ref_layout)).startRefresh();
        idle();
        assertEquals(Arrays.asList("下载注册简单记账App", "注册视频App并观看一个视频", "下载天气App并设置城市"), texts(list(pages, 0), R.id.tv_title));
    }

    @Test
    public void aPullWhileTheTabsFailedToLoadEndsSoTheNextPullBringsThem() {
        // All three startup requests fail while offline, each with one toast.
        offline();
        int toasts = ShadowToast.shownToastCount();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 3); // version, banners, tabs
        TwinklingRefreshLayout refresh = main.findViewById(R.id.ref_layout);
        refresh.startRefresh();
        // A pull asks again only for banners and tabs, so it adds two toasts, not three.
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 5); // banners, tabs
        online();
        // This second pull only goes through if the first one ended; tab 0 filling with rows shows
        // that it did.
        refresh.startRefresh();
        ViewPager pages = main.findViewById(R.id.acty_main_vp);
        waitFor(() -> pages.getAdapter() != null && list(pages, 0) != null && list(pages, 0).getAdapter().getItemCount() > 0);
    }

    @Test
    public void bannerTapOpensItsLinkOrItsH5Content() {
        MainActivity main = home();
        // The banner's pager is the first child of the banner layout.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.bannerlayout)).getChildAt(0);
        waitFor(() -> banner.getAdapter() != null);
        ((View) banner.getAdapter().instantiateItem(banner, 0)).performClick();
        WebViewActivity page = started(main, WebViewActivity.class);
        assertEquals("新手任务专区", page.getTitle().toString());
        // Item 0 carries a link, which the web page opens with loadUrl.
        assertEquals("https://app.example/newbie", web(page).getLastLoadedUrl());

        ((View) banner.getAdapter().instantiateItem(banner, 1)).performClick();
        // The second item's page is not started within the click's idle, so the start is awaited.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        page = started(main, WebViewActivity.class);
        assertEquals("邀请好友赚提成", page.getTitle().toString());
        // Item 1 carries H5 content, which the page loads as data through loadDataWithBaseURL
        // rather than as a URL.
        assertTrue(web(page).getLastLoadDataWithBaseURL().data.contains("每位徒弟完成任务"));
    }

    @Test
    public void searchListsOnlyTasksWhoseTitleMatches() {
        MainActivity main = home();
        click(main.findViewById(R.id.iv_search));
        SearchTaskActivity search = started(main, SearchTaskActivity.class);
        // An empty keyword only shows a toast, so no list is loaded.
        click(search.findViewById(R.id.tv_search));
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.et_content)).setText("App");
        click(search.findViewById(R.id.tv_search));
        RecyclerView list = search.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("下载注册简单记账App", "注册视频App并观看一个视频", "下载天气App并设置城市"), texts(list, R.id.tv_title));

        // A pull that fails ends, so the next one goes through.
        TwinklingRefreshLayout refresh = search.findViewById(R.id.ref_layout);
        // With the network off the pull fails; a rising toast count shows the failure reached the
        // screen.
        offline();
        int toasts = ShadowToast.shownToastCount();
        refresh.startRefresh();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        online();
        ((EditText) search.findViewById(R.id.et_content)).setText("关注");
        refresh.startRefresh();
        waitFor(() -> texts(list, R.id.tv_title).equals(Arrays.asList("关注公众号并转发文章", "关注直播间并点赞")));
    }

    @Test
    public void detailsShowTheTaskAndTheCommentsTabPagesUntilAShortPage() {
        logIn(PHONE, "123456");
        // Tops mission 8 up to at least 21 comments, so its comments span two pages of 20; with 5
        // comments the loop runs 16 times, giving 21.
        for (int i = countComments(8); i <= 20; i++) {
            leaveMessage(8);
        }
        MainActivity main = home();
        ViewPager pages = main.findViewById(R.id.acty_main_vp);
        pages.setCurrentItem(3);
        // More than one row is needed, because row 1 is the one opened.
        waitFor(() -> list(pages, 3) != null && list(pages, 3).getAdapter().getItemCount() > 1);
        // Row 1 of tab 3 is expected to be mission 8, whose link is checked below.
        click(list(pages, 3).findViewHolderForAdapterPosition(1).itemView);
        TaskDetailsActivity details = started(main, TaskDetailsActivity.class);
        waitFor(() -> text(details, R.id.tv_title).equals("办理一张信用卡"));
        assertEquals("￥30.00", text(details, R.id.tv_price));
        // Places left and the deadline change between runs, so only their format is checked.
        assertTrue(text(details, R.id.tv_times).matches("\\d+"));
        assertTrue(text(details, R.id.tv_over).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("48小时内审核", text(details, R.id.tv_authTime));
        assertEquals("Android", text(details, R.id.tv_device));
        RecyclerView listview = details.findViewById(R.id.listview);
        assertEquals(Arrays.asList("1", "2", "3"), texts(listview, R.id.tv_step));
        // The second step row has two images in its nested grid.
        assertEquals(2, ((RecyclerView) bound(listview, 1).itemView.findViewById(R.id.nv_image)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, details.findViewById(R.id.iv_taskQRCode).getVisibility());
        assertEquals("https://app.example/mission/8", text(details, R.id.tv_linkText));

        RadioGroup tabs = details.findViewById(R.id.rb_type_tab);
        // Switching to the comments tab relabels the handle and loads comment page 1.
        tabs.check(R.id.rb_message);
        assertEquals("去留言", text(details, R.id.tv_handle));
        waitFor(() -> listview.getAdapter().getItemCount() == 20);
        // Counted with a page size of 100, which gives the full count while mission 8 has at most
        // 100 comments.
        int total = countComments(8);
        TwinklingRefreshLayout refresh = details.findViewById(R.id.ref_layout);
        // A page that fails ends the load-more; with the comments opened again, that same page comes next.
        offline();
        int toasts = ShadowToast.shownToastCount();
        refresh.startLoadMore();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        online();
        tabs.check(R.id.rb_step);
        // Switching away and back reopens the comments; reaching exactly total rows shows the
        // failed page was fetched next, with nothing skipped or doubled.
        tabs.check(R.id.rb_message);
        refresh.startLoadMore();
        waitFor(() -> listview.getAdapter().getItemCount() == total);
        // Page 2 was short, so load-more is off: page 3 is not fetched even once it exists.
        for (int i = total; i <= 40; i++) {
            leaveMessage(8);
        }
        refresh.startLoadMore();
        // There is no change to wait for, so a fixed 500 ms passes before checking that the count
        // stayed put.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(total, listview.getAdapter().getItemCount());
    }

    @Test
    public void acceptingShowsGoToSubmitAndARepeatOrAFullTaskShowsTheServersMessage() {
        logIn(PHONE, "123456");
        // Task 1 is already accepted by this account.
        assertEquals("已接过任务", handle(details(1)));
        TaskDetailsActivity first = details(7);
        // Both screens open while task 7 is still free, so the second still offers "接任务" and its
        // accept reaches the server as a repeat.
        TaskDetailsActivity second = details(7);
        assertEquals("接任务", handle(first));
        accept(first);
        waitFor(() -> "接任务成功，在活动结束前完成任务".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("去提交", handle(first));
        accept(second);
        waitFor(() -> "您已接过该任务".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh screen reads the accepted state from the server.
        assertEquals("去提交", handle(details(7)));
        TaskDetailsActivity full = details(11);
        accept(full);
        // Task 11 has no places left, and the server's message is shown as a toast.
        waitFor(() -> "任务名额已满".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void acceptingWhenLoggedOutAsksForLogin() {
        TaskDetailsActivity details = details(6);
        // Logged out, the handle shows a toast and starts the login screen instead of the confirm
        // dialog.
        click(details.findViewById(R.id.ll_handle));
        assertEquals("请先登录账号", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutItsDetailsATaskStillSwitchesTabsAndItsHandleAndShareDoNothing() {
        logIn(PHONE, "123456");
        // Mission 999 has no details. The screen is built directly because details() waits for a
        // handle label that never appears here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailsActivity.class).putExtra("missionId", 999L);
        TaskDetailsActivity details = Robolectric.buildActivity(TaskDetailsActivity.class, intent).setup().get();
        waitFor(() -> "任务不存在".equals(ShadowToast.getTextOfLatestToast()));
        RadioGroup tabs = details.findViewById(R.id.rb_type_tab);
        tabs.check(R.id.rb_message);
        tabs.check(R.id.rb_step);
        // Without details the handle keeps an empty label, and the taps below open neither a
        // dialog nor a screen.
        assertEquals("", handle(details));
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(details.findViewById(R.id.ll_handle));
        click(details.findViewById(R.id.iv_share));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void messageWithUpToThreePickedImagesUploadsThemAndShowsInComments() throws Exception {
        logIn(PHONE, "123456");
        TaskDetailsActivity details = details(10);
        ((RadioGroup) details.findViewById(R.id.rb_type_tab)).check(R.id.rb_message);
        click(details.findViewById(R.id.ll_handle));
        // The intent is kept so the board's result can be handed back to the details screen by
        // hand.
        Intent toBoard = shadowOf(details).getNextStartedActivityForResult().intent;
        MsgBoardActivity board = started(details, MsgBoardActivity.class);
        // The send button starts disabled.
        assertTrue(!board.findViewById(R.id.tv_right).isEnabled());
        ((EditText) board.findViewById(R.id.et_content)).setText("做完了，附图");
        RecyclerView grid = board.findViewById(R.id.gv_image);
        // Before anything is picked, the grid holds only the add cell.
        assertEquals(1, grid.getAdapter().getItemCount());
        click(cell(grid, 0));
        allowAtPrompt(board); // the picker opens once, for the result that the screen takes
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(board).getNextStartedActivityForResult();
        // The picker is started with request code 1000, and the result must come back under that
        // code for the board to take it.
        assertEquals(1000, picker.requestCode);

        // Real image bytes are uploaded so that the stored files can be compared byte for byte at
        // the end.
        byte[] png = Files.readAllBytes(new File("src/main/res/drawable/default_image.png").toPath());
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            File file = File.createTempFile("pick", ".png");
            Files.write(file.toPath(), png);
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            // Path and compress path both point at the copy, so the upload finds the file
            // whichever path it reads.
            media.setCompressPath(file.getPath());
            picked.add(media);
        }
        // putIntentResult packs the list into an intent the way the picker returns it.
        shadowOf(board).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // At three images the add cell is gone and a tap picks nothing more.
        waitFor(() -> grid.getAdapter().getItemCount() == 3 && cell(grid, 2).findViewById(R.id.iv_delete).getVisibility() == View.VISIBLE);
        // Cell 2 is now the third image, not the add cell, so the tap starts no picker.
        click(cell(grid, 2));
        assertNull(shadowOf(board).getNextStartedActivityForResult());
        click(cell(grid, 0).findViewById(R.id.iv_delete));
        // Removing one image brings the add cell back: two images plus the add cell still make 3,
        // and cell 2 has no delete icon.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, cell(grid, 2).findViewById(R.id.iv_delete).getVisibility());
        // A picked file that cannot go up (it is empty) ends the wait and adds nothing.
        Thread.sleep(800); // the picker ignores an opening within 800 ms of the last one
        // Cell 2 is the add cell again, so this tap opens the picker.
        click(cell(grid, 2));
        picker = shadowOf(board).getNextStartedActivityForResult();
        LocalMedia empty = new LocalMedia();
        // A fresh temp file has zero bytes, and only its compress path is set.
        empty.setCompressPath(File.createTempFile("pick", ".png").getPath());
        shadowOf(board).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(empty))));
        // The upload wait ends with the progress dialog closed, and no cell is added.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, grid.getAdapter().getItemCount());

        click(board.findViewById(R.id.tv_right));
        waitFor(board::isFinishing);
        assertEquals("留言提交成功", ShadowToast.getTextOfLatestToast());
        // The board's result code is delivered to the details screen by hand, so it reloads its
        // comments.
        shadowOf(details).receiveResult(toBoard, shadowOf(board).getResultCode(), null);
        RecyclerView comments = details.findViewById(R.id.listview);
        // The new comment must come first in the list.
        waitFor(() -> texts(comments, R.id.tv_content).indexOf("做完了，附图") == 0);
        RecyclerView.ViewHolder row = bound(comments, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.iv_content2).getVisibility());
        // With two images the second image view is shown and the third stays hidden.
        assertEquals(View.GONE, row.itemView.findViewById(R.id.iv_content3).getVisibility());
        // The server stores the image URLs comma-separated; each one is downloaded and must match
        // the uploaded bytes.
        String[] urls = ApiHelper.TASK_API.getTaskComment(10, 1, 20).blockingFirst().get(0).getImgUrls().split(",");
        for (String url : urls) {
            try (InputStream in = new URL(url).openStream()) {
                assertTrue(Arrays.equals(png, readAll(in)));
            }
        }
    }

    @Test
    public void shareSendsTheTaskToQqAndWechat() throws Exception {
        TaskDetailsActivity details = details(10);
        List<String> shared = new ArrayList<>();
        // The screen's private share listener is replaced by reflection, so share results are
        // recorded here instead of handled by the screen.
        Field listener = TaskDetailsActivity.class.getDeclaredField("mPlatActionListener");
        listener.setAccessible(true);
        listener.set(details, new PlatActionListener() {
            public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
                shared.add(platform.getName());
            }

            public void onError(Platform platform, int action, int code, Throwable error) {
                shared.add("error");
            }

            public void onCancel(Platform platform, int action) {
            }
        });
        click(details.findViewById(R.id.iv_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_qq));
        click(details.findViewById(R.id.iv_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat));
        waitFor(() -> shared.size() == 2);
        // Both shares completed, in the order tapped, named by their platforms.
        assertEquals(Arrays.asList("QQ", "Wechat"), shared);
    }

    @Test
    public void taskLinkOpensTheWebPageAndTheQrImageThePreview() {
        TaskDetailsActivity details = details(10);
        click(details.findViewById(R.id.tv_linkText));
        WebViewActivity page = started(details, WebViewActivity.class);
        assertEquals("任务详情", page.getTitle().toString());
        assertEquals("https://app.example/mission/10", web(page).getLastLoadedUrl());

        click(details.findViewById(R.id.iv_taskQRCode));
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        // The preview dialog's content root holds a pager with a single image, the QR code.
        ViewPager images = (ViewPager) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, images.getAdapter().getCount());
    }

    // ------------------------------------------------------------------ helpers

    private static MainActivity home() {
        // Tab 0 having rows is taken as the sign that the home screen has loaded.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pages = main.findViewById(R.id.acty_main_vp);
        waitFor(() -> pages.getAdapter() != null && list(pages, 0) != null && list(pages, 0).getAdapter().getItemCount() > 0);
        return main;
    }

    private static TaskDetailsActivity details(long missionId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailsActivity.class).putExtra("missionId", missionId);
        TaskDetailsActivity details = Robolectric.buildActivity(TaskDetailsActivity.class, intent).setup().get();
        // A non-empty handle label is taken as the sign that the task's details have loaded.
        waitFor(() -> text(details, R.id.tv_handle).length() > 0);
        return details;
    }

    private static String handle(TaskDetailsActivity details) {
        // The handle label reflects the task's state for the logged-in user, for example "接任务",
        // "去提交" or "已接过任务".
        return text(details, R.id.tv_handle);
    }

    private static void accept(TaskDetailsActivity details) {
        click(details.findViewById(R.id.ll_handle));
        // The handle opens a confirm dialog, and accepting only goes ahead once its confirm button
        // is tapped.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_hint_confirm));
    }

    private static void leaveMessage(long missionId) {
        HashMap<String, Object> form = new HashMap<>();
        form.put("missionId", missionId);
        form.put("comment", "留言");
        form.put("imgUrls", "");
        // Posts as the logged-in account with no images; failures are swallowed so the top-up
        // loops keep running.
        ApiHelper.TASK_API.leaveMessage(form).onErrorReturnItem(new EmptyDto()).blockingFirst();
    }

    private static int countComments(long missionId) {
        return ApiHelper.TASK_API.getTaskComment(missionId, 1, 100).blockingFirst().size();
    }

    /** The activity the screen started last, created from the intent it sent. */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        // Robolectric records started activities but does not launch them, so the intent is
        // checked against the expected class and the activity is built from it here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static ShadowWebView web(WebViewActivity page) {
        return shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view));
    }

    private static RecyclerView list(ViewPager pages, int i) {
        // Returns null while that tab's fragment has no view, which callers check before reading
        // the list.
        View view = ((TaskListFragment) ((FragmentPagerAdapter) pages.getAdapter()).getItem(i)).getView();
        return view == null ? null : view.findViewById(R.id.list);
    }

    private static View cell(RecyclerView grid, int i) {
        // Idling first lets the grid lay out; findViewHolderForAdapterPosition returns null for a
        // position that has not been laid out.
        idle();
        return grid.findViewHolderForAdapterPosition(i).itemView;
    }

    private static RecyclerView.ViewHolder bound(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder is created and bound apart from the list, so rows that are not laid out
        // can still be read.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder;
    }

    /** The text of the view with this id in every row the list's adapter binds. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) bound(list, i).itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static void idle() {
        // Runs everything posted to the main looper, including the results of asynchronous loads
        // that have already arrived.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // The loop ends when read returns -1 at the end of the stream.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
