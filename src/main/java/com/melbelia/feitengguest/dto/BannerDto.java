/*
 * Describes one banner: the picture and caption to show, and two values a tap may need, an id and
 * a url.
 */
package com.melbelia.feitengguest.dto;

/**
 * One banner; bannerType 2 opens H5 content fetched by id, any other type opens url.
 */
public class BannerDto {

    /**
     * Key for fetching the H5 content when bannerType is 2. As a long it stays 0 if the data omits
     * it.
     */
    private long id;
    private String title;
    private String imgUrl;
    private String url;
    /**
     * An int code. A missing value reads as 0, which is not 2, so it falls into the branch that
     * opens url.
     */
    private int bannerType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getBannerType() {
        return bannerType;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }
}
