/*
 * Hosts the customer-service chat by adding an IMChatFragment aimed at a fixed service account,
 * and records every touch's screen position in static fields for that fragment to read.
 * MediaManager's voice resources are released when the screen is destroyed; the view callbacks are
 * empty, so presenter loading and errors show nothing on this screen.
 */
package com.melbelia.feitengguest.ui.message;

import android.os.Bundle;
import android.view.MotionEvent;

import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.presenter.message.BizChatPresenter;
import com.melbelia.feitengguest.ui.message.chat.IMChatFragment;
import com.melbelia.feitengguest.view.message.BizChatView;
import com.hyphenate.helpdesk.easeui.recorder.MediaManager;
import com.norsarix.library.activity.MBaseActivity;

/**
 * @description 客服聊天页面
 */
public class BizChatActivity extends MBaseActivity<BizChatPresenter> implements BizChatView {
    /**
     * 客服账号
     */
    private static final String SERVICE_ID = "ftzk_admin";
    /**
     * Last touch point on the screen; IMChatFragment opens its long-press popup there.
     */
    public static int rawX;
    /**
     * Static, so they hold the most recent value written through recordTouch, in raw screen
     * coordinates rather than coordinates relative to any view.
     */
    public static int rawY;

    public static void open(MBaseActivity context) {
        context.startActivity(null, BizChatActivity.class);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_biz_chat;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("客服");
        IMChatFragment chatFragment = new IMChatFragment();
        Bundle args = new Bundle();
        args.putString("userId", SERVICE_ID);
        args.putString("userName", "客服");
        chatFragment.setArguments(args);
        // The fragment reads userId and userName from these arguments, so both keys must be set
        // before the transaction commits.
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recording before passing the event on means the coordinates are already current when a
        // child view's long-press handling runs.
        recordTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    static void recordTouch(MotionEvent ev) {
        // Raw coordinates are truncated to whole pixels, e.g. 120.7 becomes 120.
        rawX = (int) ev.getRawX();
        rawY = (int) ev.getRawY();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaManager.release();//释放资源
    }

    @Override
    public void showProLoading() {

    }

    @Override
    public void dimissProLoading() {

    }

    @Override
    public void showErrorMessage(int code, String title, String des) {

    }

    @Override
    public void showConnenctError() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showJsonParseError() {

    }
}
