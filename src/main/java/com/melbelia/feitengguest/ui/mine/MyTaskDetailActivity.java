/*
 * Shows one mission the user has taken, loads it by id through the presenter and drives its
 * submission. init binds adapters over shared lists and then requests the detail. showTaskDetails
 * fills those lists, the banner, the QR code and link box, and sets the action button from the
 * returned status and end time. The action button works as a small state machine keyed on its own
 * label text, moving from opening the upload form to committing content and uploaded image keys,
 * after which commitSuccess reloads the detail. Adding images goes through a permission request,
 * the picture selector and QiniuUtils.uploadImage, whose results are appended to images, while a
 * CountDownTimer shows the time left.
 */
package com.melbelia.feitengguest.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.dto.MyTaskDetailDto;
import com.melbelia.feitengguest.dto.TaskDetailsDto;
import com.melbelia.feitengguest.presenter.mine.MyTaskDetailPresenter;
import com.melbelia.feitengguest.ui.mine.adapter.ContentAdapter;
import com.melbelia.feitengguest.ui.mine.adapter.ShowImageAdapter;
import com.melbelia.feitengguest.ui.task.adapter.PublicPicAdapter;
import com.melbelia.feitengguest.ui.task.adapter.StepListAdapter;
import com.melbelia.feitengguest.utils.GlideImageLoader;
import com.melbelia.feitengguest.utils.PictureUtils;
import com.melbelia.feitengguest.utils.QiniuUtils;
import com.melbelia.feitengguest.view.mine.MyTaskDetailView;
import com.melbelia.feitengguest.widget.BannerLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.DateUtil;
import com.norsarix.library.utils.StringUtil;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.BGButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 我的任务详情
 */
public class MyTaskDetailActivity extends MBaseActivity<MyTaskDetailPresenter> implements MyTaskDetailView, EasyPermissions.PermissionCallbacks {

    /**
     * Starts this screen with the mission id stored under the "missionId" key, which onGetBundle
     * reads back, so both places must use the same key.
     */
    public static void open(MBaseActivity mContext, long id) {
        Bundle bundle = new Bundle();
        bundle.putLong("missionId", id);
        mContext.startActivity(bundle, MyTaskDetailActivity.class);
    }

