/*
 * Hosts three tab screens in one container and reacts to in-app broadcasts that either force a
 * logout or jump to the message tab. init registers the receiver, shows the task tab and asks the
 * presenter for a version check, which answers through showVersion. Logout, whether from a
 * broadcast or a dismissed forced-update dialog, clears third-party authorization, the push alias
 * and the stored session. onResume sets the push alias once per login. isOpenLoginActivity keeps
 * repeated logout broadcasts from opening the login screen more than once before this screen
 * resumes again.
 */
package com.melbelia.feitengguest.ui;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.wechat.Wechat;

import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.dto.VersionDto;
import com.melbelia.feitengguest.presenter.MainPresenter;
import com.melbelia.feitengguest.receiver.TagAliasOperatorHelper;
import com.melbelia.feitengguest.ui.auth.LoginActivity;
import com.melbelia.feitengguest.ui.message.MessageFragment;
import com.melbelia.feitengguest.ui.message.chat.AuthHelper;
import com.melbelia.feitengguest.ui.mine.MineFragment;
import com.melbelia.feitengguest.ui.task.TaskFragment;
import com.melbelia.feitengguest.view.MainView;
import com.melbelia.feitengguest.widget.VersionDialog;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.utils.AppManager;
import com.norsarix.library.utils.SystemUtil;

import java.util.List;

public class MainActivity extends MBaseActivity<MainPresenter> implements MainView {


    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    /**
     * Set true once the logout path has opened the login screen and reset in onResume, so extra
     * logout broadcasts that arrive in between return early.
     */
    private boolean isOpenLoginActivity = false;


    @Override
    protected int getViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected void init(Bundle savedInstanceState) {


        // Registered here and unregistered in onDestroy, so one receiver exists for the life of
        // this screen.
        registerReceiver();
        replaceFragment(TaskFragment.class.getName());
        /**
         * 检查版本更新
         */
        presenter.checkVersion();

    }

    @Override
    protected void initListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                // radioGroup.check() calls from the receiver also fire this listener, and those
                // callers switch fragments themselves, so only a pressed button switches here and
                // the replace is not done twice.
                if (!findViewById(checkedId).isPressed()) {//只处理用户点击引起的切换
                    return;
                }

