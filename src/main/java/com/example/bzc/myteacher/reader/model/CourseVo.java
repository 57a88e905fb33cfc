/*
 * Serializable holder for a course series: ids, cover, lecturer and avatar, name and intro, price,
 * a count, two flags and its list of CourseVideoVo. CourseAdapter shows coverUrl, seriesName and
 * lecturer. It passes id as the "courseId" extra to PlayerActivity.
 */
package com.example.bzc.myteacher.reader.model;

import java.io.Serializable;
import java.util.List;

/**
 * A video course series.
 */
public class CourseVo implements Serializable {
    /**
     * The value CourseAdapter puts under "courseId" when a row is tapped.
     */
    private int id;
    private int bookId;
    private String coverUrl;
    private String lecturer;
    private String seriesName;
    private String seriesIntro;
    /**
     * A double, so amounts such as 9.9 keep their fraction. It is 0.0 when unset.
     */
    private double salePrice;
    private int count;
    /**
     * Both flags default to false. Their getters use the get prefix, so introspection sees the
     * properties seriesExchange and seriesPay.
     */
    private boolean seriesExchange;
    private boolean seriesPay;
    private String lecturerAvatar;
    /**
     * Null until set; unlike JobVo's list, it gets no empty default. CourseVideoVo is Serializable
     * too, so the whole course serializes as long as the list implementation does.
     */
    private List<CourseVideoVo> videos;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getLecturer() {
        return lecturer;
    }

    public void setLecturer(String lecturer) {
        this.lecturer = lecturer;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getSeriesIntro() {
        return seriesIntro;
    }

    public void setSeriesIntro(String seriesIntro) {
        this.seriesIntro = seriesIntro;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean getSeriesExchange() {
        return seriesExchange;
    }

    public void setSeriesExchange(boolean seriesExchange) {
        this.seriesExchange = seriesExchange;
    }

    public boolean getSeriesPay() {
        return seriesPay;
    }

    public void setSeriesPay(boolean seriesPay) {
        this.seriesPay = seriesPay;
    }

    public String getLecturerAvatar() {
        return lecturerAvatar;
    }

    public void setLecturerAvatar(String lecturerAvatar) {
        this.lecturerAvatar = lecturerAvatar;
    }

    public List<CourseVideoVo> getVideos() {
        return videos;
    }

    public void setVideos(List<CourseVideoVo> videos) {
        this.videos = videos;
    }
}
