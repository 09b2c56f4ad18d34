/*
 * Serializable holder for ten String values named ccc01 to ccc10, each with its own getter and
 * setter. The values are independent: no method reads or writes more than one field, and nothing
 * checks their content.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

public class Yongjin implements Serializable {

    private static final long serialVersionUID = -9191377932200919338L;

    /**
     * The numbering is two-digit, so ccc10 is the tenth field and sorts after ccc09 as text. Every
     * field starts as null.
     */
    private String ccc01, ccc02, ccc03, ccc04, ccc05, ccc06, ccc07, ccc08, ccc09, ccc10;

    public String getCcc01() {
        return ccc01;
    }

    public void setCcc01(String ccc01) {
        this.ccc01 = ccc01;
    }

    public String getCcc02() {
        return ccc02;
    }

    public void setCcc02(String ccc02) {
        this.ccc02 = ccc02;
    }

    public String getCcc03() {
        return ccc03;
    }

    public void setCcc03(String ccc03) {
        this.ccc03 = ccc03;
    }

    public String getCcc04() {
        return ccc04;
    }

    public void setCcc04(String ccc04) {
        this.ccc04 = ccc04;
    }

    public String getCcc05() {
        return ccc05;
    }

    public void setCcc05(String ccc05) {
        this.ccc05 = ccc05;
    }

    public String getCcc06() {
        return ccc06;
    }

    public void setCcc06(String ccc06) {
        this.ccc06 = ccc06;
    }

    public String getCcc07() {
        return ccc07;
    }

    public void setCcc07(String ccc07) {
        this.ccc07 = ccc07;
    }

    public String getCcc08() {
        return ccc08;
    }

    public void setCcc08(String ccc08) {
        this.ccc08 = ccc08;
    }

    public String getCcc09() {
        return ccc09;
    }

    public void setCcc09(String ccc09) {
        this.ccc09 = ccc09;
    }

    public String getCcc10() {
        return ccc10;
    }

    /**
     * Accepts null or any text; a later call simply replaces the earlier value.
     */
    public void setCcc10(String ccc10) {
        this.ccc10 = ccc10;
    }

}
