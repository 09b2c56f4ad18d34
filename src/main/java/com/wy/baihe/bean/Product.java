/*
 * Serializable product record that combines numeric ids, counts and prices with text details,
 * including two packed strings. The getters and setters store and return values unchanged and
 * never split pics or attrs. Callers must break those apart themselves. All text fields start
 * null, and the numbers start at zero.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Product. pics is "|"-separated picture URLs; attrs is "|"-separated "name,price,id" entries.
 */
public class Product implements Serializable {

    /**
     * This number is fixed so that serialized products remain readable. Changing it makes older
     * copies fail with InvalidClassException.
     */
    private static final long serialVersionUID = -3828374679709590857L;

    /**
     * Nine int fields, such as the ids, shenhe, iscang, num and sales, default to 0. No range or
     * sign is enforced on any of them.
     */
    private int id, pid, pkid, mid, shenhe, iscang, com, num, sales;
    /**
     * The prices and integral are doubles, so they can carry binary rounding error. For example,
     * 19.9 * 3 gives 59.699999999999996 rather than 59.7.
     */
    private double price, price2, price_y, integral;
    /**
     * date and time are separate strings and are not parsed here. pics and attrs keep their "|"
     * separators.
     */
    private String title, name, mdname, brand, model, pic, pics, attrs, date, time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getPkid() {
        return pkid;
    }

    public void setPkid(int pkid) {
        this.pkid = pkid;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public int getShenhe() {
        return shenhe;
    }

    public void setShenhe(int shenhe) {
        this.shenhe = shenhe;
    }

    public int getIscang() {
        return iscang;
    }

    public void setIscang(int iscang) {
        this.iscang = iscang;
    }

    public int getCom() {
        return com;
    }

    public void setCom(int com) {
        this.com = com;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice2() {
        return price2;
    }

    public void setPrice2(double price2) {
        this.price2 = price2;
    }

    public double getPrice_y() {
        return price_y;
    }

    public void setPrice_y(double price_y) {
        this.price_y = price_y;
    }

    public double getIntegral() {
        return integral;
    }

    public void setIntegral(double integral) {
        this.integral = integral;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMdname() {
        return mdname;
    }

    public void setMdname(String mdname) {
        this.mdname = mdname;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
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

    /**
     * Returned exactly as set. For example, "a.jpg|b.jpg" holds two picture URLs, and splitting
     * them is the caller's job.
     */
    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    /**
     * Each entry is "name,price,id". For example, "Red,12.5,3|Blue,13,4" holds two entries: Red at
     * 12.5 with id 3, and Blue at 13 with id 4.
     */
    public String getAttrs() {
        return attrs;
    }

    public void setAttrs(String attrs) {
        this.attrs = attrs;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
