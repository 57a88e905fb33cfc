/*
 * Serializable holder for a single question string, with a plain getter and setter.
 */
package com.example.bzc.myteacher.reader.model;

import java.io.Serializable;

/**
 * A question answered wrongly.
 */
public class ErrorQuestion implements Serializable {
    private String questionsValue;

    public String getQuestionsValue() {
        return questionsValue;
    }

    public void setQuestionsValue(String questionsValue) {
        this.questionsValue = questionsValue;
    }
}