                switch (checkedId) {

                    case R.id.rb_task:
                        replaceFragment(TaskFragment.class.getName());
                        break;
                    case R.id.rb_message:
                        replaceFragment(MessageFragment.class.getName());
                        break;
                    case R.id.rb_mine:
                        replaceFragment(MineFragment.class.getName());
                        break;

                }

            }
        });
    }

    /**
     * The tag is the fragment's class name and is also used to build it by reflection, so each tab
     * is created once and later only shown or hidden, keeping its state. On a first tap on the
     * message tab, no fragment has that tag, so a new one is added; it is not yet in
     * getFragments() while the transaction is pending, so it appears through the add while the
     * loop hides the task fragment.
     */
    protected void replaceFragment(String tag) {


        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        try {
            if (null == fragment) {
                // Needs a public no-argument constructor; if creation fails the error is printed
                // and the transaction still commits the show and hide steps.
                fragmentTransaction.add(R.id.fragmentContainer, (Fragment) Class.forName(tag).newInstance(), tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment frag = fragments.get(i);
                if (frag.getTag().equals(tag)) {
                    fragmentTransaction.show(frag);
                } else {
                    fragmentTransaction.hide(frag);
                }
            }
        }
        // This can run from the broadcast receiver after state has been saved, where a plain
        // commit would throw; here the change may be lost on restore instead.
        fragmentTransaction.commitAllowingStateLoss();

    }

    /**
     * Time of the last back press in milliseconds; starting at 0 makes the first press always show
     * the toast.
     */
    private long lastTimePressed = 0;

    @Override
    public void onBackPressed() {

        // Two presses within one second exit: a press at 5000 ms stores 5000, one at 5600 gives
        // 600 and finishes, one at 6200 gives 1200 and only restarts the window.
        if (System.currentTimeMillis() - lastTimePressed < 1000) {
            finishSimple();
        } else {
            lastTimePressed = System.currentTimeMillis();
            showToast("再按一次退出程序");
        }

    }

    public static void open(MBaseActivity mContext) {
        mContext.startActivity(null, MainActivity.class);
    }


    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("USER_LOGIN_ANOTHER_DEVICE");
        filter.addAction("login_out");
        filter.addAction("JUMP_MESSAGE");
        // RECEIVER_NOT_EXPORTED lets only broadcasts sent from within this app reach the receiver.
        ContextCompat.registerReceiver(this, myReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }


    /**
     * Both logout actions run the same cleanup in order: third-party authorization, push alias,
     * stored session, other activities, then the login screen.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            /**
             * 被踢下线
             */
            if (intent.getAction().equals("login_out") || intent.getAction().equals("USER_LOGIN_ANOTHER_DEVICE")) {

                // Keeps a second logout broadcast from repeating the cleanup and opening another
                // login screen.
                if (isOpenLoginActivity) {
                    return;
                }

                // Only "login_out" goes through AuthHelper's logout; "USER_LOGIN_ANOTHER_DEVICE"
                // skips it.
                if (!intent.getAction().equals("USER_LOGIN_ANOTHER_DEVICE")) {
                    AuthHelper.getInstance().logout(mContext, null);
                }


                // The stored login type picks which third-party authorization to remove; with no
                // stored value the default "" matches neither branch.
                if (Hawk.get("login_third_type", "").equals("Wechat")) {
                    JShareInterface.removeAuthorize(Wechat.Name, null);
                } else if (Hawk.get("login_third_type", "").equals("QQ")) {
                    JShareInterface.removeAuthorize(QQ.Name, null);
                }

                TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                tagAliasBean.action = TagAliasOperatorHelper.ACTION_DELETE;
                tagAliasBean.alias = "";
                tagAliasBean.isAliasAction = true;
                // The shared sequence is raised before the call so each alias request gets a new
                // number.
                TagAliasOperatorHelper.sequence++;
                TagAliasOperatorHelper.getInstance()
                        .handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);


                // Clears the session in memory and in Hawk; deleting is_sett_alias lets onResume
                // set the alias again after the next login.
                HttpHelper.authentication = "";
                Hawk.delete("authentication");
                Hawk.delete("login_third_type");
                Hawk.delete("is_login");
                Hawk.delete("login_info");
                Hawk.delete("phone");
                Hawk.delete("is_sett_alias");


                // Closes every other activity and keeps this one alive to host the login flow.
                AppManager.get().finishActivitiesWithoutTarget(MainActivity.class);


                ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                // getRunningTasks(1) returns only the top task; its top activity shows whether
                // this screen is in front.
                List<ActivityManager.RunningTaskInfo> rti = mActivityManager.getRunningTasks(1);
                String className = rti.get(0).topActivity.getClassName();

                try {
                    // If this screen is in front it goes back to the task tab; check() alone does
                    // not switch because the button is not pressed, so replaceFragment is called
                    // directly.
                    if (Class.forName(className).getSimpleName().equals("MainActivity")) {

                        radioGroup.check(R.id.rb_task);
                        replaceFragment(TaskFragment.class.getName());

                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

                LoginActivity.open(mContext);
                isOpenLoginActivity = true;

            }


            /**
             * 跳转到消息页
             */
            if (intent.getAction().equals("JUMP_MESSAGE")) {
                // Selects the message tab by hand; the pressed-state guard in the listener means
                // the fragment must be switched explicitly.
                radioGroup.check(R.id.rb_message);
                replaceFragment(MessageFragment.class.getName());

            }

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Allows the next logout broadcast to be handled after the user returns here.
        isOpenLoginActivity = false;

        // Runs only when logged in and the alias is not yet set; the stored flag keeps it to once
        // per login across restarts.
        if (Hawk.get("is_login", false) && !Hawk.get("is_sett_alias", false)) {
            // The alias is the current session token held in HttpHelper.authentication.
            final String tempSessionId = HttpHelper.authentication;

            //这里调用设置别名
            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
            tagAliasBean.action = TagAliasOperatorHelper.ACTION_SET;
            tagAliasBean.alias = tempSessionId;
            tagAliasBean.isAliasAction = true;
            TagAliasOperatorHelper.sequence++;
            TagAliasOperatorHelper.getInstance()
                    .handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);

            Hawk.put("is_sett_alias", true);

        }
    }


    @Override
    public void showProLoading() {
        showLoading();
    }

    @Override
    public void dimissProLoading() {
        dismissLoading();
    }

    @Override
    public void showErrorMessage(int code, String title, String msg) {
        showErrorMsg(title, msg);
    }

    /**
     * Connection and network errors show the same toast.
     */
    @Override
    public void showConnenctError() {
        showToast("网络异常");
    }

    @Override
    public void showJsonParseError() {
        showToast("数据解析异常");
    }

    @Override
    public void showNetError() {
        showToast("网络异常");
    }


    @Override
    public void showVersion(VersionDto result) {

        // Any difference in the version string, older or newer, opens the dialog, since the
        // strings are compared for equality and not ordered.
        if(!result.getVersion().equals(SystemUtil.getVersionName(mContext))){
            final VersionDialog dialog = new VersionDialog(mContext,result.getContent(),result.getIsForce());
            // The update button opens the returned URL with ACTION_VIEW in whatever app handles
            // it.
            dialog.setListenter(new VersionDialog.onClickListenter() {
                @Override
                public void onClick() {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(result.getUrl());
                    intent.setData(content_url);
                    startActivity(intent);
                }
            });

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                    // When isForce is 1, dismissing the dialog runs the same cleanup as the logout
                    // broadcast and then ends the process, so a forced update cannot be skipped.
                    if(result.getIsForce()==1){

                        if (Hawk.get("login_third_type", "").equals("Wechat")) {
                            JShareInterface.removeAuthorize(Wechat.Name, null);
                        } else if (Hawk.get("login_third_type", "").equals("QQ")) {
                            JShareInterface.removeAuthorize(QQ.Name, null);
                        }

                        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                        tagAliasBean.action = TagAliasOperatorHelper.ACTION_DELETE;
                        tagAliasBean.alias = "";
                        tagAliasBean.isAliasAction = true;
                        TagAliasOperatorHelper.sequence++;
                        TagAliasOperatorHelper.getInstance()
                                .handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);


                        HttpHelper.authentication = "";
                        Hawk.delete("authentication");
                        Hawk.delete("login_third_type");
                        Hawk.delete("is_login");
                        Hawk.delete("login_info");
                        Hawk.delete("phone");
                        Hawk.delete("is_sett_alias");


                        System.exit(0);
                    }
                }
            });

            dialog.show();

        }
    }
}
