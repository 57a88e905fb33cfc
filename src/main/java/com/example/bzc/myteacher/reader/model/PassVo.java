/*
 * Carries one pass as a plain Serializable bean: its id, name, reading note, two flags and four
 * int figures, each with a getter and setter and no logic between them.
 */
package com.example.bzc.myteacher.reader.model;

import java.io.Serializable;

/**
 * A pass (quiz) of a book and the user's best try.
 */
public class PassVo implements Serializable {
    /**
     * The id is a long, like the passId extra that PassDetailActivity reads and that
     * PaymentActivity sends when it creates an order.
     */
    private long id;
    private String passName;
    private String readExplain;
    /**
     * The flags and the int figures are primitives, so a bean that was never filled reads false
     * and 0, not null.
     */
    private boolean unlock;
    private boolean passKey;
    private int totalCount;
    private int accuracy;
    private int passTime;
    private int follow;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPassName() {
        return passName;
    }

    public void setPassName(String passName) {
        this.passName = passName;
    }

    public String getReadExplain() {
        return readExplain;
    }

    public void setReadExplain(String readExplain) {
        this.readExplain = readExplain;
    }

    public boolean getUnlock() {
        return unlock;
    }

    public void setUnlock(boolean unlock) {
        this.unlock = unlock;
    }

    public boolean getPassKey() {
        return passKey;
    }

    public void setPassKey(boolean passKey) {
        this.passKey = passKey;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public int getPassTime() {
        return passTime;
    }

    public void setPassTime(int passTime) {
        this.passTime = passTime;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }
}
