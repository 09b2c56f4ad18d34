/*
 * Serializable holder with getters and setters for an address record's id, contact name, mobile
 * and two address texts. Nothing here checks or combines them.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Delivery address of the signed-in user.
 */
public class Address implements Serializable {

    private static final long serialVersionUID = -7553507098585928485L;

    private int id;
    /**
     * address and address2 are kept as separate strings and are never joined here.
     */
    private String uname, mobile, address, address2;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

}
