/*
 * Serializable holder for a class entry's id, name and icon. The id is named classId here, whereas
 * ClassVo names its id field id.
 */
package com.example.bzc.myteacher.reader.model;

import java.io.Serializable;

/**
 * One of the user's classes on the home page.
 */
public class HomeClassVo implements Serializable {
    /**
     * An int that is 0 when never set. Nothing here keeps it equal to any ClassVo's id.
     */
    private int classId;
    private String className;
    private String classIcon;

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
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
}
