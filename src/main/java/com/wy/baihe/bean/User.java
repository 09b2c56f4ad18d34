/*
 * Serializable data holder for one user record: an int id, ten more int values and a long run of
 * String values, each with a plain getter and setter. No method reads or changes any field but its
 * own, so the fields share no state and may be set in any order. Nothing is validated or derived.
 * A getter returns exactly what the last setter stored, or the Java default (0 or null) if no
 * setter ran.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Serializable works for the whole object because every instance field is an int or a String, and
 * both serialize by value.
 */
public class User implements Serializable {

    /**
     * Fixed version id that Java serialization checks on read. Keeping it unchanged lets data
     * written by earlier builds of this class still load after compatible edits; changing it makes
     * such data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -5974391334246737474L;

    /**
     * Each of these is a plain int that starts at 0 until set. No range is enforced, so negative
     * or very large values are stored as given.
     */
    private int id, type, isggt, isggz, isywy, iscz, mendianid, ordernum01, ordernum02, ordernum03, zscore;
    /**
     * Every field in this declaration is a String that starts as null. The bean does no trimming,
     * parsing or format check, so callers that treat any of them as a number or date must handle
     * null and bad text themselves.
     */
    private String eno, img, moneys, bgimgurl, name, uid, em, days, company,
            address, xianlu, czname, czpic, ctpic, uname, shenfenno, realname, telywy, jiegou, company2, address2, uname2, tel2, tel, telcz, bank, banknum, idnumber, cardname, ph, pic,
            ggtpic, ggzpic, ywypic, czmsg, ggtmsg, ggzmsg, ywymsg, ordernums;

    /**
     * Returns 0 for an object whose setId was never called, so an unset id cannot be told apart
     * from an explicit id of 0.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEm() {
        return em;
    }

    public void setEm(String em) {
        this.em = em;
    }

    public String getPh() {
        return ph;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Returned as text exactly as it was set; any arithmetic on it needs parsing by the caller.
     */
    public String getMoneys() {
        return moneys;
    }

    public void setMoneys(String moneys) {
        this.moneys = moneys;
    }

    public String getBgimgurl() {
        return bgimgurl;
    }

    public void setBgimgurl(String bgimgurl) {
        this.bgimgurl = bgimgurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public int getMendianid() {
        return mendianid;
    }

    public void setMendianid(int mendianid) {
        this.mendianid = mendianid;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    /**
     * Type is a free int: the bean defines no set of allowed values, so any check belongs to the
     * callers.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getShenfenno() {
        return shenfenno;
    }

    public void setShenfenno(String shenfenno) {
        this.shenfenno = shenfenno;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    /**
     * Like the other is-prefixed fields, this is an int rather than a boolean, so it can hold any
     * value, not only 0 and 1.
     */
    public int getIsggt() {
        return isggt;
    }

    public void setIsggt(int isggt) {
        this.isggt = isggt;
    }

    public int getIsggz() {
        return isggz;
    }

    public void setIsggz(int isggz) {
        this.isggz = isggz;
    }

    public int getIsywy() {
        return isywy;
    }

    public void setIsywy(int isywy) {
        this.isywy = isywy;
    }

    public String getGgtpic() {
        return ggtpic;
    }

    public void setGgtpic(String ggtpic) {
        this.ggtpic = ggtpic;
    }

    public String getGgzpic() {
        return ggzpic;
    }

    public void setGgzpic(String ggzpic) {
        this.ggzpic = ggzpic;
    }

    public String getYwypic() {
        return ywypic;
    }

    public void setYwypic(String ywypic) {
        this.ywypic = ywypic;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getEno() {
        return eno;
    }

    public void setEno(String eno) {
        this.eno = eno;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getCompany2() {
        return company2;
    }

    public void setCompany2(String company2) {
        this.company2 = company2;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getUname2() {
        return uname2;
    }

    public void setUname2(String uname2) {
        this.uname2 = uname2;
    }

    public String getTel2() {
        return tel2;
    }

    public void setTel2(String tel2) {
        this.tel2 = tel2;
    }

    public String getTelywy() {
        return telywy;
    }

    public void setTelywy(String telywy) {
        this.telywy = telywy;
    }

    public String getTelcz() {
        return telcz;
    }

    public void setTelcz(String telcz) {
        this.telcz = telcz;
    }

    public String getCzname() {
        return czname;
    }

    public void setCzname(String czname) {
        this.czname = czname;
    }

    public String getXianlu() {
        return xianlu;
    }

    public void setXianlu(String xianlu) {
        this.xianlu = xianlu;
    }

    public String getCzpic() {
        return czpic;
    }

    public void setCzpic(String czpic) {
        this.czpic = czpic;
    }

    public String getJiegou() {
        return jiegou;
    }

    public void setJiegou(String jiegou) {
        this.jiegou = jiegou;
    }

    /**
     * Handled the same way as getIsggt: no mapping to true or false happens here.
     */
    public int getIscz() {
        return iscz;
    }

    public void setIscz(int iscz) {
        this.iscz = iscz;
    }

    public String getGgtmsg() {
        return ggtmsg;
    }

    public void setGgtmsg(String ggtmsg) {
        this.ggtmsg = ggtmsg;
    }

    public String getGgzmsg() {
        return ggzmsg;
    }

    public void setGgzmsg(String ggzmsg) {
        this.ggzmsg = ggzmsg;
    }

    public String getYwymsg() {
        return ywymsg;
    }

    public void setYwymsg(String ywymsg) {
        this.ywymsg = ywymsg;
    }

    public String getCzmsg() {
        return czmsg;
    }

    public void setCzmsg(String czmsg) {
        this.czmsg = czmsg;
    }

    /**
     * This value is a String and is kept apart from ordernum01 to ordernum03, which are ints.
     * Nothing in the bean keeps the two in agreement.
     */
    public String getOrdernums() {
        return ordernums;
    }

    public void setOrdernums(String ordernums) {
        this.ordernums = ordernums;
    }

    public String getCtpic() {
        return ctpic;
    }

    public void setCtpic(String ctpic) {
        this.ctpic = ctpic;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBanknum() {
        return banknum;
    }

    public void setBanknum(String banknum) {
        this.banknum = banknum;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public void setIdnumber(String idnumber) {
        this.idnumber = idnumber;
    }

    public String getCardname() {
        return cardname;
    }

    public void setCardname(String cardname) {
        this.cardname = cardname;
    }

    /**
     * The three numbered counters are independent; setting one leaves the other two unchanged.
     */
    public int getOrdernum01() {
        return ordernum01;
    }

    public void setOrdernum01(int ordernum01) {
        this.ordernum01 = ordernum01;
    }

    public int getOrdernum02() {
        return ordernum02;
    }

    public void setOrdernum02(int ordernum02) {
        this.ordernum02 = ordernum02;
    }

    public int getOrdernum03() {
        return ordernum03;
    }

    public void setOrdernum03(int ordernum03) {
        this.ordernum03 = ordernum03;
    }

    /**
     * Starts at 0 and has no bounds, so any int a setter passes is returned as is.
     */
    public int getZscore() {
        return zscore;
    }

    public void setZscore(int zscore) {
        this.zscore = zscore;
    }
}
