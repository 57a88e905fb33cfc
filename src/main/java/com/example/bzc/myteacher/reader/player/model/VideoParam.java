package com.example.bzc.myteacher.reader.player.model;

import java.io.Serializable;

/**
 * What the player shows of one video.
 */
public class VideoParam implements Serializable {
    private String coverUrl;
    private String videoName;
    private String videoUrl;
    private String videoIntro;

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoIntro() {
        return videoIntro;
    }

    public void setVideoIntro(String videoIntro) {
        this.videoIntro = videoIntro;
    }
}
