/*
 * Carries one string from a response to the code that starts the Alipay account binding; it holds
 * no logic of its own.
 */
package com.melbelia.feitengguest.dto;

/**
 * The signed auth string the Alipay SDK takes to bind an Alipay account.
 */
public class AliAuthInfoDto {

    private String authInfo;

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }
}
