/*
 * Hosts a single chat screen. open packs the partner's id, name and avatar into the Intent, and
 * onGetBundle copies them into fields. init then titles the page, stores the name and avatar in
 * Hawk, and hands the same extras to an IMChatFragment placed in R.id.container. Every touch is
 * reported to BizChatActivity before normal dispatch, and MediaManager playback is released when
 * the screen is destroyed.
 */
package com.melbelia.feitengguest.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.ui.message.chat.IMChatFragment;
import com.hyphenate.helpdesk.easeui.recorder.MediaManager;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.IPresenter;
import com.norsarix.library.base.IView;
import com.norsarix.library.utils.CheckUtil;

/**
 * @description 聊天页面
 */
public class IMChatActivity extends MBaseActivity<IPresenter> implements IView {

    private IMChatFragment chatFragment;
    private String nickName;
    /**
     * 聊天用户名称
     */
    private String toChatUsername;
    private String avatar;

    public static void open(Context context, String userId, String userName, String avatar) {
        // A userId that CheckUtil.isNull rejects is replaced by a fixed default id, so the chat
        // still has a target; userName and avatar are passed through unchecked.
        context.startActivity(new Intent(context, IMChatActivity.class).
                putExtra("userId", CheckUtil.isNull(userId) ? "ftzk_admin" : userId)
                .putExtra("userName", userName).putExtra("avatar", avatar));
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_biz_chat;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // nickName and avatar are only filled in onGetBundle, and the Hawk writes overwrite
        // whatever an earlier chat stored under these keys.
        setTitle(nickName);
        Hawk.put("friend_avatar", avatar);
        Hawk.put("friend_nick_name", nickName);

        // 新建聊天
        chatFragment = new IMChatFragment();
        chatFragment.setArguments(getIntent().getExtras());//传入参数
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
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

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        nickName = getIntent().getExtras().getString("userName");
        toChatUsername = getIntent().getExtras().getString("userId");
        avatar = getIntent().getExtras().getString("avatar");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaManager.release();//释放资源
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recording happens before super dispatches the event, so touches that a child view later
        // consumes are still seen.
        BizChatActivity.recordTouch(ev);//长按菜单的位置
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // Calling finish instead of super skips popping the fragment back stack and closes the
        // screen in one step.
        finish();//退出聊天界面
    }
}
