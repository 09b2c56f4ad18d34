/*
 * Serializable holder for one package order: plain getters and setters over an int id, an int ywc,
 * a double total allprice, six string fields and the list of chosen TcProduct entries, with no
 * checks or derived values.
 */
package com.wy.baihe.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Package order; products are the products picked for its slots.
 */
public class TcOrders implements Serializable {

    /**
     * An explicit serialVersionUID stops Java serialization from deriving one from the class
     * layout, so streams written before a compatible field change still read back.
     */
    private static final long serialVersionUID = 7691837543905295158L;

    private int id, ywc;
    private double allprice;
    private String ordernum, tatitle, mdname, orderstate, tapic, mdpic;
    /**
     * setProducts stores the caller's list itself, not a copy, so later changes to that list show
     * through getProducts; the field is null until set.
     */
    private List<TcProduct> products;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getYwc() {
        return ywc;
    }

    public void setYwc(int ywc) {
        this.ywc = ywc;
    }

    public double getAllprice() {
        return allprice;
    }

    public void setAllprice(double allprice) {
        this.allprice = allprice;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public String getTatitle() {
        return tatitle;
    }

    public void setTatitle(String tatitle) {
        this.tatitle = tatitle;
    }

    public String getMdname() {
        return mdname;
    }

    public void setMdname(String mdname) {
        this.mdname = mdname;
    }

    public String getOrderstate() {
        return orderstate;
    }

    public void setOrderstate(String orderstate) {
        this.orderstate = orderstate;
    }

    public String getTapic() {
        return tapic;
    }

    public void setTapic(String tapic) {
        this.tapic = tapic;
    }

    public String getMdpic() {
        return mdpic;
    }

    public void setMdpic(String mdpic) {
        this.mdpic = mdpic;
    }

    public List<TcProduct> getProducts() {
        return products;
    }

    public void setProducts(List<TcProduct> products) {
        this.products = products;
    }

}
