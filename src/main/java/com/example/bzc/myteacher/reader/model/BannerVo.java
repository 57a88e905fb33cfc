/*
 * Plain serializable holder for a banner's id, image URL, link, title and release state, with a
 * getter and setter for each field and no logic.
 */
package com.example.bzc.myteacher.reader.model;

import java.io.Serializable;

/**
 * A home banner or a read-together entry.
 */
public class BannerVo implements Serializable {
    private int id;
    private String bannerUrl;
    private String link;
    private String title;
    /**
     * Defaults to false when never set. releaseTime stays a string and is not parsed here.
     */
    private boolean release;
    private String releaseTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The boolean is read through a get-prefixed getter, so bean introspection exposes it as the
     * property release.
     */
    public boolean getRelease() {
        return release;
    }

    public void setRelease(boolean release) {
        this.release = release;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }
}
