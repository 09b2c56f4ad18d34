/*
 * Serializable knowledge article record carrying only an id and a title through plain accessors.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Knowledge article.
 */
public class Knowledge implements Serializable {

    /**
     * Changing this number breaks reading previously serialized articles.
     */
    private static final long serialVersionUID = 7719751610558938745L;

    private int id;
    private String title;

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

}