    /**
     * These view fields are assigned by ButterKnife binding, so they stay null until the layout
     * has been bound and must only be used from init onward.
     */
    @BindView(R.id.bannerlayout)
    BannerLayout mBannerlayout;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.iv_tast_status)
    ImageView mIvTastStatus;
    @BindView(R.id.tv_fail_message)
    TextView mTvFailMessage;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_cate)
    TextView mTvCate;
    @BindView(R.id.tv_over)
    TextView mTvOver;
    @BindView(R.id.tv_device)
    TextView mTvDevice;
    @BindView(R.id.tv_authTime)
    TextView mTvAuthTime;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.ll_bottom_line)
    LinearLayout mLlBottomLine;
    @BindView(R.id.rb_step)
    RadioButton mRbStep;
    @BindView(R.id.rb_step_line)
    ImageView mRbStepLine;
    @BindView(R.id.rb_message)
    RadioButton mRbMessage;
    @BindView(R.id.rb_message_line)
    ImageView mRbMessageLine;
    @BindView(R.id.rb_type_tab)
    RadioGroup mRbTypeTab;
    @BindView(R.id.listview)
    RecyclerView mListview;
    @BindView(R.id.cl_show_info)
    ConstraintLayout mClShowInfo;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.tv_toobar)
    TextView mTvToobar;
    @BindView(R.id.rl_toobar)
    RelativeLayout mRlToobar;
    /**
     * The single action button's visible label also serves as its state: the click listener
     * compares the label text, so any label change must be made both where it is set and where it
     * is compared.
     */
    @BindView(R.id.btn_handle)
    BGButton mBtnHandle;
    @BindView(R.id.iv_taskQRCode)
    ImageView mIvTaskQRCode;
    @BindView(R.id.tv_linkText)
    TextView mTvLinkText;
    @BindView(R.id.ll_qrCode)
    LinearLayout mLlQrCode;
    @BindView(R.id.gv_image)
    RecyclerView mGvImage;
    @BindView(R.id.cl_upload_info)
    ConstraintLayout mClUploadInfo;
    @BindView(R.id.tv_pic_info)
    TextView mTvPicInfo;
    @BindView(R.id.tv_up_hand_card)
    TextView mTvUpHandCard;
    @BindView(R.id.gv_image_msg)
    RecyclerView mGvImageMsg;
    @BindView(R.id.lv_showContent)
    RecyclerView mLvShowContent;
    @BindView(R.id.ll_time_remaining)
    LinearLayout mLlTimeRemaining;
    @BindView(R.id.tv_over_hint)
    TextView mTvOverHint;
    @BindView(R.id.lv_etContent)
    RecyclerView mLvEtContent;
    @BindView(R.id.tv_hour)
    TextView mTvHour;
    @BindView(R.id.tv_minute)
    TextView mTvMinute;
    @BindView(R.id.tv_second)
    TextView mTvSecond;

    /**
     * Request code handed to the picture selector and matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_IMAGE = 1000;
    private static final int REQUEST_CODE_PERMISSION_2 = 10002;

    /**
     * Keys returned by the image upload for this submission, at most five by the checks in
     * onItemClick and requestPermissionMain; they are joined with commas on commit and back the
     * upload grid.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Banner images, taken from the mission's comma-separated img field on each load.
     */
    private List<String> imageUrl = new ArrayList<>();
    /**
     * Images already submitted, split from the account mission's imgUrls and shown read-only.
     */
    private List<String> showImage = new ArrayList<>();
    private List<TaskDetailsDto.MissionStepDtosBean> steplist = new ArrayList<>();
    /**
     * Shared by two ContentAdapters, one editable and one read-only, so both must be notified
     * after every change to the list or its items.
     */
    private List<MyTaskDetailDto.ContentExplainDtosBean> contentList = new ArrayList<>();

    /**
     * Last loaded detail; the tab, button and QR listeners dereference it, so they rely on
     * showTaskDetails having run first.
     */
    private MyTaskDetailDto detailDto;
    private long missionId;

    private StepListAdapter mStepAdapter;
    private PublicPicAdapter mAdapter;/*上传详情图片Adapter*/
    private ShowImageAdapter mImageAdaoter;
    private ContentAdapter contentAdapter;
    private ContentAdapter etContentAdapter;/*可编辑的提交内容Adapter*/
    /**
     * Countdown created only for status 0 with time left; it is cancelled on commit success and on
     * destroy.
     */
    private MyTime mMyTime;

    @Override
    protected boolean isUseBaseTitleBar() {
        // The layout carries its own toolbar, which the scroll listener fades in, so the base
        // title bar is turned off.
        return false;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Reads the id written by open; Bundle.getLong yields 0 when the key is absent.
        missionId = bundle.getLong("missionId");
    }

    @Override
    protected boolean isSetDefaultFitSystemWindow() {
        return false;
    }

    @Override
    protected boolean isSetStatusBarDarkMode() {
        return false;
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_mytask_details;
    }

    @Override
    protected void init(Bundle bundle) {
        // The step list sits inside the NestedScrollView, so its own nested scrolling is disabled
        // and the outer view scrolls as one.
        mListview.setNestedScrollingEnabled(false);
        mBannerlayout.setImageLoader(new GlideImageLoader());
        mListview.setLayoutManager(new LinearLayoutManager(mContext));
        mListview.setHasFixedSize(true);

        mStepAdapter = new StepListAdapter(steplist);
        mListview.setAdapter(mStepAdapter);

        // Three-column upload grid given a limit of 5, the same cap that onItemClick and the
        // picker count use.
        mAdapter = new PublicPicAdapter(images, 5);
        mGvImage.setAdapter(mAdapter);
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        mGvImage.setLayoutManager(manager);

        // Read-only grid for images that were already submitted.
        mImageAdaoter = new ShowImageAdapter(showImage, false);
        mGvImageMsg.setAdapter(mImageAdaoter);
        GridLayoutManager manager1 = new GridLayoutManager(mContext, 3);
        mGvImageMsg.setLayoutManager(manager1);

        // Both content adapters wrap the same contentList; the boolean selects the editable
        // variant here and the read-only one below.
        etContentAdapter = new ContentAdapter(contentList, true);
        mLvEtContent.setAdapter(etContentAdapter);
        mLvEtContent.setLayoutManager(new LinearLayoutManager(mContext));
        mLvEtContent.setHasFixedSize(true);

        contentAdapter = new ContentAdapter(contentList, false);
        mLvShowContent.setAdapter(contentAdapter);
        mLvShowContent.setLayoutManager(new LinearLayoutManager(mContext));
        mLvShowContent.setHasFixedSize(true);

        // Asynchronous load whose result arrives in showTaskDetails, or in one of the error
        // callbacks.
        presenter.loadMyTaskDetail(missionId);
    }

    @Override
    protected void initListener() {
        mRbTypeTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Step tab: the QR code, the link and their container return only if the detail
                // has them, and the action button is hidden.
                if (checkedId == R.id.rb_step) {
                    if (!CheckUtil.isNull(detailDto.getMissionQrcode()))
                        mIvTaskQRCode.setVisibility(View.VISIBLE);
                    if (!CheckUtil.isNull(detailDto.getMissionUrl()))
                        mTvLinkText.setVisibility(View.VISIBLE);
                    if (!CheckUtil.isNull(detailDto.getMissionUrl()) || !CheckUtil.isNull(detailDto.getMissionQrcode()))
                        mLlQrCode.setVisibility(View.VISIBLE);

                    mRbStepLine.setVisibility(View.VISIBLE);
                    mRbMessageLine.setVisibility(View.INVISIBLE);
                    mListview.setVisibility(View.VISIBLE);
                    mClShowInfo.setVisibility(View.GONE);
                    mBtnHandle.setVisibility(View.GONE);
                } else {
                    mLlQrCode.setVisibility(View.GONE);
                    mIvTaskQRCode.setVisibility(View.GONE);
                    mTvLinkText.setVisibility(View.GONE);
                    mRbStepLine.setVisibility(View.INVISIBLE);
                    mRbMessageLine.setVisibility(View.VISIBLE);
                    mListview.setVisibility(View.GONE);
                    mClShowInfo.setVisibility(View.VISIBLE);
                    // Info tab: the action button appears only for status 2, letting a rejected
                    // submission be redone.
                    if (detailDto.getAccountMissionDto().getStatus() == 2)
                        mBtnHandle.setVisibility(View.VISIBLE);
                    else
                        mBtnHandle.setVisibility(View.GONE);
                }
            }
        });

        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY <= 0) {   //设置标题的背景颜色
                    mRlToobar.setBackgroundColor(Color.argb(0, 250, 192, 52));
                    mTvToobar.setVisibility(View.INVISIBLE);
                } else if (scrollY > 0 && scrollY <= mRlToobar.getHeight()) { //滑动距离小于标题栏的高度时，背景颜色透明度渐变
                    mTvToobar.setVisibility(View.VISIBLE);
                    // Alpha grows with scroll over the toolbar's height; with a 200 px toolbar and
                    // scrollY 50, scale is 0.25 and alpha 255 × 0.25 = 63.75, cast to 63.
                    float scale = (float) scrollY / mRlToobar.getHeight();
                    float alpha = (255 * scale);
                    mRlToobar.setBackgroundColor(Color.argb((int) alpha, 250, 192, 52));
                } else {    //滑动超过标题栏高度后设置不透明背景
                    mTvToobar.setVisibility(View.VISIBLE);
                    mRlToobar.setBackgroundColor(Color.argb(255, 250, 192, 52));
                }
            }
        });

        mBtnHandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First state, "去提交审核": opens the upload form, hides the steps and tabs, and
                // relabels the button so the next tap commits.
                if (mBtnHandle.getText().toString().equals("去提交审核")) {
                    mBtnHandle.setText("确认提交");
                    mListview.setVisibility(View.GONE);
                    mClUploadInfo.setVisibility(View.VISIBLE);
                    mRbTypeTab.setVisibility(View.GONE);
                    mLlBottomLine.setVisibility(View.GONE);
                } else if (mBtnHandle.getText().toString().equals("确认提交")) {
                    // Builds a comma list of upload keys; for images ["a","b"] the buffer is
                    // "a,b," and the substring drops the last comma to give "a,b".
                    StringBuffer buffer = new StringBuffer();
                    for (String key : images) {
                        buffer.append(key);
                        buffer.append(",");
                    }
                    // Sends the content items held by detailDto, which are the same objects
                    // contentList holds, so text entered through the list is included.
                    presenter.commitMessage(missionId, detailDto.getContentExplainDtos()
                            , CheckUtil.isNull(buffer.toString()) ? "" : buffer.toString().substring(0, buffer.toString().length() - 1));
                } else if (mBtnHandle.getText().toString().equals("重新提交")) {
                    // Resubmit state: clears every content item, refreshes both adapters, and then
                    // opens the upload form as the first state does, also hiding the info panel.
                    for (MyTaskDetailDto.ContentExplainDtosBean contentExplainDtos : detailDto.getContentExplainDtos()) {
                        contentExplainDtos.setContent("");
                    }
                    contentAdapter.notifyDataSetChanged();
                    etContentAdapter.notifyDataSetChanged();
                    mBtnHandle.setText("确认提交");
                    mListview.setVisibility(View.GONE);
                    mClUploadInfo.setVisibility(View.VISIBLE);
                    mRbTypeTab.setVisibility(View.GONE);
                    mLlBottomLine.setVisibility(View.GONE);
                    mClShowInfo.setVisibility(View.GONE);
                }
            }
        });
        mAdapter.setOnItemClickListener(new PublicPicAdapter.onItemClickListener() {
            @Override
            public void onDelete(int pos) {
                // Removes by adapter position, so pos must index images.
                images.remove(pos);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemClick(int pos) {
                // With five images the add tile is ignored; otherwise only a tap on the position
                // just past the last image starts the permission check.
                if (images.size() == 5)
                    return;
                if (pos == images.size()) {
                    requestPermissionMain();
                }
            }
        });
        mIvTaskQRCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no QR code there is nothing to preview; otherwise the full image opens
                // zoomable, loading the original and without a download button.
                if (CheckUtil.isNull(detailDto.getMissionQrcode()))
                    return;
                ImagePreview
                        .getInstance()
                        .setContext(mContext)
                        .setShowDownButton(false)
                        .setImage(detailDto.getMissionQrcode())
                        .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin)
                        .setZoomTransitionDuration(300)
                        .setEnableDragClose(true)
                        .setErrorPlaceHolder(R.drawable.default_image)
                        .start();
            }
        });
    }

    /**
     * 获取拍照权限
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_2)
    private void requestPermissionMain() {
        // Storage and camera permissions are all required before the picker opens.
        String perm[] = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(mContext, perm)) {
            // Asks only for the remaining slots, so with two images uploaded 5 − 2 = 3 more may be
            // picked.
            PictureUtils.openAluamMore(this, REQUEST_CODE_CHOOSE_IMAGE, 5 - images.size());
        } else {
            // When all permissions are granted, @AfterPermissionGranted calls this method again,
            // and the picker then opens from the branch above.
            EasyPermissions.requestPermissions(this, "申请获取相关权限", REQUEST_CODE_PERMISSION_2, perm);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The picker is opened by requestPermissionMain (@AfterPermissionGranted) with REQUEST_CODE_CHOOSE_IMAGE.
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial shows the settings dialog; otherwise nothing happens and the
        // user can tap the add tile again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限申请")
                    .setRationale("申请获取相关权限")
                    .setPositiveButton(getString(R.string.comfir))
                    .setNegativeButton(getString(R.string.cancle))
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what fires the granted/denied callbacks and
        // the annotated re-run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave images unchanged.
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == REQUEST_CODE_CHOOSE_IMAGE) {
            showProLoading();
            List<String> pics = new ArrayList<>();
            //图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia localMedia : selectList) {
                // Collects each pick's compressed path for upload.
                pics.add(localMedia.getCompressPath());
            }
            showLoading();
            QiniuUtils.uploadImage(pics, new QiniuUtils.onUploadImageCallBack() {
                @Override
                public void onResult(List<String> list) {
                    // Upload results are appended, so the grid keeps earlier images and shows the
                    // new keys after them; the picture cache is cleared afterwards.
                    dismissLoading();
                    images.addAll(list);
                    mAdapter.notifyDataSetChanged();
                    PictureUtils.clearCache(mContext);
                }
            });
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
    public void showErrorMessage(int code, String title, String message) {
        // The error code is not used; only the title and message are shown.
        showErrorMsg(title, message);
    }

    @Override
    public void showConnenctError() {
        // Connection and network errors show the same toast.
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
    public void showTaskDetails(MyTaskDetailDto detail) {
        // Stored before any view work, so listeners triggered below, such as the tab check, see
        // this detail.
        detailDto = detail;
        imageUrl.clear();
        // The comma-separated img field gives one banner image per entry; for example,
        // "a.jpg,b.jpg" yields two.
        imageUrl.addAll(Arrays.asList(detail.getImg().split(",")));
        mBannerlayout.setImages(imageUrl);
        mBannerlayout.start();
        mTvTitle.setText(detail.getTitle());
        mTvPrice.setText("￥" + StringUtil.to2Decimal(StringUtil.to2Double(detail.getUnitPrice())));
        mTvCate.setText(detail.getClassificationName());
        mTvAuthTime.setText(detail.getAuditHour() + "小时内审核");
        mTvOver.setText(detail.getEndTimeStr());
        // Device type 1, 2 and 3 map to the three labels; any other value leaves the previous text
        // in place.
        if (detail.getDeviceType() == 1)
            mTvDevice.setText("全部");
        else if (detail.getDeviceType() == 2)
            mTvDevice.setText("IOS");
        else if (detail.getDeviceType() == 3)
            mTvDevice.setText("Android");


        /*任务步骤*/
        steplist.clear();
        // Steps are replaced wholesale on every load.
        steplist.addAll(detail.getMissionStepDtos());
        mStepAdapter.notifyDataSetChanged();

        contentList.clear();
        // Copies the account's saved answers into the content items by position: item 0 gets
        // getContent, item 1 getContent2, and so on through item 4 and getContent5; any item
        // beyond the fifth keeps its own content.
        if (detail.getContentExplainDtos().size() > 0){
            for (int i = 0; i < detail.getContentExplainDtos().size(); i++) {
                if (i == 0){
                    detail.getContentExplainDtos().get(i).setContent(detail.getAccountMissionDto().getContent());
                }else if (i == 1){
                    detail.getContentExplainDtos().get(i).setContent(detail.getAccountMissionDto().getContent2());
                }else if (i == 2){
                    detail.getContentExplainDtos().get(i).setContent(detail.getAccountMissionDto().getContent3());
                }else if (i == 3){
                    detail.getContentExplainDtos().get(i).setContent(detail.getAccountMissionDto().getContent4());
                }else if (i == 4){
                    detail.getContentExplainDtos().get(i).setContent(detail.getAccountMissionDto().getContent5());
                }
            }
        }

        // Both adapters share contentList, so both are refreshed.
        contentList.addAll(detail.getContentExplainDtos());
        contentAdapter.notifyDataSetChanged();
        etContentAdapter.notifyDataSetChanged();

        // The QR image is loaded only when present, with default_image as the fallback drawable.
        if (!CheckUtil.isNull(detail.getMissionQrcode())) {
            GlideUtil.loadPicture(detail.getMissionQrcode(), mIvTaskQRCode, R.drawable.default_image);
            mIvTaskQRCode.setVisibility(View.VISIBLE);
        } else {
            mIvTaskQRCode.setVisibility(View.GONE);
        }

        if (!CheckUtil.isNull(detail.getMissionUrl())) {
            mTvLinkText.setVisibility(View.VISIBLE);
            mTvLinkText.setText(detail.getMissionUrl());
        } else {
            mTvLinkText.setVisibility(View.GONE);
        }

        // The container is hidden only when both the link and the QR code are absent.
        if (CheckUtil.isNull(detail.getMissionUrl()) && CheckUtil.isNull(detail.getMissionQrcode()))
            mLlQrCode.setVisibility(View.GONE);
        else
            mLlQrCode.setVisibility(View.VISIBLE);

        // The same image explanation text fills both the upload-form label and the info-panel
        // label.
        mTvPicInfo.setText(detail.getImgExplain());
        mTvUpHandCard.setText(detail.getImgExplain());
        // Submit type 2 hides every image part; type 1 and any other value show them.
        if (detail.getSubmitType() == 1) {
            mTvUpHandCard.setVisibility(View.VISIBLE);
            mTvPicInfo.setVisibility(View.VISIBLE);
            mGvImage.setVisibility(View.VISIBLE);
            mGvImageMsg.setVisibility(View.VISIBLE);
        } else if (detail.getSubmitType() == 2) {
            mTvPicInfo.setVisibility(View.GONE);
            mTvUpHandCard.setVisibility(View.GONE);
            mGvImage.setVisibility(View.GONE);
            mGvImageMsg.setVisibility(View.GONE);
        } else {
            mTvPicInfo.setVisibility(View.VISIBLE);
            mTvUpHandCard.setVisibility(View.VISIBLE);
            mGvImage.setVisibility(View.VISIBLE);
            mGvImageMsg.setVisibility(View.VISIBLE);
        }

        if (detail.getAccountMissionDto().getStatus() == 0) {
            // The end stamp is in seconds, so it is scaled to milliseconds before subtracting the
            // current time.
            long millionSeconds = detail.getEndTimeStamp() * 1000L - new Date().getTime();
            if (millionSeconds > 0){
                // Truncates to whole seconds so ticks fall on second boundaries; an end 1000.4 s
                // away gives times 1000 and a 1,000,000 ms timer.
                long times = (detail.getEndTimeStamp() * 1000L - new Date().getTime()) / 1000L;
                mMyTime = new MyTime(times * 1000L, 1000L);
                mMyTime.start();
                mLlTimeRemaining.setVisibility(View.VISIBLE);
                mIvTastStatus.setVisibility(View.GONE);
                mBtnHandle.setText("去提交审核");
                mBtnHandle.setVisibility(View.VISIBLE);
                // Refills the list from the same items and notifies both adapters again.
                contentList.clear();
                contentList.addAll(detail.getContentExplainDtos());
                contentAdapter.notifyDataSetChanged();
                etContentAdapter.notifyDataSetChanged();
            }else {
                // Out of time: shows the expired icon, and the button label is left untouched.
                mLlTimeRemaining.setVisibility(View.GONE);
                mIvTastStatus.setVisibility(View.VISIBLE);
                mIvTastStatus.setImageResource(R.mipmap.d3_ic_ygq);
            }
        } else {
            // For any status other than 0, the screen resets to the step tab with the upload form
            // closed.
            mLlTimeRemaining.setVisibility(View.GONE);
            mIvTastStatus.setVisibility(View.VISIBLE);
            // Checking the step tab fires the tab listener, which reads detailDto, already
            // assigned above.
            mRbTypeTab.check(R.id.rb_step);
            mClUploadInfo.setVisibility(View.GONE);
            mRbTypeTab.setVisibility(View.VISIBLE);
            mLlBottomLine.setVisibility(View.VISIBLE);
            mRbMessage.setVisibility(View.VISIBLE);
            mRbMessageLine.setVisibility(View.INVISIBLE);
            mListview.setVisibility(View.VISIBLE);
            mClShowInfo.setVisibility(View.GONE);
            mTvFailMessage.setVisibility(View.GONE);
            if (detail.getAccountMissionDto().getStatus() == 1) {//审核中
                mIvTastStatus.setImageResource(R.mipmap.d3_ic_shz);
                mBtnHandle.setVisibility(View.GONE);
            } else if (detail.getAccountMissionDto().getStatus() == 2) {//审核未过
                mIvTastStatus.setImageResource(R.mipmap.d3_ic_shbtg);
                mTvFailMessage.setVisibility(View.VISIBLE);
                mTvFailMessage.setText("不通过原因：" + detail.getAccountMissionDto().getRefuseCause());
                // A rejected task can be resubmitted only before its end time; after it, the
                // button is disabled, greyed out and labelled as expired.
                long millionSeconds = detail.getEndTimeStamp() * 1000L - new Date().getTime();
                if (millionSeconds > 0){
                    mBtnHandle.setText("重新提交");
                    mBtnHandle.setEnabled(true);
                    mBtnHandle.setNormalSolid(ContextCompat.getColor(mContext, R.color.main_color));
                }else {
                    mBtnHandle.setEnabled(false);
                    mBtnHandle.setText("任务已过期");
                    mBtnHandle.setNormalSolid(Color.parseColor("#bbbbbb"));
                }
            } else if (detail.getAccountMissionDto().getStatus() == 3) {//审核通过
                mIvTastStatus.setImageResource(R.mipmap.d3_ic_shtg);
            } else {
                mIvTastStatus.setImageResource(R.mipmap.d3_ic_ygq);
            }
            // Submitted images replace showImage only when present; otherwise the grid keeps its
            // earlier contents.
            if (!CheckUtil.isNull(detail.getAccountMissionDto().getImgUrls())) {
                showImage.clear();
                showImage.addAll(Arrays.asList(detail.getAccountMissionDto().getImgUrls().split(",")));
                mImageAdaoter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void commitSuccess() {
        showToast("提交成功，等待审核");
        // The submission's countdown ends here; otherwise its onFinish would mark the reloaded page expired.
        if (mMyTime != null)
            mMyTime.cancel();
        // Reloading pulls the new status, so showTaskDetails rebuilds the screen in its
        // post-submission state.
        presenter.loadMyTaskDetail(missionId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps onTick and onFinish from running after the screen is gone.
        if (mMyTime != null)
            mMyTime.cancel();
        mMyTime = null;
    }

    /**
     * Inner class, so its callbacks write straight into this activity's countdown views.
     */
    private class MyTime extends CountDownTimer {

        public MyTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, floored; for example, 1,999 ms gives 1.
            long times = millisUntilFinished / 1000;

            String timeStr = DateUtil.formatSeconds2(times);

            Pattern p = Pattern.compile(":");
            // Counts the colons in the formatted string to decide how to split it into hour,
            // minute and second fields.
            Matcher m = p.matcher(timeStr);
            int count = 0;
            while (m.find()) {
                count++;
            }
            // With no colon, the raw seconds go to the seconds field; 45 shows as 00, 00, 45.
            if (count == 0) {
                mTvHour.setText("00");
                mTvMinute.setText("00");
                mTvSecond.setText(String.valueOf(times));
            } else if (count == 1) {
                mTvHour.setText("00");

                // With one colon, "12:05" splits into minutes 12 and seconds 05, and the hour
                // field shows 00.
                mTvMinute.setText(timeStr.substring(0, timeStr.indexOf(":")));
                mTvSecond.setText(timeStr.substring(timeStr.indexOf(":") + 1));
            } else if (count == 2) {
                // With two colons, "01:02:03" splits at the first and last colon into 01, 02 and
                // 03.
                mTvHour.setText(timeStr.substring(0, timeStr.indexOf(":")));
                mTvMinute.setText(timeStr.substring(timeStr.indexOf(":") + 1, timeStr.lastIndexOf(":")));
                mTvSecond.setText(timeStr.substring(timeStr.lastIndexOf(":") + 1, timeStr.length()));
            }

        }

        @Override
        public void onFinish() {
            // When time runs out, the expired icon replaces the countdown and the action button is
            // hidden.
            mLlTimeRemaining.setVisibility(View.GONE);
            mIvTastStatus.setVisibility(View.VISIBLE);
            mIvTastStatus.setImageResource(R.mipmap.d3_ic_ygq);
            mBtnHandle.setVisibility(View.GONE);
        }
    }

}
