/*
 * Serializable record with int, double and String fields, each reached only through its own getter
 * and setter. Nothing is validated or computed, and unset fields keep the Java defaults (0, 0.0,
 * null).
 */
package com.wy.baihe.bean;

import java.io.Serializable;

public class Xiangmu implements Serializable {

    private static final long serialVersionUID = 6464950351495690796L;

    /**
     * Every int field starts at 0 and accepts any value, including negatives; for example,
     * setKucun(-1) is stored unchanged.
     */
    private int id, classid, flag, hit, shenhe, uid, quanzhong, kucun;
    /**
     * Held as a double, so a value like 19.9 is kept as the nearest binary fraction. Rounding for
     * display is left to the callers.
     */
    private double price;
    /**
     * addtime is plain text, not a date type, so no parsing or ordering by time happens here.
     */
    private String title, subtitle, addtime;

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

    public int getClassid() {
        return classid;
    }

    public void setClassid(int classid) {
        this.classid = classid;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getShenhe() {
        return shenhe;
    }

    public void setShenhe(int shenhe) {
        this.shenhe = shenhe;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getHit() {
        return hit;
    }

    public void setHit(int hit) {
        this.hit = hit;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getQuanzhong() {
        return quanzhong;
    }

    public void setQuanzhong(int quanzhong) {
        this.quanzhong = quanzhong;
    }

    public int getKucun() {
        return kucun;
    }

    public void setKucun(int kucun) {
        this.kucun = kucun;
    }

}
