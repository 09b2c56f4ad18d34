/*
 * Carries one store's details: an id and an int iscang, twelve text fields, and a list of Xiangmu
 * entries. The accessors pass values through unchanged. The Xiangmu list is the only field that
 * starts non-null. All text fields start null, and the ints start at 0.
 */
package com.wy.baihe.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Store. weizhi is "lat,lng"; xiangmus starts empty so callers can addAll it as is.
 */
public class Mendian implements Serializable {

    /**
     * This number is fixed so that serialized stores remain readable. Changing it makes older
     * copies fail to load.
     */
    private static final long serialVersionUID = 1150839691789098209L;

    /**
     * iscang is a plain int with no allowed range enforced here. A store that is never set reports
     * 0.
     */
    private int id, iscang;
    /**
     * The list is made per instance, so stores do not share it. A caller can call addAll on it
     * right after construction.
     */
    private List<Xiangmu> xiangmus = new ArrayList<Xiangmu>();
    /**
     * weizhi holds both coordinates in one string. For example, "30.5,114.3" splits at the comma
     * into latitude 30.5 and longitude 114.3. gongli and yytime are also text and are not parsed
     * here.
     */
    private String title, weizhi, tpic1, tpic2, tpic3, pic, tel, address, biaoqian, gongli, xiangmu, yytime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIscang() {
        return iscang;
    }

    public void setIscang(int iscang) {
        this.iscang = iscang;
    }

    /**
     * This returns the stored list itself, so changes the caller makes to it show up in this
     * store.
     */
    public List<Xiangmu> getXiangmus() {
        return xiangmus;
    }

    /**
     * The reference is kept as given. Passing null replaces the starting empty list, and later
     * addAll calls on getXiangmus() then throw NullPointerException.
     */
    public void setXiangmus(List<Xiangmu> xiangmus) {
        this.xiangmus = xiangmus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWeizhi() {
        return weizhi;
    }

    public void setWeizhi(String weizhi) {
        this.weizhi = weizhi;
    }

    public String getTpic1() {
        return tpic1;
    }

    public void setTpic1(String tpic1) {
        this.tpic1 = tpic1;
    }

    public String getTpic2() {
        return tpic2;
    }

    public void setTpic2(String tpic2) {
        this.tpic2 = tpic2;
    }

    public String getTpic3() {
        return tpic3;
    }

    public void setTpic3(String tpic3) {
        this.tpic3 = tpic3;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBiaoqian() {
        return biaoqian;
    }

    public void setBiaoqian(String biaoqian) {
        this.biaoqian = biaoqian;
    }

    public String getGongli() {
        return gongli;
    }

    public void setGongli(String gongli) {
        this.gongli = gongli;
    }

    public String getXiangmu() {
        return xiangmu;
    }

    public void setXiangmu(String xiangmu) {
        this.xiangmu = xiangmu;
    }

    public String getYytime() {
        return yytime;
    }

    public void setYytime(String yytime) {
        this.yytime = yytime;
    }

}
