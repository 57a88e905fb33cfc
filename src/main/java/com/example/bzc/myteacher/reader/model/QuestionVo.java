/*
 * Holds one question of a pass, with its text and its list of answer choices; each choice is a
 * nested OptionVo, and both are Serializable beans without logic.
 */
package com.example.bzc.myteacher.reader.model;

import java.io.Serializable;
import java.util.List;

/**
 * A question of a pass; it goes out without its answer.
 */
public class QuestionVo implements Serializable {
    /**
     * This id is what PassDetailActivity's feedBack sends as questionId for the page on show.
     */
    private int id;
    private String question;
    private List<OptionVo> options;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public List<OptionVo> getOptions() {
        return options;
    }

    public void setOptions(List<OptionVo> options) {
        this.options = options;
    }

    /**
     * One answer choice; checked is set on the client.
     */
    public static class OptionVo implements Serializable {
        private String option;
        /**
         * A newly made option has checked false until something sets it.
         */
        private boolean checked;

        public String getOption() {
            return option;
        }

        public void setOption(String option) {
            this.option = option;
        }

        public boolean getChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
