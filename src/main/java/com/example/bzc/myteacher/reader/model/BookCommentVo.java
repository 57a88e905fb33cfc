/*
 * Serializable holder for one comment: the comment id, the commenting user's id, name and photo,
 * the comment text, the rank value and icon, the praise count and a per-user praise flag. Each
 * field has a plain getter and setter.
 */
package com.example.bzc.myteacher.reader.model;

import java.io.Serializable;

/**
 * A comment on a book.
 */
public class BookCommentVo implements Serializable {
    /**
     * The property keeps this exact spelling, commendId, through its getter and setter. Any
     * mapping by name must use that key.
     */
    private long commendId;
    private long userId;
    private String userName;
    private String photo;
    private String comment;
    private String rankValue;
    private String rankIcon;
    /**
     * An int that is 0 until set. Nothing here keeps it in step with currentUserPraise.
     */
    private int praise;
    /**
     * Defaults to false. Its getter uses the get prefix, so introspection exposes it as the
     * property currentUserPraise.
     */
    private boolean currentUserPraise;

    public long getCommendId() {
        return commendId;
    }

    public void setCommendId(long commendId) {
        this.commendId = commendId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getRankValue() {
        return rankValue;
    }

    public void setRankValue(String rankValue) {
        this.rankValue = rankValue;
    }

    public String getRankIcon() {
        return rankIcon;
    }

    public void setRankIcon(String rankIcon) {
        this.rankIcon = rankIcon;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public boolean getCurrentUserPraise() {
        return currentUserPraise;
    }

    public void setCurrentUserPraise(boolean currentUserPraise) {
        this.currentUserPraise = currentUserPraise;
    }
}
