/*
 * Serializable holder for a book's id, cover, name, star rating, count, text, country, author,
 * type, grade, class rank value and word amount. Each field has a plain getter and setter.
 * JobDetialVo carries one of these per task book.
 */
package com.example.bzc.myteacher.reader.model;

import java.io.Serializable;

/**
 * A book; words is in units of ten thousand characters.
 */
public class BookVo implements Serializable {
    /**
     * The book's id is named dataId here. JobDetialVo keeps its own bookId beside the nested
     * BookVo, and nothing ties the two.
     */
    private int dataId;
    private String coverUrl;
    private String bookName;
    /**
     * A float, so fractional ratings such as 4.5 keep their fraction. It is 0 when unset.
     */
    private float star;
    private int personDidTotalCount;
    private String content;
    private String country;
    private String author;
    private String bookType;
    private String recommendGrade;
    /**
     * The property keeps this exact spelling, classRankIng, through its getter and setter.
     */
    private int classRankIng;
    /**
     * A double so fractional amounts survive. For example, 1.5 stays 1.5 rather than being cut to
     * 1. It is 0.0 when unset.
     */
    private double words;

    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        this.star = star;
    }

    public int getPersonDidTotalCount() {
        return personDidTotalCount;
    }

    public void setPersonDidTotalCount(int personDidTotalCount) {
        this.personDidTotalCount = personDidTotalCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getBookType() {
        return bookType;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    public String getRecommendGrade() {
        return recommendGrade;
    }

    public void setRecommendGrade(String recommendGrade) {
        this.recommendGrade = recommendGrade;
    }

    public int getClassRankIng() {
        return classRankIng;
    }

    public void setClassRankIng(int classRankIng) {
        this.classRankIng = classRankIng;
    }

    public double getWords() {
        return words;
    }

    public void setWords(double words) {
        this.words = words;
    }
}
