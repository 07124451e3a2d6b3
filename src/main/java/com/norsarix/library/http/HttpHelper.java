/*
 * Builds one Retrofit instance and its OkHttpClient on the first construction and keeps both in
 * static fields, so every later HttpHelper and getService call shares them. initHttp has to run
 * with a Context before apiHttp or getService are used.
 */
package com.norsarix.library.http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.norsarix.library.utils.SdCardUtil;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;


public final class HttpHelper {

    public static HttpHelper apiHttp;

    /**
     * VerifyInterceptor reads this value on every request and sends it as the sessionId header, so
     * a new value applies from the next request on.
     */
    public static String authentication ="";

    public static OkHttpClient mClient;

    public static Retrofit mRetrofit;

    /**
     * The base URL comes from a system property, with a built-in default when the property is
     * unset.
     */
    public static String host = System.getProperty("feiteng.host", "https://service.example/admin/");



    public static void initHttp(Context context) {
        apiHttp = new HttpHelper(context);
    }

    public HttpHelper(final Context context) {
        // A second initHttp makes a new helper but skips this block, keeping the existing client
        // and converters.
        if (mRetrofit == null) {
            initClient(context);
            mRetrofit = new Retrofit.Builder().baseUrl(host)
                    .addConverterFactory(FastJsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(mClient).build();
        }
    }

    private void initClient(final Context context) {
        if (mClient == null) {
            try {
                File cacheDir = new File(SdCardUtil.CACHE_PATH);
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }

                // The response cache gets 10 MiB: 1024 * 1024 * 10 = 10,485,760 bytes.
                Cache cache = new Cache(cacheDir, 1024 * 1024 * 10);

                mClient = new OkHttpClient.Builder().retryOnConnectionFailure(true)
                        .addInterceptor(new VerifyInterceptor(getLocalVersionName(context)))
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .cache(cache)
                        .build();
            } catch (Exception e) {
                // On any setup failure the error is logged and mClient stays null.
                Log.e("OKHttp", "Could not create http cache" + e.getMessage());
            }
        }

    }

    private String getLocalVersionName(Context context) {
        String localVersion = "";
        try {
            PackageInfo packageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // The app's versionName goes to VerifyInterceptor; if the package is not found, the
            // empty default is kept.
            localVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }

    public <T> T getService(Class<T> service) {
        return mRetrofit.create(service);
    }

}
