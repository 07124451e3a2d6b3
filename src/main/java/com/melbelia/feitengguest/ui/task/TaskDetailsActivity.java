/*
 * Shows one task's details and lets the user switch between its step list and a paged comment
 * list, accept the task, open its submit, message board or link screens, and share it. init starts
 * two presenter loads: the details and comment page 1. The presenter answers through the
 * TaskDetailsView callbacks, which fill mDetailsDto, the banner, the step list and the comment
 * list. mDetailsDto stays null until showTaskDetails runs, so the tab listener and most click
 * handlers check it before reading. The chosen tab decides which adapter the single RecyclerView
 * shows and what the bottom handle does, and onDestroy releases the countdown timer and the
 * share-result handler.
 */
package com.melbelia.feitengguest.ui.task;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.dto.TaskCommentDto;
import com.melbelia.feitengguest.dto.TaskDetailsDto;
import com.melbelia.feitengguest.presenter.task.TaskDetailsPresenter;
import com.melbelia.feitengguest.ui.WebViewActivity;
import com.melbelia.feitengguest.ui.auth.LoginActivity;
import com.melbelia.feitengguest.ui.mine.MyTaskDetailActivity;
import com.melbelia.feitengguest.ui.task.adapter.CommentAdapter;
import com.melbelia.feitengguest.ui.task.adapter.StepListAdapter;
import com.melbelia.feitengguest.utils.GlideImageLoader;
import com.melbelia.feitengguest.view.task.TaskDetailsView;
import com.melbelia.feitengguest.widget.BannerLayout;
import com.melbelia.feitengguest.widget.ShareDialog;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.DateUtil;
import com.norsarix.library.utils.StringUtil;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.CoustomRefreshView;
import com.norsarix.library.widget.HintDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 描述: 任务详情
 **/
