/*
 * Describes one rank by its id, name, experience figure and icon value, as a Serializable bean
 * with no logic.
 */
package com.example.bzc.myteacher.reader.model;

import java.io.Serializable;

/**
 * A rank of the ladder; experience is in units of ten thousand characters.
 */
public class RankVo implements Serializable {
    private int id;
    private String rankName;
    /**
     * Experience is an int, so it counts whole units only; a value of 3 means thirty thousand
     * characters.
     */
    private int experience;
    private String rankIcon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRankName() {
        return rankName;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public String getRankIcon() {
        return rankIcon;
    }

    public void setRankIcon(String rankIcon) {
        this.rankIcon = rankIcon;
    }
}
