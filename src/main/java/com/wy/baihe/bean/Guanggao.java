/*
 * Carries one ad order between screens: counters and ids as ints, the two prices as doubles,
 * descriptive and time values as strings, and a list of Youhui entries. The accessors store and
 * return values unchanged and run no checks. The list is the only field that starts non-null.
 * Every String starts null and every number starts at zero until a setter runs.
 */
package com.wy.baihe.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Ad order. youhui starts empty so callers can read its size before the server fills it.
 */
public class Guanggao implements Serializable {

    /**
     * This number is fixed so that a serialized order stays readable. Changing it makes older
     * copies fail with InvalidClassException.
     */
    private static final long serialVersionUID = 5481407794407684823L;

    /**
     * These ints default to 0, so an order built but not yet filled reports id 0 and hit 0.
     */
    private int id, flag, ywyuid, hit;
    /**
     * The prices are doubles, so sums of them can carry binary rounding error. For example, 0.1 +
     * 0.2 gives 0.30000000000000004.
     */
    private double hbprice, adprice;
    /**
     * The list is created per instance, so two orders never share it unless a caller passes the
     * same list to both setters.
     */
    private List<Youhui> youhui = new ArrayList<Youhui>();
    /**
     * Times, distance (juli) and state are all kept as strings. Nothing here parses or orders
     * them, so comparing addtime values is plain text comparison unless the caller parses them.
     */
    private String content, adtitle, adtype, state, ordernum, pic, adarea, addtime, adggfl, admi, adtime, juli;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getYwyuid() {
        return ywyuid;
    }

    public void setYwyuid(int ywyuid) {
        this.ywyuid = ywyuid;
    }

    public int getHit() {
        return hit;
    }

    public void setHit(int hit) {
        this.hit = hit;
    }

    public double getHbprice() {
        return hbprice;
    }

    public void setHbprice(double hbprice) {
        this.hbprice = hbprice;
    }

    public double getAdprice() {
        return adprice;
    }

    public void setAdprice(double adprice) {
        this.adprice = adprice;
    }

    /**
     * This returns the stored list itself, not a copy. Adding to the result changes this order's
     * list.
     */
    public List<Youhui> getYouhui() {
        return youhui;
    }

    /**
     * The given reference is stored as is. setYouhui(null) replaces the starting empty list, after
     * which getYouhui returns null and a size() call on it throws NullPointerException.
     */
    public void setYouhui(List<Youhui> youhui) {
        this.youhui = youhui;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAdtitle() {
        return adtitle;
    }

    public void setAdtitle(String adtitle) {
        this.adtitle = adtitle;
    }

    public String getAdtype() {
        return adtype;
    }

    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getAdarea() {
        return adarea;
    }

    public void setAdarea(String adarea) {
        this.adarea = adarea;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getAdggfl() {
        return adggfl;
    }

    public void setAdggfl(String adggfl) {
        this.adggfl = adggfl;
    }

    public String getAdmi() {
        return admi;
    }

    public void setAdmi(String admi) {
        this.admi = admi;
    }

    public String getAdtime() {
        return adtime;
    }

    public void setAdtime(String adtime) {
        this.adtime = adtime;
    }

    public String getJuli() {
        return juli;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }

}
