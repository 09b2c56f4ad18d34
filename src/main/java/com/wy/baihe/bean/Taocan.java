/*
 * Serializable package deal of a store. It holds an id and six text fields, including two prices
 * kept as strings. The accessors store values unchanged. Nothing here converts the prices, so any
 * sum or comparison must parse them.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Package deal of a store.
 */
public class Taocan implements Serializable {

    /**
     * This number is fixed so that serialized packages stay readable after rebuilds.
     */
    private static final long serialVersionUID = -6890707648131396650L;

    private int id;
    /**
     * price1 and toilet_price are strings. Comparing "9" and "10" as text puts "10" first, so a
     * numeric comparison needs parsing, with null and bad input handled.
     */
    private String name, price1, toilet_price, banner, pic, beizhu;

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

    public String getPrice1() {
        return price1;
    }

    public void setPrice1(String price1) {
        this.price1 = price1;
    }

    public String getToilet_price() {
        return toilet_price;
    }

    public void setToilet_price(String toilet_price) {
        this.toilet_price = toilet_price;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

}
