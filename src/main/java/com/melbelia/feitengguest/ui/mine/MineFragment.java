/*
 * Renders the "我的" tab. Each onResume fills the avatar, the phone (through phone2Unknown) and the
 * nickname from the Hawk "login_info" record, or shows a login prompt when "is_login" is false.
 * Menu clicks open other screens only for a logged-in user and otherwise send the user to
 * LoginActivity. The about-us row asks the presenter for an article that comes back through
 * showDetail.
 */
package com.melbelia.feitengguest.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.dto.ArticleDetailDto;
import com.melbelia.feitengguest.dto.LoginInfoDto;
import com.melbelia.feitengguest.presenter.mine.MinePresenter;
import com.melbelia.feitengguest.ui.WebViewActivity;
import com.melbelia.feitengguest.ui.auth.LoginActivity;
import com.melbelia.feitengguest.view.mine.MineView;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseFragment;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.StringUtil;
import com.norsarix.library.utils.glide.GlideUtil;

/**
 * 功能: 我的
 */

public class MineFragment extends MBaseFragment<MinePresenter> implements MineView {
    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;


    @Override
    protected int getViewId() {
        return R.layout.fragment_mine;
    }

    /**
     * Nothing is set up here; the header is filled in onResume so it follows login changes made on
     * other screens.
     */
    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {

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

    @OnClick({R.id.rl_invite, R.id.rl_mywallet,
            R.id.rl_mytask, R.id.tv_setting, R.id.ll_user_info, R.id.rl_aboutus})
    public void onViewClicked(View view) {
        // Every view except rl_call_service needs the "is_login" flag, which Hawk reads as false
        // when unset. A logged-out user therefore reaches LoginActivity instead of the requested
        // screen.
        if(view.getId()!=R.id.rl_call_service){
            if(!Hawk.get("is_login",false)){
                LoginActivity.open(mContext);
                return;
            }
        }

        switch (view.getId()) {
            case R.id.rl_invite:
                InviteActivity.open(mContext);
                break;
            case R.id.rl_mywallet:
                MyWalletActivity.open(mContext);
                break;
            case R.id.rl_mytask:
                MyTaskActivity.open(mContext);
                break;
            case R.id.tv_setting:
                SettingActivity.open(mContext);
                break;
            case R.id.ll_user_info:
                UserInfoActivity.open(mContext);
                break;
            case R.id.rl_aboutus://关于我们
                // The article returns through showDetail, which opens it titled "关于我们".
                presenter.loadArticleDetails(3);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from LoginActivity after logging in shows the filled
        // header.
        if (!Hawk.get("is_login", false)) {
            mIvHead.setImageResource(R.drawable.default_image);
            mTvPhone.setText("");
            mTvName.setText("请登录");
        } else {
           LoginInfoDto infoDto =Hawk.get("login_info",null);
           // When logged in but no record is stored, the header keeps whatever it showed before.
           if(infoDto!=null){
               GlideUtil.loadPicture(infoDto.getHeadPhoto(), mIvHead, R.drawable.default_image);
               mTvPhone.setText(StringUtil.phone2Unknown(infoDto.getPhone()));
               mTvName.setText(infoDto.getNickName());
           }

        }
    }

    @Override
    public void showDetail(ArticleDetailDto detailDto) {
        // Handles ArticleDetailDto like InviteActivity.showDetail but passes the about-us title.
        WebViewActivity.open(mContext,"关于我们",detailDto.content);
    }
}
