package com.norsarix.library.http;

import com.norsarix.library.utils.LogUtil;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.RequestBody;

import okio.Buffer;

/**
 * Adds the current sessionId header to every request and logs the method, URL and body.
 */
public class VerifyInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private String versionName;

    VerifyInterceptor(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        okhttp3.Request request = chain.request();

        RequestBody requestBody = request.body();

        // addHeader appends rather than replaces any existing sessionId header.
        okhttp3.Request.Builder builder=request.newBuilder()     .addHeader("sessionId", HttpHelper.authentication);
        request = builder.url(request.url()).build();
        String requestStartMessage =
                request.method() + ' ' + request.url();
        // The body is copied into a separate buffer only to log it as UTF-8; the request sent on
        // is built apart from this copy.
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            String body = buffer.readString(UTF8);
            requestStartMessage+="?\n"+body;
        }

        LogUtil.e("RequestUrl",requestStartMessage);
        return chain.proceed(request);
    }
}
