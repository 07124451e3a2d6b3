/*
 * Runs the real-name verification screen: it loads the user's existing verification record through
 * the presenter, shows its review status, and lets the user enter a name, an ID number and up to
 * four ID photos, then submits everything back through the presenter. Each photo goes through a
 * chain of steps: tapping a slot sets uploadImage, the dialog sets chooseType, permissions are
 * checked, the camera or album opens, and onActivityResult uploads the picked image and stores the
 * returned URL in that slot's field. mAuthInfoDto is set by showAuthInfo and is read by the click
 * guard, the delete-icon logic and the validation.
 */
package com.melbelia.feitengguest.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.dto.AuthInfoDto;
import com.melbelia.feitengguest.presenter.mine.RNCertificationPresenter;
import com.melbelia.feitengguest.utils.PictureUtils;
import com.melbelia.feitengguest.utils.QiniuUtils;
import com.melbelia.feitengguest.view.mine.RNCertificationView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.BGButton;
import com.norsarix.library.widget.SelectPhotoDialog;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the presenter's view and as its own permission-callback receiver. It is also the text
 * watcher on both input fields, so any typing re-checks whether the submit button may be enabled.
 */
public class RNCertificationActivity extends MBaseActivity<RNCertificationPresenter> implements RNCertificationView
    , EasyPermissions.PermissionCallbacks, TextWatcher {



    /**
     * Starts this screen from another base activity. onGetBundle reads nothing, so callers pass no
     * data.
     */
    public static void open(MBaseActivity activity){
        activity.startActivity(null,RNCertificationActivity.class);
    }
    @Override
    protected int getViewId() {
        return R.layout.activity_rncertification;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.et_realyName)
    EditText mEtRealyName;
    @BindView(R.id.et_IdCard)
    EditText mEtIdCard;
    @BindView(R.id.iv_cardFront)
    ImageView mIvCardFront;
    @BindView(R.id.iv_cardRear)
    ImageView mIvCardRear;
    @BindView(R.id.iv_deleteCardFront)
    ImageView mIvDeleteCardFront;
    @BindView(R.id.iv_deleteCardRear)
    ImageView mIvDeleteCardRear;
    /**
     * A TextView used as the first-time submit button. Its enabled state is driven by isEnableBtn.
     */
    @BindView(R.id.tv_commit)
    TextView mBtnCommit;

    /**
     * Holds the two hand-held photo slots. showAuthInfo shows or hides it from
     * getHandCertificateSetting.
     */
    @BindView(R.id.cl_handCard)
    ConstraintLayout mClHandCard;
    @BindView(R.id.iv_hand_cardFront)
    ImageView mIvHandCardFront;
    @BindView(R.id.iv_hand_cardRear)
    ImageView mIvHandCardRear;
    @BindView(R.id.iv_deleteHandCardFront)
    ImageView mIvDeleteHandCardFront;
    @BindView(R.id.iv_deleteHandCardRear)
    ImageView mIvDeleteHandCardRear;

    /**
     * Resubmit button, shown only after a failed review (status 1).
     */
    @BindView(R.id.btn_commit_again)
    BGButton btnCommitAgain;

    private static final int REQUEST_CODE_PERMISSION_2 = 10002;
    /**
     * Shared by the camera and album launches; onActivityResult handles both the same way.
     */
    private static final int REQUEST_CODE_CHOOSE_COMMENT_IMAGE = 1000;
    private SelectPhotoDialog mPhotoDialog ;
    /**
     * Slot the next upload fills: 1 card front, 2 card back, 3 hand-held front, 4 hand-held back.
     * It is set in onViewClicked and read later in the upload callback, so it must not change
     * while an upload is pending.
     */
    private int uploadImage;
    /**
     * Photo URLs, prefilled from the server in showAuthInfo, replaced by upload results and set to
     * an empty string by the delete icons. All four are passed to commitAuth.
     */
    private String idCardFront;
    private String idCardRear;
    private String idHanCardFront;
    private String idHanCardRear;
    /**
     * Last record from the presenter, null until showAuthInfo runs.
     */
    private AuthInfoDto mAuthInfoDto;



    @Override
    protected void init(Bundle savedInstanceState) {
        // The result arrives later in showAuthInfo, which fills the form.
        presenter.loadAuthInfo();
        mPhotoDialog= new SelectPhotoDialog(mContext);
    }

    @Override
    protected void initListener() {

        // No checks here, because this button is enabled only when checkInputAllInfo passes, so a
        // click implies complete data.
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String realyName = mEtRealyName.getText().toString();
                String idCard = mEtIdCard.getText().toString();
                presenter.commitAuth(realyName,idCard,idCardFront,idCardRear,idHanCardFront,idHanCardRear);
            }
        });
        // This button is not gated by isEnableBtn, so it repeats the checks itself. Name, ID
        // number and both card photos are always required, plus both hand-held photos when
        // getHandCertificateSetting is 1; a toast asks the user to complete the data otherwise.
        btnCommitAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String realyName = mEtRealyName.getText().toString();
                String idCard = mEtIdCard.getText().toString();
                if (CheckUtil.isNull(realyName)
                    ||CheckUtil.isNull(idCard)
                    ||CheckUtil.isNull(idCardFront)
                    ||CheckUtil.isNull(idCardRear)){
                    showToast("请先完善资料");
                    return;
                }
                if (mAuthInfoDto.getHandCertificateSetting() == 1){
                    if (CheckUtil.isNull(idHanCardFront)
                        ||CheckUtil.isNull(idHanCardRear)){
                        showToast("请先完善资料");
                        return;
                    }
                }
                presenter.commitAuth(realyName,idCard,idCardFront,idCardRear,idHanCardFront,idHanCardRear);
            }
        });
        mEtIdCard.addTextChangedListener(this);
        mEtRealyName.addTextChangedListener(this);
        // The first dialog option is the camera (chooseType 1) and the second the album (2).
        // chooseType is stored before the permission check because, if permissions must be
        // requested, requestPermissionsMain runs again later and reads it then.
        mPhotoDialog.setOnClickItem(new SelectPhotoDialog.onClickItem() {
            @Override
            public void onOneClick() {
                chooseType = 1;
                requestPermissionsMain();
            }

            @Override
            public void onTwoClick() {
                chooseType = 2;
                requestPermissionsMain();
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

    /**
     * The error code is not used; only the title and message are shown.
     */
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
        showToast("数据异常");
    }

    @Override
    public void showNetError() {
        showToast("网络异常");
    }

    /**
     * Maps the tapped image to a slot number before opening the camera/album dialog. For example,
     * tapping iv_hand_cardRear sets 4, so the later upload lands in idHanCardRear.
     */
    @OnClick({R.id.iv_cardFront, R.id.iv_cardRear,R.id.iv_hand_cardFront, R.id.iv_hand_cardRear})
    public void onViewClicked(View view) {
        // auth info not loaded yet, or under review
        if(mAuthInfoDto==null||mAuthInfoDto.getStatus()==0){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_cardFront:
                uploadImage=1;
                break;
            case R.id.iv_cardRear:
                uploadImage=2;
                break;
            case R.id.iv_hand_cardFront:
                uploadImage=3;
                break;
            case R.id.iv_hand_cardRear:
                uploadImage=4;
                break;
            default:break;
        }
        mPhotoDialog.show();
    }

    /**
     * Picker source from the photo dialog: 1 means camera and any other value means album; it
     * defaults to 1.
     */
    private int chooseType =1;

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_2)
    private void requestPermissionsMain() {
        // Storage and camera permissions are requested together, whichever source was chosen.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            // Both launches use the same request code; onActivityResult later reads the cropped
            // path of the first result.
            if(chooseType ==1){
                PictureUtils.openCameraRectangle(this,REQUEST_CODE_CHOOSE_COMMENT_IMAGE);
            }else {
                PictureUtils.openAluamOneRectangle(this,REQUEST_CODE_CHOOSE_COMMENT_IMAGE);
            }

        } else {
            EasyPermissions.requestPermissions(this, "申请获取相关权限",
                REQUEST_CODE_PERMISSION_2, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The camera or album is opened by requestPermissionsMain (@AfterPermissionGranted).
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial brings up the settings dialog. After an ordinary denial nothing
        // opens, and the user can tap the slot again.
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
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and runs the @AfterPermissionGranted method; without this call none
        // of them happens.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves every slot unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_CODE_CHOOSE_COMMENT_IMAGE) {
            List<String> paths = new ArrayList<>();
            // Only the first selected item is used, through its cropped path.
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            paths.add(images.get(0).getCutPath());
            showLoading();
            // An empty result list means the upload failed: a toast is shown and the slot stays as
            // it was. Otherwise the first URL goes into the slot chosen by uploadImage and is
            // shown in its ImageView. Delete icons and button state are then refreshed, and the
            // picker cache is cleared.
            QiniuUtils.uploadImage(paths, new QiniuUtils.onUploadImageCallBack() {
                @Override
                public void onResult(List<String> imageList) {
                    dismissLoading();
                    if (imageList.isEmpty()) {
                        showToast("图片上传失败");
                        return;
                    }
                    if(uploadImage ==1){
                        idCardFront =imageList.get(0);
                        GlideUtil.loadPicture(idCardFront,mIvCardFront,R.mipmap.d1_btn_camera);

                    }else if(uploadImage ==2){
                        idCardRear=imageList.get(0);
                        GlideUtil.loadPicture(idCardRear,mIvCardRear,R.mipmap.d1_btn_camera);
                    }else if(uploadImage ==3){
                        idHanCardFront=imageList.get(0);
                        GlideUtil.loadPicture(idHanCardFront,mIvHandCardFront,R.mipmap.d1_btn_camera);
                    }else if(uploadImage ==4){
                        idHanCardRear=imageList.get(0);
                        GlideUtil.loadPicture(idHanCardRear,mIvHandCardRear,R.mipmap.d1_btn_camera);
                    }

                    showDeleteImage();
                    isEnableBtn();
                    PictureUtils.clearCache(mContext);
                }
            });
        }
    }

    @Override
    public void showAuthInfo(AuthInfoDto authInfo) {
        // Stored first because the setText calls below fire onTextChanged, which leads through
        // isEnableBtn to checkInputAllInfo, and that reads mAuthInfoDto.
        mAuthInfoDto= authInfo;
        // Status -1 hides the label and shows the first-time submit button disabled. Status 0
        // labels the record as under review, hides both submit buttons and makes the fields
        // unfocusable. Status 1 shows a grey failed label and only the resubmit button. Status 2
        // shows a verified label and no submit button. Any other value leaves visibility
        // unchanged.
        if(authInfo.getStatus()==-1){
            mTvStatus.setVisibility(View.GONE);
            btnCommitAgain.setVisibility(View.INVISIBLE);
            mBtnCommit.setEnabled(false);
            mBtnCommit.setVisibility(View.VISIBLE);
        }else if(authInfo.getStatus()==0){
            mTvStatus.setVisibility(View.VISIBLE);
            btnCommitAgain.setVisibility(View.INVISIBLE);
            mTvStatus.setText("审核中");
            mTvStatus.setBackgroundColor(ContextCompat.getColor(mContext,R.color.main_color));
            mBtnCommit.setEnabled(false);
            mBtnCommit.setVisibility(View.GONE);
            mEtRealyName.setFocusable(false);
            mEtIdCard.setFocusable(false);
        }else if(authInfo.getStatus()==1){
            btnCommitAgain.setVisibility(View.VISIBLE);
            mTvStatus.setVisibility(View.VISIBLE);
            mTvStatus.setText("审核失败");
            mBtnCommit.setVisibility(View.GONE);
            mTvStatus.setBackgroundColor(Color.parseColor("#DDDDDD"));
            mBtnCommit.setEnabled(true);
        }else if(authInfo.getStatus()==2){
            btnCommitAgain.setVisibility(View.INVISIBLE);
            mTvStatus.setVisibility(View.VISIBLE);
            mTvStatus.setText("已认证");
            mTvStatus.setBackgroundColor(ContextCompat.getColor(mContext,R.color.main_color));
            mBtnCommit.setVisibility(View.GONE);
            mBtnCommit.setEnabled(true);
        }
        
        // 0 hides the hand-held slots and any other value shows them; checkInputAllInfo uses the
        // same == 0 test.
        if(authInfo.getHandCertificateSetting() ==0){
            mClHandCard.setVisibility(View.GONE);
        }else {
            mClHandCard.setVisibility(View.VISIBLE);
        }

        // Fills the form and the four photo fields from the server record, then refreshes the
        // delete icons and button so they match the loaded data.
        mEtRealyName.setText(authInfo.getName());
        mEtIdCard.setText(authInfo.getCertificateNumber());
        idCardFront=authInfo.getCertificateFrontImg();
        GlideUtil.loadPicture(idCardFront,mIvCardFront,R.mipmap.d1_btn_camera);
        idCardRear=authInfo.getCertificateBackImg();
        GlideUtil.loadPicture(idCardRear,mIvCardRear,R.mipmap.d1_btn_camera);
        idHanCardFront=authInfo.getHandFrontImg();
        GlideUtil.loadPicture(idHanCardFront,mIvHandCardFront,R.mipmap.d1_btn_camera);
        idHanCardRear=authInfo.getHandBacktImg();
        GlideUtil.loadPicture(idHanCardRear,mIvHandCardRear,R.mipmap.d1_btn_camera);
        showDeleteImage();
        isEnableBtn();
    }

    /**
     * Each delete icon shows only when its slot has a URL and the record is not under review
     * (status 0). This matches the guard in onViewClicked that blocks replacing photos during
     * review.
     */
    private void showDeleteImage(){
        if(CheckUtil.isNull(idCardFront)){
            mIvDeleteCardFront.setVisibility(View.GONE);
        }else {
            if(mAuthInfoDto.getStatus()==0){
                mIvDeleteCardFront.setVisibility(View.GONE);
            }else {
                mIvDeleteCardFront.setVisibility(View.VISIBLE);
            }

        }
        if(CheckUtil.isNull(idCardRear)){
            mIvDeleteCardRear.setVisibility(View.GONE);
        }else {
            if(mAuthInfoDto.getStatus()==0){
                mIvDeleteCardRear.setVisibility(View.GONE);
            }else {
                mIvDeleteCardRear.setVisibility(View.VISIBLE);
            }
        }
        if(CheckUtil.isNull(idHanCardFront)){
            mIvDeleteHandCardFront.setVisibility(View.GONE);
        }else {
            if(mAuthInfoDto.getStatus()==0){
                mIvDeleteHandCardFront.setVisibility(View.GONE);
            }else {
                mIvDeleteHandCardFront.setVisibility(View.VISIBLE);
            }
        }
        if(CheckUtil.isNull(idHanCardRear)){
            mIvDeleteHandCardRear.setVisibility(View.GONE);
        }else {
            if(mAuthInfoDto.getStatus()==0){
                mIvDeleteHandCardRear.setVisibility(View.GONE);
            }else {
                mIvDeleteHandCardRear.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void commitAuth() {
        showToast("资料已提交审核");
        mTvStatus.setVisibility(View.VISIBLE);
        mTvStatus.setText("审核中");
        mTvStatus.setBackgroundColor(ContextCompat.getColor(mContext,R.color.main_color));
        mBtnCommit.setEnabled(false);
        mBtnCommit.setVisibility(View.GONE);
        btnCommitAgain.setVisibility(View.GONE);

    }

    /**
     * Both fields share this watcher, so every edit re-runs the enable check.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        isEnableBtn();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 验证输入完善，如果全部输入完善，button改为可以点击状态。
     */
    private void isEnableBtn() {
        if (checkInputAllInfo()){
            mBtnCommit.setEnabled(true);
        }else {
            mBtnCommit.setEnabled(false);
        }
    }

    /**
     * Returns true when the name, the ID number and both card photos are non-empty and, when the
     * hand-held setting is not 0, both hand-held photos too. For example, setting 1 with only the
     * card photos filled gives false.
     */
    private boolean checkInputAllInfo(){
        String realyName = mEtRealyName.getText().toString();
        String idCard = mEtIdCard.getText().toString();
        if (CheckUtil.isNull(realyName)
            ||CheckUtil.isNull(idCard)
            ||CheckUtil.isNull(idCardFront)
            ||CheckUtil.isNull(idCardRear)){
            return false;
        }
        if (mAuthInfoDto.getHandCertificateSetting() == 0){
            return true;
        }else {
            if (CheckUtil.isNull(idHanCardFront)
                ||CheckUtil.isNull(idHanCardRear)){
                return false;
            }else {
                return true;
            }
        }
    }

    /**
     * Clearing a slot sets its URL to an empty string and puts back the camera placeholder. The
     * button and delete icons are then re-evaluated against the cleared value.
     */
    @OnClick({R.id.iv_deleteCardFront, R.id.iv_deleteCardRear,R.id.iv_deleteHandCardFront, R.id.iv_deleteHandCardRear})
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.iv_deleteCardFront:
                idCardFront ="";
                mIvCardFront.setImageResource(R.mipmap.d1_btn_camera);
                break;
            case R.id.iv_deleteCardRear:
                idCardRear="";
                mIvCardRear.setImageResource(R.mipmap.d1_btn_camera);
                break;
            case R.id.iv_deleteHandCardFront:
                idHanCardFront="";
                mIvHandCardFront.setImageResource(R.mipmap.d1_btn_camera);
                break;
            case R.id.iv_deleteHandCardRear:
                idHanCardRear="";
                mIvHandCardRear.setImageResource(R.mipmap.d1_btn_camera);
                break;
            default:
                break;
        }
        isEnableBtn();
        showDeleteImage();
    }
}
