/*
 * Serializable holder for the user's membership flag, an int type code and an expiry string. Each
 * has a plain getter and setter.
 */
package com.example.bzc.myteacher.reader.model;

import java.io.Serializable;

/**
 * The user's membership.
 */
public class MemberVo implements Serializable {
    private boolean member;
    private int memberType;
    /**
     * Kept as a string. Nothing here parses it or compares it with the current time.
     */
    private String expireTime;

    public boolean getMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }
}
