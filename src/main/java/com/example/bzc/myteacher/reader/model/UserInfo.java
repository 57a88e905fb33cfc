/*
 * Gathers the signed-in user's profile in one Serializable bean. Coded fields such as grade,
 * gender and school each sit beside a separate display string, and the pass, book and word totals
 * sit beside the location ids and the member flag. Nothing ties a code to its text, so a caller
 * that changes one must also set the other.
 */
package com.example.bzc.myteacher.reader.model;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user, as stored under "user_info".
 */
public class UserInfo implements Serializable {
    /**
     * gradeId and gradeValue are set independently; setGradeId does not refresh the shown grade
     * text.
     */
    private int gradeId;
    private String gradeValue;
    private String avatar;
    private String username;
    private String mobile;
    private int studentPassCount;
    private int studentBookCount;
    /**
     * The word total is a double while the pass and book totals are ints, so only the word total
     * can carry a fraction.
     */
    private double studentWordsCount;
    private String schoolValue;
    /**
     * The birthday stays a String; this class neither parses it nor checks its format.
     */
    private String birthday;
    private String genderValue;
    /**
     * Tag elements are untyped Objects, and getTags hands back the stored list itself, so changes
     * made to it show in this bean.
     */
    private List<Object> tags;
    /**
     * The province, city, area and school ids are primitive ints, so an unset id reads 0.
     */
    private int provinceId;
    private int cityId;
    private int areaId;
    private int schoolId;
    private int gender;
    /**
     * member reads false until it is set.
     */
    private boolean member;

    public int getGradeId() {
        return gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public String getGradeValue() {
        return gradeValue;
    }

    public void setGradeValue(String gradeValue) {
        this.gradeValue = gradeValue;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getStudentPassCount() {
        return studentPassCount;
    }

    public void setStudentPassCount(int studentPassCount) {
        this.studentPassCount = studentPassCount;
    }

    public int getStudentBookCount() {
        return studentBookCount;
    }

    public void setStudentBookCount(int studentBookCount) {
        this.studentBookCount = studentBookCount;
    }

    public double getStudentWordsCount() {
        return studentWordsCount;
    }

    public void setStudentWordsCount(double studentWordsCount) {
        this.studentWordsCount = studentWordsCount;
    }

    public String getSchoolValue() {
        return schoolValue;
    }

    public void setSchoolValue(String schoolValue) {
        this.schoolValue = schoolValue;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGenderValue() {
        return genderValue;
    }

    public void setGenderValue(String genderValue) {
        this.genderValue = genderValue;
    }

    public List<Object> getTags() {
        return tags;
    }

    public void setTags(List<Object> tags) {
        this.tags = tags;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public boolean getMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }
}
