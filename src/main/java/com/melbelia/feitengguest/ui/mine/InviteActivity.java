/*
 * Shows the user's invite code, a QR code of a share link, the recruit count and the commission,
 * and lets the user share that link to QQ or WeChat or copy the code. init reads the login info
 * that Hawk stores under "login_info", builds the link from its recommend code and asks the
 * presenter for the balance, which comes back through showBalance. onResume copies a logo asset to
 * a file on a worker thread and keeps its path in ImagePath for the share image. Share outcomes
 * flow from mPlatActionListener to handler.
 */
package com.melbelia.feitengguest.ui.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.dto.ArticleDetailDto;
import com.melbelia.feitengguest.dto.BalanceDto;
import com.melbelia.feitengguest.dto.LoginInfoDto;
import com.melbelia.feitengguest.presenter.mine.InvitePresenter;
import com.melbelia.feitengguest.ui.WebViewActivity;
import com.melbelia.feitengguest.view.mine.InviteView;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.LogUtil;
import com.norsarix.library.utils.SdCardUtil;
import com.norsarix.library.utils.StringUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * 功能: 邀请好友界面
 */

public class InviteActivity extends MBaseActivity<InvitePresenter> implements InviteView {
    @BindView(R.id.tv_invite)
    TextView mTvInvite;
    @BindView(R.id.tv_invite_num)
    TextView mTvInviteNum;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.iv_QRCode)
    ImageView mIvQRCode;
    /**
     * Link carrying the recommend code. It is set once in init and used both as the QR content and
     * as the URL of every share.
     */
    private String shareUrl;
    /**
     * Login info read in init. The share and copy branches fall back or return when it is null.
     */
    private LoginInfoDto infoDto;
    public static void open(MBaseActivity ctx) {
        ctx.startActivity(null, InviteActivity.class);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("邀请好友");
        mTvRight.setText("收徒规则");
        mTvRight.setTextColor(ContextCompat.getColor(mContext,R.color.main_color));
        mTvRight.setVisibility(View.VISIBLE);
        // Hawk returns the null default when nothing is stored under "login_info", and the next
        // lines read from it at once. MineFragment opens this screen only after its "is_login"
        // check.
        infoDto= Hawk.get("login_info",null);
        mTvInvite.setText("我的邀请码 : "+infoDto.getRecommendCode());
        shareUrl="https://app.example/share?recommendCode="+infoDto.getRecommendCode();
        mIvQRCode.setImageBitmap(CodeUtils.createImage(shareUrl, 340, 340, null));

        // The presenter answers through showBalance, which fills the recruit count and commission.
        presenter.loadBalance();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Copies only while ImagePath is still empty, so after one success later resumes skip it.
        // The file work runs on a new thread, and share clicks made before it finishes pass the
        // older ImagePath value.
        if(CheckUtil.isNull(ImagePath)){
          new Thread(){
              @Override
              public void run() {
                  super.run();
                  // Location 0 tries the SD path first. copyResurces moves to internal storage on
                  // failure and returns null only if that also fails. In that case ImagePath stays
                  // empty and the next resume tries again.
                  File file=copyResurces("icon_logo.png","icon_share.png",0);
                  if(file!=null){
                      ImagePath=file.getAbsolutePath();
                  }
              }
          }.start();
        }


    }

    @Override
    protected void initListener() {
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The rules article comes back through showDetail, which opens it in
              // WebViewActivity.
              presenter.loadArticleDetails();
            }
        });
    }


    @Override
    protected int getViewId() {
        return R.layout.activity_invite;
    }

    @Override
    protected boolean isSetDefaultFitSystemWindow() {
        return true;
    }

    @Override
    protected boolean isSetStatusBarDarkMode() {
        return true;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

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
        showErrorMsg(title,msg);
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

    @Override
    public void showBalance(BalanceDto dto) {
        mTvInviteNum.setText(String.valueOf(dto.getRecommendNum()));
        mTvPrice.setText(StringUtil.to2Decimal(StringUtil.to2Double(dto.getCommission())));
    }

    @Override
    public void showDetail(ArticleDetailDto detailDto) {
        WebViewActivity.open(mContext,"收徒规则",detailDto.content);
    }

    /**
     * The QQ and WeChat branches build the same ShareParams and differ only in the platform name.
     * The ll_handle branch copies the invite code instead.
     */
    @OnClick({R.id.iv_share_qq, R.id.iv_share_wechat, R.id.ll_handle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share_qq:
                ShareParams shareParams = new ShareParams();
                shareParams.setShareType(3);
                shareParams.setTitle(getResources().getString(R.string.app_name));

                // Without login info the share text is the plain invitation; with it, the
                // recommend code is appended.
                shareParams.setText(infoDto==null?"加入飞腾赚客，完成任务获取佣金!":"加入飞腾赚客，完成任务获取佣金!我的邀请码"+infoDto.getRecommendCode());
                shareParams.setUrl(shareUrl);
                shareParams.setImagePath(ImagePath);
                JShareInterface.share(QQ.Name, shareParams, mPlatActionListener);
                break;
            case R.id.iv_share_wechat:
                shareParams = new ShareParams();
                shareParams.setShareType(3);
                shareParams.setTitle(getResources().getString(R.string.app_name));
                shareParams.setText(infoDto==null?"加入飞腾赚客，完成任务获取佣金!":"加入飞腾赚客，完成任务获取佣金!我的邀请码"+infoDto.getRecommendCode());
                shareParams.setUrl(shareUrl);
                shareParams.setImagePath(ImagePath);
                JShareInterface.share(Wechat.Name, shareParams, mPlatActionListener);
                break;
            case R.id.ll_handle:
                // Returns without a toast when no login info is loaded. The toast appears only if
                // copy reports success.
                if (infoDto==null)return;
                if(copy(infoDto.getRecommendCode())){
                    showToast("邀请码已复制到剪切板");
                }
                break;
        }
    }
    /***
     * 分享回调接口
     */
    private PlatActionListener mPlatActionListener = new PlatActionListener() {
        @Override
        public void onComplete(Platform pp, int action, HashMap<String, Object> map) {
            // Every callback checks handler first. Success is posted only for platforms other than
            // WeChat and WeChat Moments, while failure and cancel post for every platform.
            if (handler != null) {
                if(pp.getName().equals(Wechat.Name)||pp.getName().equals(WechatMoments.Name)){

                }else {
                    Message message = handler.obtainMessage();
                    message.obj = "分享成功";
                    handler.sendMessage(message);
                }

            }
        }

        @Override
        public void onError(Platform pp, int action, int i, Throwable throwable) {
            LogUtil.e("JIA", "分享失败:" + (throwable != null ? throwable.getMessage() : "") + "---" + i);
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.obj = "分享失败";
                handler.sendMessage(message);
            }
        }

        @Override
        public void onCancel(Platform platform, int i) {
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.obj = "分享取消";
                handler.sendMessage(message);
            }
        }
    };
    /**
     * Created without a Looper argument, so handleMessage runs on the thread that builds the
     * activity. Each message carries a status string in msg.obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String desc = (String) msg.obj;
            //分享成功及失败都会掉此方法
        }
    };
/**
 * Absolute path of the copied share image. The worker thread from onResume writes it, and the main
 * thread reads it when building ShareParams.
 */
