package com.norsarix.library.http;

import com.norsarix.library.utils.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;

/**
 * Adds the current sessionId header to every request and logs the method and URL. Bodies, which
 * carry passwords and identity data, stay out of the log.
 */
public class VerifyInterceptor implements Interceptor {

    private String versionName;

    VerifyInterceptor(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        okhttp3.Request request = chain.request();

        // addHeader appends rather than replaces any existing sessionId header.
        okhttp3.Request.Builder builder=request.newBuilder()     .addHeader("sessionId", HttpHelper.authentication);
        request = builder.url(request.url()).build();
        String requestStartMessage =
                request.method() + ' ' + request.url();
        LogUtil.e("RequestUrl",requestStartMessage);
        return chain.proceed(request);
    }
}
