// Stand-in for the JShare client SDK's JShareInterface (WeChat/QQ sign-in and sharing): a plain sign-in stand-in.
package cn.jiguang.share.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import cn.jiguang.share.android.model.AccessTokenInfo;
import cn.jiguang.share.android.model.UserInfo;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.UUID;

/**
 * Authorisations are kept in SharedPreferences as the SDK keeps its tokens. The signed-in identity
 * of a platform is this install's own (a random id made once, key "install_id"), so each platform
 * answers with a stable openid/unionid. Answers arrive on the main thread.
 * Actions: 1 authorize, 7 remove authorisation, 8 user info, 9 share.
 */
public class JShareInterface {
    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_REMOVE_AUTHORIZING = 7;
    private static final int ACTION_USER_INFO = 8;
    private static final int ACTION_SHARE = 9;
    private static final int ERROR_NOT_AUTHORIZED = 40001;
    private static final int ERROR_UNKNOWN_PLATFORM = 40002;
    private static final int ERROR_PARAMS = 40003;

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static boolean isAuthorize(String name) {
        return prefs().contains("token_" + name);
    }

    public static void authorize(String name, final AuthListener listener) {
        final Platform platform = platform(name);
        if (platform == null) {
            fail(listener, null, ACTION_AUTHORIZING, ERROR_UNKNOWN_PLATFORM);
            return;
        }
        // The token is random and made on the device without asking the user, whereas the SDK
        // opens the WeChat or QQ app and returns the token that platform grants once the user
        // agrees.
        final String token = UUID.randomUUID().toString().replace("-", "");
        prefs().edit().putString("token_" + name, token).apply();
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onComplete(platform, ACTION_AUTHORIZING, new AccessTokenInfo(token, "{\"access_token\":\"" + token + "\"}"));
            }
        });
    }

    public static void removeAuthorize(String name, final AuthListener listener) {
        final Platform platform = platform(name);
        prefs().edit().remove("token_" + name).apply();
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onComplete(platform, ACTION_REMOVE_AUTHORIZING, null);
            }
        });
    }

    public static void getUserInfo(String name, final AuthListener listener) {
        final Platform platform = platform(name);
        if (platform == null || !isAuthorize(name)) {
            fail(listener, platform, ACTION_USER_INFO, platform == null ? ERROR_UNKNOWN_PLATFORM : ERROR_NOT_AUTHORIZED);
            return;
        }
        String id = installId();
        final String openid = name.toLowerCase() + "_" + id;
        final String nickname = name + "用户" + id.substring(0, 4);
        final JSONObject origin = new JSONObject();
        try {
            origin.put("openid", openid).put("nickname", nickname);
            if (Wechat.Name.equals(name)) origin.put("unionid", "union_" + id).put("headimgurl", "");
            else origin.put("figureurl_qq_2", "");
        } catch (JSONException ignored) {
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onComplete(platform, ACTION_USER_INFO, new UserInfo(openid, nickname, "", origin.toString()));
            }
        });
    }

    /** A share to a known platform completes; a web-page share (type 3) needs a url. */
    public static void share(String name, ShareParams params, final PlatActionListener listener) {
        final Platform platform = platform(name);
        // Success depends only on a known platform, non-null params and a url for type 3, and
        // nothing leaves the device, whereas the SDK hands the content to the WeChat or QQ app and
        // reports that app's outcome, including cancellation.
        final boolean ok = platform != null && params != null && (params.shareType != 3 || params.url != null);
        post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (ok) listener.onComplete(platform, ACTION_SHARE, new HashMap<String, Object>());
                else listener.onError(platform, ACTION_SHARE, ERROR_PARAMS, new IllegalArgumentException("bad share"));
            }
        });
    }

    private static Platform platform(String name) {
        if (Wechat.Name.equals(name)) return new Wechat();
        if (WechatMoments.Name.equals(name)) return new WechatMoments();
        if (QQ.Name.equals(name)) return new QQ();
        return null;
    }

    private static void fail(final AuthListener listener, final Platform platform, final int action, final int code) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onError(platform, action, code, new IllegalStateException("error " + code));
            }
        });
    }

    private static String installId() {
        String id = prefs().getString("install_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            prefs().edit().putString("install_id", id).apply();
        }
        return id;
    }

    private static SharedPreferences prefs() {
        return appContext.getSharedPreferences("jshare_standin", Context.MODE_PRIVATE);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
