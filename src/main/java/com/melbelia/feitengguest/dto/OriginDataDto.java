/*
 * Holds just the one value read from the raw data. Gson skips every other key in that data, so
 * adding a field here is the only way to read more.
 */
package com.melbelia.feitengguest.dto;

/**
 * The WeChat user info JShare returns raw; read by Gson, so the field keeps the name unionid.
 */
public class OriginDataDto {

    private String unionid;

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
