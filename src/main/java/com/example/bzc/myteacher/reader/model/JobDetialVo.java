/*
 * Serializable holder joining a task book's id, its nested BookVo and a progress value. JobVo
 * keeps a list of these.
 */
package com.example.bzc.myteacher.reader.model;

import java.io.Serializable;

/**
 * A book of a task and the user's progress in it (0..1).
 */
public class JobDetialVo implements Serializable {
    private int bookId;
    private BookVo book;
    /**
     * A double that nothing here clamps or checks. Any value set is stored as given.
     */
    private double process;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public BookVo getBook() {
        return book;
    }

    public void setBook(BookVo book) {
        this.book = book;
    }

    public double getProcess() {
        return process;
    }

    public void setProcess(double process) {
        this.process = process;
    }
}
