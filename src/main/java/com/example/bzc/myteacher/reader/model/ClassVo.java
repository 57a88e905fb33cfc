/*
 * Serializable holder for a class's id, name, icon and announcement, its student count, an
 * average-read text, and its teacher's name, avatar and intro. Each field has a plain getter and
 * setter and no logic.
 */
package com.example.bzc.myteacher.reader.model;

import java.io.Serializable;

/**
 * A class.
 */
public class ClassVo implements Serializable {
    private int id;
    private String className;
    private String classIcon;
    private String announce;
    /**
     * An int that reads 0 when the value was never set, which cannot be told apart from an empty
     * class.
     */
    private int studentCount;
    /**
     * Already text, not a number. Nothing here formats, parses or recomputes it.
     */
    private String avgReadWordsText;
    /**
     * The teacher's details sit flat on the class rather than in a nested object. Each one is null
     * when unset.
     */
    private String teacherName;
    private String teacherAvatar;
    private String teacherIntro;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassIcon() {
        return classIcon;
    }

    public void setClassIcon(String classIcon) {
        this.classIcon = classIcon;
    }

    public String getAnnounce() {
        return announce;
    }

    public void setAnnounce(String announce) {
        this.announce = announce;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public void setStudentCount(int studentCount) {
        this.studentCount = studentCount;
    }

    public String getAvgReadWordsText() {
        return avgReadWordsText;
    }

    public void setAvgReadWordsText(String avgReadWordsText) {
        this.avgReadWordsText = avgReadWordsText;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherAvatar() {
        return teacherAvatar;
    }

    public void setTeacherAvatar(String teacherAvatar) {
        this.teacherAvatar = teacherAvatar;
    }

    public String getTeacherIntro() {
        return teacherIntro;
    }

    public void setTeacherIntro(String teacherIntro) {
        this.teacherIntro = teacherIntro;
    }
}
