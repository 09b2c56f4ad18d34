/*
 * Holds shop-wide settings as plain strings: the app URL, contact channels, return URL, ticket and
 * days values, twenty-one ad* and fifteen aad* picture slots, and two pairs of ad link and type
 * strings. Each value is only stored and returned through its getter and setter. Nothing here
 * parses, splits, trims or checks a value. Splitting the "|"-separated lists and matching their
 * entries to pictures is left to whoever reads the object. Being Serializable lets the loaded
 * settings be passed or stored as one unit.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Shop settings loaded at start: contact details, ad pictures (ad*, aad*) and their
 * links and types (adurl, adtype, "|"-separated).
 */
public class Config implements Serializable {

    /**
     * This number is fixed so that a stored Config stays readable. Changing it makes earlier
     * serialized copies fail with InvalidClassException.
     */
    private static final long serialVersionUID = 158092847045414605L;

    /**
     * All forty-seven settings share this one declaration, and every one is a String. A new
     * setting needs a field here plus its own getter and setter. A setting the server never filled
     * reads as null, not as an empty string, so callers must handle null before using it.
     */
    private String appurl, phone, qq, weixin, returnurl, ticket, days, ad1, ad2, ad3, ad4, ad5, ad6, ad7, ad8, ad9, ad10, ad11, ad12, ad13, ad14, ad15, ad16, ad17, ad18, ad19, ad20, ad21, adurl, adtype, aad1, aad2, aad3, aad4, aad5, aad6, aad7, aad8, aad9, aad10, aad11, aad12, aad13, aad14, aad15, adtype2, adurl2;

    public String getAppurl() {
        return appurl;
    }

