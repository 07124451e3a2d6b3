/*
 * Lets the user request a withdrawal of an amount passed in by open(). A radio group switches
 * between a WeChat panel, where the user uploads a receive-money image, and an Alipay account
 * field. Tapping the image opens the gallery; onActivityResult uploads the pick through QiniuUtils
 * and keeps the returned URL in wechatImg. The commit tap checks the input for the checked type
 * and calls presenter.whitDraw with type 1 or 2. The presenter reports back through the
 * WithdrawView callbacks, and withSuccess closes the screen.
 */
package com.melbelia.feitengguest.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.presenter.mine.WithdrawPrensenter;
import com.melbelia.feitengguest.utils.PictureUtils;
import com.melbelia.feitengguest.utils.QiniuUtils;
import com.melbelia.feitengguest.view.mine.WithdrawView;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 提现 (WeChat by an uploaded receive-money image, Alipay by account)
 */
public class WithdrawActivity extends MBaseActivity<WithdrawPrensenter> implements WithdrawView {
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.rg_type)
    RadioGroup mRgType;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.ll_wechat)
    LinearLayout mLlWechat;
    @BindView(R.id.iv_wechat_code)
    ImageView mIvWechatCode;

    /**
     * Matched in onActivityResult to pick out the result of the gallery opened for the WeChat
     * image.
     */
    private static final int REQUEST_CODE_CHOOSE_IMAGE = 1000;
    private int amount;
    /** URL of the uploaded WeChat receive-money image. */
    private String wechatImg;

    /**
     * Stores the amount under the key "amount", which onGetBundle must read with the same key.
     */
    public static void open(MBaseActivity ctx, int amount) {
        Bundle bundle = new Bundle();
        bundle.putInt("amount", amount);
        ctx.startActivity(bundle, WithdrawActivity.class);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // getInt gives 0 when the key is absent.
        amount = bundle.getInt("amount");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("提现");
        // Formats amount into the header text, so onGetBundle must already have stored it.
        mTvAmount.setText(getString(R.string.withdraw_amount, amount));
    }

    @Override
    protected void initListener() {
        mRgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than rb_wechat, including -1 when nothing is checked, shows the
                // account field. This only toggles visibility; the first state comes from the
                // layout.
                boolean wechat = checkedId == R.id.rb_wechat;
                mLlWechat.setVisibility(wechat ? View.VISIBLE : View.GONE);
                mEtAccount.setVisibility(wechat ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Both ids reach this method, and every view that is not iv_wechat_code is treated as the
     * commit button.
     */
    @OnClick({R.id.iv_wechat_code, R.id.btn_commit})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_wechat_code) {
            // One image at most; the picker compresses it, which is why onActivityResult reads
            // getCompressPath.
            PictureUtils.openAluamMore(this, REQUEST_CODE_CHOOSE_IMAGE, 1);
        } else if (mRgType.getCheckedRadioButtonId() == R.id.rb_wechat) {
            if (CheckUtil.isNull(wechatImg)) {
                showToast("请上传微信收款码");
                return;
            }
            // Type 1 sends the image URL and no account.
            presenter.whitDraw(1, amount, null, wechatImg);
        } else {
            String account = mEtAccount.getText().toString().trim();
            if (CheckUtil.isNull(account)) {
                showToast("请输入支付宝账号");
                return;
            }
            // Type 2 sends the trimmed account and no image.
            presenter.whitDraw(2, amount, account, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes change nothing.
        if (resultCode != Activity.RESULT_OK || requestCode != REQUEST_CODE_CHOOSE_IMAGE)
            return;
        List<String> pics = new ArrayList<>();
        for (LocalMedia localMedia : PictureSelector.obtainMultipleResult(data)) {
            pics.add(localMedia.getCompressPath());
        }
        // The loading indicator stays up until the upload callback dismisses it.
        showLoading();
        QiniuUtils.uploadImage(pics, new QiniuUtils.onUploadImageCallBack() {
            @Override
            public void onResult(List<String> list) {
                dismissLoading();
                // The picker's compressed files are deleted whether or not the upload worked.
                PictureUtils.clearCache(mContext);
                // An empty result means the upload failed; wechatImg keeps any earlier URL.
                if (list.isEmpty()) {
                    showToast("图片上传失败");
                    return;
                }
                // Only the first URL is used, matching the single pick allowed by the gallery
                // call.
                wechatImg = list.get(0);
                GlideUtil.loadPicture(wechatImg, mIvWechatCode, R.drawable.default_image);
            }
        });
    }

    @Override
    public void withSuccess() {
        showToast("提现申请已提交");
        finish();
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
        // The error code is dropped; only the title and message are shown.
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
}
