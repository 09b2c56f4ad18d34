/*
 * Serializable holder of five string fields (pname, model, pic, dlname, lname); every accessor
 * only reads or writes its field, and each field is null until set.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Product picked for one slot of a package order.
 */
public class TcProduct implements Serializable {

    /**
     * A fixed serialVersionUID keeps the serialized form readable across compatible changes to the
     * fields.
     */
    private static final long serialVersionUID = -1393478119729560025L;

    private String pname, model, pic, dlname, lname;

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getDlname() {
        return dlname;
    }

    public void setDlname(String dlname) {
        this.dlname = dlname;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

}