    public void setAppurl(String appurl) {
        this.appurl = appurl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getReturnurl() {
        return returnurl;
    }

    public void setReturnurl(String returnurl) {
        this.returnurl = returnurl;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    /**
     * days is kept as text, not as a number. Any arithmetic on it needs parsing by the caller, who
     * must also handle null or non-numeric text.
     */
    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    /**
     * ad1 to ad21 each hold one picture value. Each getter returns exactly what was set, or null
     * for a slot that was never filled.
     */
    public String getAd1() {
        return ad1;
    }

    public void setAd1(String ad1) {
        this.ad1 = ad1;
    }

    public String getAd2() {
        return ad2;
    }

    public void setAd2(String ad2) {
        this.ad2 = ad2;
    }

    public String getAd3() {
        return ad3;
    }

    public void setAd3(String ad3) {
        this.ad3 = ad3;
    }

    public String getAd4() {
        return ad4;
    }

    public void setAd4(String ad4) {
        this.ad4 = ad4;
    }

    public String getAd5() {
        return ad5;
    }

    public void setAd5(String ad5) {
        this.ad5 = ad5;
    }

    public String getAd6() {
        return ad6;
    }

    public void setAd6(String ad6) {
        this.ad6 = ad6;
    }

    public String getAd7() {
        return ad7;
    }

    public void setAd7(String ad7) {
        this.ad7 = ad7;
    }

    public String getAd8() {
        return ad8;
    }

    public void setAd8(String ad8) {
        this.ad8 = ad8;
    }

    public String getAd9() {
        return ad9;
    }

    public void setAd9(String ad9) {
        this.ad9 = ad9;
    }

    public String getAd10() {
        return ad10;
    }

    public void setAd10(String ad10) {
        this.ad10 = ad10;
    }

    public String getAd11() {
        return ad11;
    }

    public void setAd11(String ad11) {
        this.ad11 = ad11;
    }

    public String getAd12() {
        return ad12;
    }

    public void setAd12(String ad12) {
        this.ad12 = ad12;
    }

    public String getAd13() {
        return ad13;
    }

    public void setAd13(String ad13) {
        this.ad13 = ad13;
    }

    public String getAd14() {
        return ad14;
    }

    public void setAd14(String ad14) {
        this.ad14 = ad14;
    }

    public String getAd15() {
        return ad15;
    }

    public void setAd15(String ad15) {
        this.ad15 = ad15;
    }

    public String getAd16() {
        return ad16;
    }

    public void setAd16(String ad16) {
        this.ad16 = ad16;
    }

    public String getAd17() {
        return ad17;
    }

    public void setAd17(String ad17) {
        this.ad17 = ad17;
    }

    public String getAd18() {
        return ad18;
    }

    public void setAd18(String ad18) {
        this.ad18 = ad18;
    }

    public String getAd19() {
        return ad19;
    }

    public void setAd19(String ad19) {
        this.ad19 = ad19;
    }

    public String getAd20() {
        return ad20;
    }

    public void setAd20(String ad20) {
        this.ad20 = ad20;
    }

    public String getAd21() {
        return ad21;
    }

    public void setAd21(String ad21) {
        this.ad21 = ad21;
    }

    /**
     * adurl is returned with its "|" separators intact. For example, a value "x|y|z" carries three
     * entries, and turning it into a list is the caller's job.
     */
    public String getAdurl() {
        return adurl;
    }

    public void setAdurl(String adurl) {
        this.adurl = adurl;
    }

    /**
     * adtype uses the same "|"-separated form as adurl and is returned as set, with no check that
     * both hold the same number of entries.
     */
    public String getAdtype() {
        return adtype;
    }

    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }

    /**
     * aad1 to aad15 form a second, separate group of picture slots. Like the ad* slots, each is
     * null until set.
     */
    public String getAad1() {
        return aad1;
    }

    public void setAad1(String aad1) {
        this.aad1 = aad1;
    }

    public String getAad2() {
        return aad2;
    }

    public void setAad2(String aad2) {
        this.aad2 = aad2;
    }

    public String getAad3() {
        return aad3;
    }

    public void setAad3(String aad3) {
        this.aad3 = aad3;
    }

    public String getAad4() {
        return aad4;
    }

    public void setAad4(String aad4) {
        this.aad4 = aad4;
    }

    public String getAad5() {
        return aad5;
    }

    public void setAad5(String aad5) {
        this.aad5 = aad5;
    }

    public String getAad6() {
        return aad6;
    }

    public void setAad6(String aad6) {
        this.aad6 = aad6;
    }

    public String getAad7() {
        return aad7;
    }

    public void setAad7(String aad7) {
        this.aad7 = aad7;
    }

    public String getAad8() {
        return aad8;
    }

    public void setAad8(String aad8) {
        this.aad8 = aad8;
    }

    public String getAad9() {
        return aad9;
    }

    public void setAad9(String aad9) {
        this.aad9 = aad9;
    }

    public String getAad10() {
        return aad10;
    }

    public void setAad10(String aad10) {
        this.aad10 = aad10;
    }

    public String getAad11() {
        return aad11;
    }

    public void setAad11(String aad11) {
        this.aad11 = aad11;
    }

    public String getAad12() {
        return aad12;
    }

    public void setAad12(String aad12) {
        this.aad12 = aad12;
    }

    public String getAad13() {
        return aad13;
    }

    public void setAad13(String aad13) {
        this.aad13 = aad13;
    }

    public String getAad14() {
        return aad14;
    }

    public void setAad14(String aad14) {
        this.aad14 = aad14;
    }

    public String getAad15() {
        return aad15;
    }

    public void setAad15(String aad15) {
        this.aad15 = aad15;
    }

    /**
     * adtype2 and adurl2 are stored apart from adtype and adurl. Nothing in this class ties them
     * to the aad* slots.
     */
    public String getAdtype2() {
        return adtype2;
    }

    public void setAdtype2(String adtype2) {
        this.adtype2 = adtype2;
    }

    public String getAdurl2() {
        return adurl2;
    }

    public void setAdurl2(String adurl2) {
        this.adurl2 = adurl2;
    }

}
