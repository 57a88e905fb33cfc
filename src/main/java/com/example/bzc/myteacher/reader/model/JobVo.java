/*
 * Serializable holder for a class reading task: ids, status, title, description, schedule start
 * and end, a progress text, a book count, an extend flag and the list of JobDetialVo for its
 * books. Each field has a plain getter and setter.
 */
package com.example.bzc.myteacher.reader.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A reading task of a class.
 */
public class JobVo implements Serializable {
    private int jobId;
    private int classJobIndex;
    /**
     * A bare int code that defaults to 0. No meanings are defined here.
     */
    private int status;
    private String title;
    private String description;
    private String scheduleStartTime;
    private String scheduleEndTime;
    /**
     * Kept as text. Nothing here parses it or checks it against the per-book process values.
     */
    private String progressPercentage;
    /**
     * Stored on its own. Nothing keeps it equal to detialVos.size().
     */
    private int bookCount;
    /**
     * Defaults to false and has a get-prefixed getter, so introspection sees the property extend.
     */
    private boolean extend;
    /**
     * Starts as an empty ArrayList, so getDetialVos returns a list with no null check needed. That
     * holds until setDetialVos is given null.
     */
    private List<JobDetialVo> detialVos = new ArrayList<>();

    public int getJobId() {
        return jobId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public int getClassJobIndex() {
        return classJobIndex;
    }

    public void setClassJobIndex(int classJobIndex) {
        this.classJobIndex = classJobIndex;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getScheduleStartTime() {
        return scheduleStartTime;
    }

    public void setScheduleStartTime(String scheduleStartTime) {
        this.scheduleStartTime = scheduleStartTime;
    }

    public String getScheduleEndTime() {
        return scheduleEndTime;
    }

    public void setScheduleEndTime(String scheduleEndTime) {
        this.scheduleEndTime = scheduleEndTime;
    }

    public String getProgressPercentage() {
        return progressPercentage;
    }

    public void setProgressPercentage(String progressPercentage) {
        this.progressPercentage = progressPercentage;
    }

    public int getBookCount() {
        return bookCount;
    }

    public void setBookCount(int bookCount) {
        this.bookCount = bookCount;
    }

    public boolean getExtend() {
        return extend;
    }

    public void setExtend(boolean extend) {
        this.extend = extend;
    }

    public List<JobDetialVo> getDetialVos() {
        return detialVos;
    }

    public void setDetialVos(List<JobDetialVo> detialVos) {
        this.detialVos = detialVos;
    }
}
