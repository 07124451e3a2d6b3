/*
 * Uploads local image files to Qiniu storage one after another and hands back an access URL for
 * each upload. uploadImage first fetches an upload token and a base URL from the app server
 * through QiniuApi. upImage then walks the paths recursively, and each upload's completion handler
 * starts the next upload. Progress lives in the static urls and picNum fields, so only one run may
 * be in flight at a time. init must have built the shared UploadManager before any upload starts.
 */
package com.melbelia.feitengguest.utils;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.Recorder;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.http.Request;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;

public class QiniuUtils {
    /**
     * Stays null until init() runs, and upImage calls put on it directly.
     */
    public static UploadManager uploadManager;
    public static QiniuUtils instance = new QiniuUtils();
    public onUploadImageCallBack mCallBack;
    /**
     * Holds the URLs collected by the current run and is handed to the callback as is.
     */
    private static List<String> urls;
    /**
     * Index of the next path to process, reset to 0 at the start of every run.
     */
    private static int picNum = 0;

    public synchronized static QiniuUtils getInstance() {
        return instance;
    }

    /**
     * Must run once before uploadImage, because it builds the shared uploadManager.
     */
    public static void init() {
        Recorder recorder = new Recorder() {
            @Override
            public void set(String key, byte[] value) {
            }

            @Override
            public byte[] get(String key) {
                return new byte[0];
            }

            @Override
            public void del(String key) {
            }

            @Override
            public String getFileName() {
                return null;
            }
        };
        // When this system property is set, uploads go over http to that single host; when it is
        // absent, https and FixedZone.zone0 are used.
        String upHost = System.getProperty("feiteng.upload.host");//设置时上传到该主机(http)
        // Files over 1 MiB go up in 512 KiB pieces, so a 1.5 MiB file is sent as 3 chunks, while a
        // 900 KiB file goes in one put.
        Configuration build = new Configuration.Builder()
                .chunkSize(512 * 1024)  //分片上传时，每片的大小
                .putThreshhold(1024 * 1024)  // 启用分片上传阀值
                .connectTimeout(10) // 链接超时，秒
                .useHttps(upHost == null)  //是否使用https上传域名
                .responseTimeout(60) // 服务器响应超时，秒
                .recorder(recorder)  // recorder分片上传时，已上传片记录器
                .recorder(recorder, null) // keyGen 分片上传时，生成标识符，用于片记录器区分是那个文件的上传记录
                .zone(upHost == null ? FixedZone.zone0 : new FixedZone(new String[]{upHost})) // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                .build();
        // 重用uploadManager。一般地，只需要创建一个uploadManager对象
        uploadManager = new UploadManager(build);
    }

    /**
     * Gets the token first (action 1) and only then starts uploading. callBack receives URLs in
     * path order; a failed token request or upload ends the run with the URLs uploaded so far.
     */
    public static void uploadImage(final List<String> paths, onUploadImageCallBack callBack) {
        // The counter is reset before the token request, so a second run started meanwhile would
        // share and disturb it.
        picNum = 0;
        new Request() {
            @Override
            public <TT> void onNext(int action, TT t, Object other) {
                super.onNext(action, t, other);
                if (action == 1) {
                    TokenDto dto = (TokenDto) t;
                    // A fresh list is created only once the token has arrived, so a list handed
                    // out by an earlier run is not appended to.
                    urls = new ArrayList<>();
                    upImage(dto, paths, callBack);
                }
            }

            @Override
            public void onError(int action, Object other, Throwable t) {
                super.onError(action, other, t);
                // A failed token request reports an empty list, and no upload is attempted.
                callBack.onResult(new ArrayList<>());
            }
        }.request(1, HttpHelper.apiHttp.getService(QiniuApi.class).getToken(), null, 5);
    }

    /**
     * Handles paths[picNum], then advances either when the file is missing or when its upload
     * succeeds. When picNum equals the size of paths, it delivers urls; an empty paths list
     * therefore gives an empty result at once.
     */
    private static void upImage(TokenDto dto, List<String> paths, onUploadImageCallBack callBack) {
        if (picNum == paths.size()) {
            callBack.onResult(urls);
            return;
        }
        File file = new File(paths.get(picNum));
        // Missing files are skipped without an entry. For example, paths [a, missing, c] yields
        // two URLs, for a and c.
        if (!file.exists()) {
            picNum++;
            upImage(dto, paths, callBack);
            return;
        }
        String filePath = paths.get(picNum);// 要上传文件的本地路径
        // The stored name is "ftzk" followed by the current milliseconds and ".jpg", so names
        // differ only by the time the upload starts.
        String key = "ftzk" + System.currentTimeMillis() + ".jpg";// 上传到七牛后保存的文件名
        String token = dto.token;// 服务端返回的七牛Token
        uploadManager.put(filePath, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    try {
                        // 上传成功，拼接访问地址后继续上传下一张
                        urls.add(dto.url.concat(res.getString("key")));
                        picNum++;
                        upImage(dto, paths, callBack);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // On a failed upload, the URLs gathered so far are delivered, and the
                    // remaining paths are not tried.
                    callBack.onResult(urls);
                }
            }
        }, null);
    }

    public void setCallBack(onUploadImageCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Server endpoint whose response supplies the upload token and the URL prefix for this run.
     */
    interface QiniuApi {
        @POST("app/common/getQiNiuTokenAndUrl.json")
        Observable<TokenDto> getToken();
    }

    public interface onUploadImageCallBack {
        void onResult(List<String> urls);
    }

    /**
     * token authorizes each put, and url is the prefix joined to each stored key.
     */
    public static class TokenDto {
        public String token;
        public String url;
    }
}
