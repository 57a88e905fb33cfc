package com.example.bzc.myteacher.reader.model;

import java.io.Serializable;

/**
 * A row of either ranking, built on the client.
 */
public class HotVo implements Serializable {
    private String name;
    private double wordsNum;
    private String imgUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getWordsNum() {
        return wordsNum;
    }

    public void setWordsNum(double wordsNum) {
        this.wordsNum = wordsNum;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