public class TaskDetailsActivity extends MBaseActivity<TaskDetailsPresenter> implements TaskDetailsView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rl_toobar)
    RelativeLayout rlToobar;
    @BindView(R.id.bannerlayout)
    BannerLayout bannerlayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.tv_over)
    TextView tvOver;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.ref_layout)
    CoustomRefreshView mRefLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.rb_type_tab)
    RadioGroup rbTypeTab;
    @BindView(R.id.tv_cate)
    TextView mTvCate;
    @BindView(R.id.tv_authTime)
    TextView mTvAuthTime;
    @BindView(R.id.tv_device)
    TextView mTvDevice;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.tv_toobar)
    TextView tvToobar;
    @BindView(R.id.iv_taskQRCode)
    ImageView mIvTaskQRCode;
    @BindView(R.id.tv_linkText)
    TextView mTvLinkText;
    @BindView(R.id.ll_qrCode)
    LinearLayout mLlQrCode;
    @BindView(R.id.tv_handle)
    TextView tvHandle;
    @BindView(R.id.ll_handle)
    LinearLayout mLlHandle;
    @BindView(R.id.rb_step_line)
    ImageView rbStepLine;
    @BindView(R.id.rb_message_line)
    ImageView rbMessageLine;
    @BindView(R.id.tv_over_hint)
    TextView tvOverHint;
    @BindView(R.id.tv_time_hint)
    TextView tvTimeHint;
    @BindView(R.id.tv_over_time)
    TextView tvOverTime;

    /**
     * Id of the task, read from the launch bundle and passed to every presenter call and to each
     * screen opened from here.
     */
    private long missionId;
    /**
     * Null until showTaskDetails runs; acceptTaskSuccess later changes its status in place.
     */
    private TaskDetailsDto mDetailsDto;
    private StepListAdapter mStepAdapter;
    private CommentAdapter mCommentAdapter;
    /**
     * The step and comment lists are filled in place and their adapters notified afterwards, so
     * these list objects are never replaced.
     */
    private List<TaskDetailsDto.MissionStepDtosBean> stepList = new ArrayList<>();
    /**
     * Banner image addresses, appended from the comma-separated image field of the details.
     */
    private List<String> imageUrl = new ArrayList<>();
    private List<TaskCommentDto> mCommentList = new ArrayList<>();
    private HintDialog mHintDialog;
    /**
     * Number of the last comment page shown; load-more asks for the page after it.
     */
    private int pageNum = 1;
    private ShareDialog mShareDialog;
    /**
     * Countdown to the task's end, created only when the loaded task has status -1.
     */
    private MyTime mMyTime;

    /**
     * Starts this screen for a task; the "missionId" key must match the one onGetBundle reads.
     */
    public static void open(MBaseActivity from, long missionId) {
        Bundle bundle = new Bundle();
        bundle.putLong("missionId", missionId);
        from.startActivity(bundle, TaskDetailsActivity.class);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        missionId = bundle.getLong("missionId");
    }

    @Override
    protected boolean isSetDefaultFitSystemWindow() {
        return false;
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_task_details;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Pull-to-refresh stays off for the whole screen, and load-more stays off until the
        // comment tab is chosen.
        mRefLayout.setEnableRefresh(false);
        mRefLayout.setEnableLoadmore(false);
        // Lets the list scroll together with the outer NestedScrollView instead of scrolling on
        // its own.
        listview.setNestedScrollingEnabled(false);
        bannerlayout.setImageLoader(new GlideImageLoader());
        listview.setLayoutManager(new LinearLayoutManager(mContext));
        listview.setHasFixedSize(true);
        // The comment adapter is built now but attached only when the comment tab is chosen; the
        // step adapter is shown first.
        mCommentAdapter = new CommentAdapter(mCommentList);
        mStepAdapter = new StepListAdapter(stepList);
        listview.setAdapter(mStepAdapter);
        // Both requests start together, so the comment page may arrive before the details and fill
        // the comment adapter while it is not attached.
        presenter.loadTaskDetail(missionId);
        presenter.loadComment(missionId, pageNum);
    }

    @Override
    protected boolean isSetStatusBarDarkMode() {
        return false;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected void initListener() {
        // Swaps the one list between steps and comments, and resets the handle text, the QR area
        // and load-more to match the chosen tab.
        rbTypeTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The step tab shows the QR code, link and their container only when the matching
                // field is present. The comment tab hides all three. Before the details arrive, or
                // when they failed, the step tab shows none of them and no handle text.
                if (checkedId == R.id.rb_step) {
                    if (mDetailsDto != null && !CheckUtil.isNull(mDetailsDto.getMissionQrcode())) {
                        mIvTaskQRCode.setVisibility(View.VISIBLE);
                    }
                    if (mDetailsDto != null && !CheckUtil.isNull(mDetailsDto.getMissionUrl())) {
                        mTvLinkText.setVisibility(View.VISIBLE);
                    }
                    if (mDetailsDto != null && (!CheckUtil.isNull(mDetailsDto.getMissionUrl()) || !CheckUtil.isNull(mDetailsDto.getMissionQrcode()))) {
                        mLlQrCode.setVisibility(View.VISIBLE);
                    }
                    mRefLayout.setEnableLoadmore(false);
                    // Status -1 is shown as a task not yet taken, with its remaining time visible.
                    // Status 0 asks for submission, and any other value is shown as already taken.
                    if (mDetailsDto == null) {
                        tvHandle.setText("");
                    } else if (mDetailsDto.getStatus() == -1) {
                        tvHandle.setText("接任务");
                        tvOverTime.setVisibility(View.VISIBLE);
                    } else {
                        if (mDetailsDto.getStatus() != 0) {
                            tvHandle.setText("已接过任务");
                        } else {
                            tvHandle.setText("去提交");
                        }
                        tvOverTime.setVisibility(View.GONE);
                    }
                    rbStepLine.setVisibility(View.VISIBLE);
                    rbMessageLine.setVisibility(View.INVISIBLE);
                    listview.setAdapter(mStepAdapter);
                } else {
                    mLlQrCode.setVisibility(View.GONE);
                    mIvTaskQRCode.setVisibility(View.GONE);
                    mTvLinkText.setVisibility(View.GONE);
                    mRefLayout.setEnableLoadmore(true);
                    tvHandle.setText("去留言");
                    rbStepLine.setVisibility(View.INVISIBLE);
                    rbMessageLine.setVisibility(View.VISIBLE);
                    listview.setAdapter(mCommentAdapter);
                    tvOverTime.setVisibility(View.GONE);
                }
            }
        });
        // Fades the toolbar background in as the page scrolls; the colour stays fixed and only its
        // alpha is derived from the scroll.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At the top, or on an overscroll below zero, the background is fully transparent
                // and the toolbar title is hidden.
                if (scrollY <= 0) {
                    rlToobar.setBackgroundColor(Color.argb(0, 250, 192, 52));
                    tvToobar.setVisibility(View.INVISIBLE);
                } else if (scrollY > 0 && scrollY <= rlToobar.getHeight()) {
                    tvToobar.setVisibility(View.VISIBLE);
                    //滑动距离占整个布局比例
                    float scale = (float) scrollY / rlToobar.getHeight();
                    //alpha = alpha为真实滑动距离与toolbar高度比
                    float alpha = (255 * scale);
                    // Example: with a 200 px toolbar, scrollY 50 gives scale 0.25 and alpha 63.75,
                    // cast to 63. From 201 px on, the background is opaque and the title stays
                    // shown.
                    rlToobar.setBackgroundColor(Color.argb((int) alpha, 250, 192, 52));
                } else {
                    tvToobar.setVisibility(View.VISIBLE);
                    rlToobar.setBackgroundColor(Color.argb(255, 250, 192, 52));
                }
            }
        });
        mRefLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page counter moves forward only when the page arrives, in
                // showTaskCommentList, so a failed page is asked for again.
                presenter.loadComment(missionId, pageNum + 1);
            }
        });
        // Opens the QR code image full size in a previewer with zoom and drag-to-close, and does
        // nothing when the QR field is empty.
        mIvTaskQRCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckUtil.isNull(mDetailsDto.getMissionQrcode())) {
                    return;
                }
                ImagePreview.getInstance()
                        .setContext(mContext)
                        .setShowDownButton(false)
                        .setImage(mDetailsDto.getMissionQrcode())
                        .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin)
                        .setZoomTransitionDuration(300)
                        .setEnableDragClose(true)
                        .setErrorPlaceHolder(R.drawable.default_image)
                        .start();
            }
        });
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
    public void showErrorMessage(int code, String title, String errorMsg) {
        // onLoad(-1) ends a running load-more and turns load-more off until the comment tab is
        // opened again.
        showErrorMsg(title, errorMsg);
        onLoad(-1);
    }

    @Override
    public void showConnenctError() {
        showToast("网络异常");
        // Every failure callback makes this same call whichever request failed, so a failed
        // details load also turns comment paging off.
        onLoad(-1);
    }

    @Override
    public void showJsonParseError() {
        showToast("数据解析异常");
        onLoad(-1);
    }

    @Override
    public void showNetError() {
        showToast("网络异常");
        onLoad(-1);
    }

    @OnClick({R.id.iv_share,R.id.ll_handle,R.id.tv_linkText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                // Before the details arrive there is nothing to share.
                if (mDetailsDto == null) {
                    return;
                }
                // A new dialog is built on each tap, and the position of the item picked in it
                // chooses the platform.
                mShareDialog = new ShareDialog(mContext);
                mShareDialog.setOnItemClickListener(new ShareDialog.onItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        final ShareParams shareParams = new ShareParams();
                        // Position 1 shares to QQ, passing the first image's address. Any other
                        // position shares to WeChat, which is given the image as a bitmap, so
                        // Glide loads it first and the share starts only once the bitmap is ready.
                        if (position == 1) {
                            shareParams.setShareType(3);
                            shareParams.setTitle(getResources().getString(R.string.app_name));
                            shareParams.setText(mDetailsDto.getTitle());
                            shareParams.setUrl(mDetailsDto.getMissionUrl());
                            // Example: an image field "a.jpg,b.jpg" shares "a.jpg"; a field with
                            // no comma shares its whole value.
                            shareParams.setImageUrl(mDetailsDto.getImg().split(",")[0]);
                            JShareInterface.share(QQ.Name, shareParams, mPlatActionListener);
                        } else {
                            Glide.with(mContext).asBitmap().load(mDetailsDto.getImg().split(",")[0]).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    shareParams.setShareType(3);
                                    shareParams.setTitle(getResources().getString(R.string.app_name));
                                    shareParams.setText(mDetailsDto.getTitle());
                                    shareParams.setUrl(mDetailsDto.getMissionUrl());
                                    shareParams.setImageData(resource);
                                    JShareInterface.share(Wechat.Name, shareParams, mPlatActionListener);
                                }
                            });
                        }
                    }
                });
                mShareDialog.show();
                break;
            case R.id.ll_handle:
                // 这里主要是根据选中来做事情
                if (!Hawk.get("is_login", false)) {
                    showToast("请先登录账号");
                    LoginActivity.open(mContext);
                    return;
                }
                if (rbTypeTab.getCheckedRadioButtonId() == R.id.rb_step) {
                    // Before the details arrive, or when they failed, the step tab's tap does nothing.
                    if (mDetailsDto == null) {
                        return;
                    }
                    // Only an untaken task (status -1) asks for confirmation before the accept
                    // request; a taken one opens its own detail screen instead.
                    if (mDetailsDto.getStatus() == -1) {
                        mHintDialog = new HintDialog(mContext, "提示", "确定要接该任务？", new String[]{"取消", "确定"});
                        mHintDialog.setCallback(new HintDialog.Callback() {
                            @Override
                            public void callback() {
                                // The confirm button sends the accept request, and the cancel
                                // button does nothing.
                                presenter.acceptTask(missionId);
                            }

                            @Override
                            public void cancle() {
                            }
                        });
                        mHintDialog.show();
                    } else {
                        MyTaskDetailActivity.open(mContext, missionId);
                    }
                } else {
                    // On the comment tab, the handle opens the message board for this task.
                    MsgBoardActivity.open(mContext, missionId);
                }
                break;
            case R.id.tv_linkText:
                if (mDetailsDto == null) {
                    return;
                }
                // Opens the task link in the in-app web screen.
                WebViewActivity.open(mContext, "任务详情", mDetailsDto.getMissionUrl());
                break;
        }
    }

    /**
     * Fills the header, banner, step list, QR area and handle from the loaded details, then starts
     * a countdown when the task is untaken.
     */
    @Override
    public void showTaskDetails(TaskDetailsDto dto) {
        this.mDetailsDto = dto;
        // Example: "a.jpg,b.jpg" adds two banner pages; the images are added to whatever the list
        // already holds.
        imageUrl.addAll(Arrays.asList(dto.getImg().split(",")));
        bannerlayout.setImages(imageUrl);
        bannerlayout.start();
        tvTitle.setText(dto.getTitle());
        // The unit price is converted to a double and formatted to two decimals by StringUtil,
        // after a yen sign.
        tvPrice.setText("￥" + StringUtil.to2Decimal(StringUtil.to2Double(dto.getUnitPrice())));
        tvTimes.setText(String.valueOf(dto.getSurplusNum()));
        tvOver.setText(dto.getEndTimeStr());
        mTvCate.setText(dto.getClassificationName());
        mTvAuthTime.setText(dto.getAuditHour() + "小时内审核");
        // Device types 1, 2 and 3 map to all, iOS and Android; any other value leaves the text as
        // the layout set it.
        if (dto.getDeviceType() == 1) {
            mTvDevice.setText("全部");
        } else if (dto.getDeviceType() == 2) {
            mTvDevice.setText("IOS");
        } else if (dto.getDeviceType() == 3) {
            mTvDevice.setText("Android");
        }
        stepList.addAll(dto.getMissionStepDtos());
        mStepAdapter.notifyDataSetChanged();
        if (!CheckUtil.isNull(dto.getMissionQrcode())) {
            GlideUtil.loadPicture(dto.getMissionQrcode(), mIvTaskQRCode, R.drawable.default_image);
            mIvTaskQRCode.setVisibility(View.VISIBLE);
        } else {
            mIvTaskQRCode.setVisibility(View.GONE);
        }
        if (!CheckUtil.isNull(dto.getMissionUrl())) {
            mTvLinkText.setVisibility(View.VISIBLE);
            mTvLinkText.setText(dto.getMissionUrl());
        } else {
            mTvLinkText.setVisibility(View.GONE);
        }
        // The container shows when either the link or the QR code is present, and hides only when
        // both are empty.
        if (!CheckUtil.isNull(mDetailsDto.getMissionUrl()) || !CheckUtil.isNull(mDetailsDto.getMissionQrcode())) {
            mLlQrCode.setVisibility(View.VISIBLE);
        } else {
            mLlQrCode.setVisibility(View.GONE);
        }
        if (dto.getStatus() != -1) {
            if (dto.getStatus() == 0) {
                tvHandle.setText("去提交");
            } else {
                tvHandle.setText("已接过任务");
            }
            tvOverTime.setVisibility(View.GONE);
        } else {
            tvHandle.setText("接任务");
            tvOverTime.setVisibility(View.VISIBLE);
            //当前时间差
            long nowTime = (dto.getEndTimeStamp() * 1000L - new Date().getTime()) / 1000L;
            // The end time stamp is in seconds. It is scaled to milliseconds, the current time is
            // subtracted, and the difference is truncated to whole seconds. Example: an end 90.7 s
            // away gives 90, so the timer runs for 90000 ms and ticks each second. A past end time
            // gives zero or less, and CountDownTimer then calls onFinish at once.
            mMyTime = new MyTime(nowTime * 1000L, 1000L);
            mMyTime.start();
        }
    }

    @Override
    public void showTaskCommentList(List<TaskCommentDto> comments, int pageNum) {
        // Page 1 replaces the comment list and any later page is appended. The pageNum passed
        // back, not the field, decides which, and becomes the field.
        this.pageNum = pageNum;
        if (pageNum == 1) {
            mCommentList.clear();
        }
        mCommentList.addAll(comments);
        mCommentAdapter.notifyDataSetChanged();
        // A page with fewer than 20 comments is treated as the last one and switches load-more
        // off.
        onLoad(comments.size());
    }

    @Override
    public void acceptTaskSuccess() {
        // Updates the cached status, so later tab switches and handle taps treat the task as
        // taken. The countdown keeps running behind the hidden time text.
        mDetailsDto.setStatus(0);
        tvOverTime.setVisibility(View.GONE);
        tvHandle.setText("去提交");
        showToast("接任务成功，在活动结束前完成任务");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; cancelled or failed ones leave the comment list as
        // it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Request code 1005 reloads comments from page 1, which replaces the whole list in
            // showTaskCommentList.
            case 1005:
                pageNum = 1;
                presenter.loadComment(missionId, pageNum);
                break;
        }
    }

    /**
     * Ends the load-more animation and switches load-more off when fewer than 20 items came back.
     * Example: 20 keeps paging on, while 7, or the -1 passed by the error callbacks, turns it off.
     * The null check returns early when the refresh view is not bound.
     */
    public void onLoad(int length) {
        if (null == mRefLayout) {
            return;
        }
        mRefLayout.finishRefreshLoadingMore();
        if (length < 20) {
            mRefLayout.enableLoadMore(false);
        }
    }

    /**
     * Reports share results through the handler. WeChat and Moments completions are skipped, and
     * each callback returns early once onDestroy has cleared the handler.
     */
    private PlatActionListener mPlatActionListener = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            if (null == handler) {
                return;
            }
            if (platform.getName().equals(Wechat.Name) || platform.getName().equals(WechatMoments.Name)) {
                return;
            }
            Message msg = handler.obtainMessage();
            msg.obj = "分享成功";
            handler.sendMessage(msg);
        }

        @Override
        public void onError(Platform platform, int i, int i1, Throwable throwable) {
            if (null == handler) {
                return;
            }
            Message msg = handler.obtainMessage();
            msg.obj = "分享失败";
            handler.sendMessage(msg);
        }

        @Override
        public void onCancel(Platform platform, int i) {
            if (null == handler) {
                return;
            }
            Message msg = handler.obtainMessage();
            msg.obj = "分享取消";
            handler.sendMessage(msg);
        }
    };

    /**
     * Receives the result text that the share listener puts into each message's obj field; pending
     * messages are removed when the screen is destroyed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String text = (String) msg.obj;
        }
    };

    /**
     * Counts down to the task end and writes the remaining time, formatted from whole seconds,
     * into tvOverTime each second.
     */
    private class MyTime extends CountDownTimer {
        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 间隔时间
         */
        public MyTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: 3725400 ms left becomes 3725 s before DateUtil formats it.
            tvOverTime.setText("剩" + DateUtil.formatSeconds(millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Once the end time passes, the time text switches to the ended label and stays there.
            tvOverTime.setText("已结束");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so it stops writing to the views, and removes pending share
        // messages. Nulling the handler makes later share callbacks return early.
        if (mMyTime != null) {
            mMyTime.cancel();
            mMyTime = null;
        }
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
