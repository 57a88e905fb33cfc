/*
 * Serializable holder for one class ranking entry. HotVo.fromClasses copies className,
 * classReadWord and classIcon into a HotVo row's name, wordsNum and imgUrl.
 */
package com.example.bzc.myteacher.reader.model;

import java.io.Serializable;

/**
 * A class in the class ranking.
 */
public class HotClassVo implements Serializable {
    private String className;
    /**
     * A double, so fractional totals pass unchanged into HotVo.wordsNum.
     */
    private double classReadWord;
    private String classIcon;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public double getClassReadWord() {
        return classReadWord;
    }

    public void setClassReadWord(double classReadWord) {
        this.classReadWord = classReadWord;
    }

    public String getClassIcon() {
        return classIcon;
    }

    public void setClassIcon(String classIcon) {
        this.classIcon = classIcon;
    }
}
