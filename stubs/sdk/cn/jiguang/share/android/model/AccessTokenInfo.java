// Stand-in for JShare's AccessTokenInfo (the answer of authorize).
package cn.jiguang.share.android.model;

public class AccessTokenInfo extends BaseResponseInfo {
    private final String token;

    public AccessTokenInfo(String token, String originData) {
        super(originData);
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
