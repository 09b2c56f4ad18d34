/*
 * Serializable holder of three strings, title, subtitle and addtime; addtime is kept as text, and
 * the class does no date parsing or checks.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Question and answer entry.
 */
public class Wenda implements Serializable {

    private static final long serialVersionUID = -506061546871245222L;

    /**
     * All three fields are null until their setters run.
     */
    private String title, subtitle, addtime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

}