public String ImagePath;
    /**
     * 拷贝图片
     * location
     * =0,拷贝到SD卡，=1，拷贝到内部存储空间
     */
    private File copyResurces(String pathOld_assets, String pathNew_SD, int location) {
        // On IOException the partly written file is deleted, so no later call reuses it. With
        // location 0 it then retries once into getFilesDir(); with location 1 it returns null.
        File file = null;
        try {
            // Location 0 builds the target under SdCardUtil.DEFAULT_PHOTO_PATH and creates its
            // parent folders. Any other value uses the app's files directory.
            if (location == 0) {
                file = new File(SdCardUtil.DEFAULT_PHOTO_PATH + pathNew_SD);
                File file1 = file.getParentFile();
                if (!file1.exists()) {
                    file1.mkdirs();
                }
            } else {
                file = new File(getFilesDir(), pathNew_SD);
            }
            // An existing file is returned without copying again, so the first finished copy is
            // reused by every later call.
            if (!file.exists()) {
                file.createNewFile();
            } else {
                return file;
            }
            //读入assets文件夹,并创建输入流
            InputStream inputStream = getAssets().open(pathOld_assets);
            FileOutputStream fos = new FileOutputStream(file);  //输出流
            //创建存放数据的数组
            byte[] buffer = new byte[4096];
            int count = 0;//读取的字节数
            //开始复制
            while ((count = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, count);
            }
            //关闭流
            inputStream.close();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            if (file != null) {
                file.delete();
                file = null;
            }
            if (location == 0) {
                // The retry uses location 1, which never recurses, so at most two attempts run.
                // For example, an SD failure followed by an internal failure returns null.
                file = copyResurces(pathOld_assets, pathNew_SD, 1);
            }
        }
        return file;
    }

    /**
     * 复制内容到粘贴到剪切板
     */
    private boolean copy(String content) {
        // Any exception, such as a null ClipboardManager, makes this return false, so the caller
        // shows no toast.
        try {
            ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            //创建ClipData对象
            ClipData clip = ClipData.newPlainText("Label", content);
            //添加ClipData对象到剪切板中
            cmb.setPrimaryClip(clip);
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
