/*
 * Serializable holder pairing a grade's int id with its display name, with a plain getter and
 * setter for each.
 */
package com.example.bzc.myteacher.reader.model;

import java.io.Serializable;

/**
 * A school grade.
 */
public class Grade implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
