/*
 * Serializable holder for one car insurance product. Its getters and setters store and return the
 * id, title, summary and picture URL without any checks.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Car insurance product; pic is a full URL.
 */
public class Chexian implements Serializable {

    /**
     * This number is fixed so that serialized instances stay readable. Changing it makes earlier
     * streams fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 7459671235719589202L;

    /**
     * The id is 0 until setId is called, and the text fields are null until set.
     */
    private int id;
    private String title, summary, pic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

}
