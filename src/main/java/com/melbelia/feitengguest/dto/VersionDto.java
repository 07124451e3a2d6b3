/*
 * Holds what an update prompt needs: the newest version string, the change text, whether the
 * update is forced, and the url to get it from.
 */
package com.melbelia.feitengguest.dto;

/**
 * The latest app version; isForce 1 means the update is forced.
 */
public class VersionDto {

    private String version;
    private String content;
    /**
     * An int flag, not a boolean. Any value other than 1, including the 0 a missing field gives,
     * counts as not forced.
     */
    private int isForce;
    private String url;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsForce() {
        return isForce;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
