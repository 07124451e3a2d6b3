/*
 * Uploads a batch of images by turning the LocalMedia list into request bodies via ImagePart and
 * sending each body as its own multipart POST. All requests start together. Each success appends
 * the server's response string to a shared list, and the batch completes once that list is as long
 * as the list of bodies. Any failure calls the list callback's fail.
 */
package com.melbelia.feitengguest.utils;

import com.luck.picture.lib.entity.LocalMedia;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.http.Request;
import com.norsarix.library.utils.LogUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public class UpLoadImageUtils {

    //上传图片的接口
    interface ImageApi {
        @Multipart
        @POST("上传图片地址")
        Observable<String> upLoadFile(@Part("file\"; filename=\"image.jpg") RequestBody description);
    }

    //上传单张图片的请求
    public static Request getRequest(final CallBack callBack) {
        // For action 1 the response is passed on as a string through t.toString(); every error
        // reaches fail and is logged.
        return new Request() {
            @Override
            public <TT> void onNext(int action, TT t, Object other) {
                super.onNext(action, t, other);
                if (action == 1) {
                    callBack.complete(t.toString());
                }
            }

            @Override
            public void onError(int action, Object other, Throwable t) {
                super.onError(action, other, t);
                callBack.fail();
                LogUtil.e("LogUtil", t.toString());
            }
        };
    }

    //上传图片回调
    public interface CallBack {
        void complete(String path);

        void fail();
    }

    //批量上传
    public static void upLoad(List<LocalMedia> list, onCallBackList onCallBackList) {
        doSubmit(list, onCallBackList);
    }

    public static void doSubmit(List<LocalMedia> list, final onCallBackList onCallBackList) {
        final List<RequestBody> bodys = ImagePart.getPart(list);
        final List<String> urls = new ArrayList<>();
        // Requests run concurrently, so urls follows the order of replies rather than the order of
        // the list.
        for (RequestBody part : bodys) {
            getRequest(new CallBack() {
                @Override
                public void complete(String path) {
                    urls.add(path);
                    // complete fires only when every body has succeeded. With 3 bodies and 1
                    // failure, fail is called and urls stops at 2. An empty list sends nothing, so
                    // neither callback is called.
                    if (urls.size() == bodys.size()) {
                        onCallBackList.complete(urls);
                    }
                }

                @Override
                public void fail() {
                    onCallBackList.fail();
                }
            }).request(1, HttpHelper.apiHttp.getService(ImageApi.class).upLoadFile(part), null, 5);
        }
    }

    public interface onCallBackList {
        void complete(List<String> urls);

        void fail();
    }

}
