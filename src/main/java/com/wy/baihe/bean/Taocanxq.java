/*
 * Serializable row of a package. The int lid decides the row's kind: a non-zero lid makes it a
 * header titled by lname, and 0 makes it a product slot filled from title, title_fu, pic, ptitle,
 * bname and model. The accessors store values unchanged, so the fields that apply depend on lid.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * One row of a package: a non-zero lid makes it a section header (lname), 0 a product slot.
 */
public class Taocanxq implements Serializable {

    /**
     * This number is fixed so that serialized package rows remain readable.
     */
    private static final long serialVersionUID = -2572024171614735723L;

    /**
     * A new row has lid 0, so until setLid is called it counts as a product slot. For example, lid
     * = 5 makes it a header and lid = 0 a product. tid is a plain int with no check.
     */
    private int id, tid, lid;
    private String title, title_fu, lname, pic, ptitle, bname, model;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    /**
     * Callers should test lid != 0 rather than lid > 0. A negative lid is also non-zero and so is
     * also a header.
     */
    public int getLid() {
        return lid;
    }

    public void setLid(int lid) {
        this.lid = lid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_fu() {
        return title_fu;
    }

    public void setTitle_fu(String title_fu) {
        this.title_fu = title_fu;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPtitle() {
        return ptitle;
    }

    public void setPtitle(String ptitle) {
        this.ptitle = ptitle;
    }

    public String getBname() {
        return bname;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

}
