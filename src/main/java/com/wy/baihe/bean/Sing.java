/*
 * Serializable category tile holding an id, a name and a picture value, all stored and returned
 * unchanged by its accessors.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Category shown on the categories tab.
 */
public class Sing implements Serializable {

    /**
     * This number is fixed so that serialized categories deserialize across builds.
     */
    private static final long serialVersionUID = 6556446689746009462L;

    private int id;
    private String name, pic;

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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

}
