/*
 * Data holder for one banner, with a getter and a setter for each of its four fields.
 */
package com.gb.meltetia.general.bannerConfig;

/**
 * One banner of api/Banner/List: its picture, title, and where a tap leads (linkUrl, by
 * linkType).
 */
public class BannerData {
    private String imgUrl;
    private String title;
    /**
     * BannerClick2JumpUtils opens this link in a web page when it is non-empty. A null or empty
     * link makes the banner do nothing on tap.
     */
    private String linkUrl;
    private int linkType;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }
}
