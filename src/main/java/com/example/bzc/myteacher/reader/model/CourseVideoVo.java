/*
 * Serializable holder for one video's image, name, URL and intro, all strings that are null until
 * set. CourseVo holds a list of these in videos.
 */
package com.example.bzc.myteacher.reader.model;

import java.io.Serializable;

/**
 * One video of a course.
 */
public class CourseVideoVo implements Serializable {
    private String courseImg;
    private String videoName;
    private String courseUrl;
    private String videoIntro;

    public String getCourseImg() {
        return courseImg;
    }

    public void setCourseImg(String courseImg) {
        this.courseImg = courseImg;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getCourseUrl() {
        return courseUrl;
    }

    public void setCourseUrl(String courseUrl) {
        this.courseUrl = courseUrl;
    }

    public String getVideoIntro() {
        return videoIntro;
    }

    public void setVideoIntro(String videoIntro) {
        this.videoIntro = videoIntro;
    }
}
