/*
 * Serializable holder for one reader ranking entry. HotVo.fromMasters copies name, readWords and
 * avatar into a HotVo row's name, wordsNum and imgUrl.
 */
package com.example.bzc.myteacher.reader.model;

import java.io.Serializable;

/**
 * A reader in the reader ranking.
 */
public class MasterVo implements Serializable {
    private String name;
    /**
     * A double, so fractional totals pass unchanged into HotVo.wordsNum.
     */
    private double readWords;
    private String avatar;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getReadWords() {
        return readWords;
    }

    public void setReadWords(double readWords) {
        this.readWords = readWords;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
