/*
 * Serializable points-history row: an int flag for the direction, an int score, and a type and
 * time kept as text.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * One points record; flag 1 is points earned, 2 points spent.
 */
public class Integral implements Serializable {

    private static final long serialVersionUID = -6907145164057095462L;

    /**
     * Only the meanings of flags 1 and 2 are given. Any other value passes through the setter
     * unchanged and unchecked. score is stored as is, with no sign tied to flag.
     */
    private int flag, score;
    private String type, addtime;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

}
