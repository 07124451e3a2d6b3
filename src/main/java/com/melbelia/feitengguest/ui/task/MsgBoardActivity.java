/*
 * Runs a screen where the user writes a message for one mission, attaches up to three pictures and
 * submits both through the presenter. Tapping the grid cell just past the last picture checks
 * storage and camera permissions, then opens the picker under request code 1000 with only the
 * remaining slots allowed. onActivityResult uploads the picked files through QiniuUtils and
 * appends the returned strings to images. The images list is shared by the adapter, the upload
 * callback and the submit handler, so every change to it is followed by notifyDataSetChanged.
 * Submitting joins images with commas, and commitSuccess closes the screen with a result.
 */
package com.melbelia.feitengguest.ui.task;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.presenter.task.MsgBoardPresenter;
import com.melbelia.feitengguest.ui.task.adapter.PublicPicAdapter;
import com.melbelia.feitengguest.utils.PictureUtils;
import com.melbelia.feitengguest.utils.QiniuUtils;
import com.melbelia.feitengguest.view.task.MsgBoardView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.utils.CheckUtil;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MsgBoardActivity extends MBaseActivity<MsgBoardPresenter> implements MsgBoardView, EasyPermissions.PermissionCallbacks {


    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.gv_image)
    RecyclerView gvImage;

    /**
     * Holds the strings returned by the upload, not local file paths. At most three entries,
     * because the click handler stops adding at three and the picker is limited to the free slots.
     */
    private List<String> images = new ArrayList<>();
    private PublicPicAdapter mAdapter;
    /**
     * Read from the "missionId" extra in onGetBundle and sent unchanged with every commit.
     */
    private long missionId;

    public static void open(MBaseActivity activity, long missionId) {
        Bundle bundle = new Bundle();
        bundle.putLong("missionId", missionId);
        // Started for a result under request code 1005, so the caller can react once commitSuccess
        // calls finishResult.
        activity.startForResult(bundle, 1005, MsgBoardActivity.class);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_msg_board;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        missionId = bundle.getLong("missionId");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Both the adapter and the grid use 3, matching the picture limit checked in onItemClick
        // and requestPermissionMain.
        mAdapter = new PublicPicAdapter(images, 3);
        gvImage.setAdapter(mAdapter);
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        gvImage.setLayoutManager(manager);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(new PublicPicAdapter.onItemClickListener() {
            @Override
            public void onDelete(int position) {
                // The position comes from the adapter and must index images. Removing one frees a
                // slot, so the add cell can be used again.
                images.remove(position);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemClick(int index) {
                // With three pictures there is nothing left to add, so every click is ignored
                // before the index is checked.
                if (images.size() == 3) {
                    return;
                }
                // The cell after the last picture acts as the add button. With 2 pictures, index 2
                // opens the picker, while indexes 0 and 1 do nothing here.
                if (index == images.size()) {  //添加按钮
                    requestPermissionMain();
                }
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The submit button is enabled only while the text is non-empty by
                // CheckUtil.isNull. Pictures alone never enable it.
                if (CheckUtil.isNull(etContent.getText().toString())) {
                    tvRight.setEnabled(false);
                } else {
                    tvRight.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private static final int REQUEST_CODE_PERMISSION_2 = 10002;

    /**
     * EasyPermissions calls this method again once every permission for 10002 is granted, which is
     * how the picker opens right after the user accepts.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_2)
    private void requestPermissionMain() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            // The picker is capped at the free slots. With 1 picture it allows up to 2 more,
            // keeping the total at 3.
            PictureUtils.openAluamMore(this, 1000, 3 - images.size());
        } else {
            EasyPermissions.requestPermissions(this, "申请获取相关权限", REQUEST_CODE_PERMISSION_2, perms);
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The picker is opened by requestPermissionMain (@AfterPermissionGranted) with 1000.
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The settings dialog appears only when some permission is permanently denied. After an
        // ordinary denial nothing happens, and the user can tap the add cell again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).
                    setTitle("权限申请").
                    setRationale("申请获取相关权限")
                    .setPositiveButton(getString(R.string.comfir))
                    .setNegativeButton(getString(R.string.cancle))
                    .build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions lets it call onPermissionsGranted or
        // onPermissionsDenied and rerun the annotated requestPermissionMain.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns here, and nothing is uploaded or added.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1000:
                List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                List<String> uris = new ArrayList<>();
                for (LocalMedia media : medias) {
                    // The compressed path of each picked item is what gets uploaded.
                    uris.add(media.getCompressPath());
                }
                // The loading indicator stays up until the upload callback dismisses it.
                showLoading();
                QiniuUtils.uploadImage(uris, new QiniuUtils.onUploadImageCallBack() {
                    @Override
                    public void onResult(List<String> imgs) {
                        dismissLoading();
                        images.addAll(imgs);
                        mAdapter.notifyDataSetChanged();
                        // Runs inside the callback, so the picture cache is cleared only after the
                        // upload has returned.
                        PictureUtils.clearCache(mContext);
                    }
                });

                break;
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
    public void showErrorMessage(int errorCode, String errorMessage, String errorDetail) {
        showErrorMsg(errorMessage, errorDetail);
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

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                break;
            case R.id.tv_right:
                String content = etContent.getText().toString();
                // Each picture is followed by a comma, and the last comma is then cut off. For
                // ["a","b"] the buffer holds "a,b," and "a,b" is sent. With no pictures the buffer
                // is empty, and CheckUtil.isNull selects "" instead of calling substring.
                StringBuffer buffer = new StringBuffer();
                for (String item : images) {
                    buffer.append(item);
                    buffer.append(",");
                }
                presenter.commitMessage(missionId, content, CheckUtil.isNull(buffer.toString()) ? "" : buffer.toString().substring(0, buffer.toString().length() - 1));
                break;
        }
    }

    @Override
    public void commitSuccess() {
        showToast("留言提交成功");
        finishResult();
    }
}
