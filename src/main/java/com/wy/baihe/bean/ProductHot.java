/*
 * Serializable home-screen block with three class ids, three pictures, a title, a fenlei value and
 * a layout counter k. Accessors pass values through unchanged, and nothing here ties a picture to
 * a class id.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Home screen block of three products of one category; even or odd k picks the row layout.
 */
public class ProductHot implements Serializable {

    /**
     * This number is fixed so that serialized blocks stay readable across builds.
     */
    private static final long serialVersionUID = -7546942363919820996L;

    /**
     * Only the parity of k matters for the layout. For example, k = 4 (4 % 2 == 0) takes the even
     * layout, while k = 7 takes the odd one. An unset block has k = 0 and so counts as even.
     */
    private int classid1, classid2, classid3, fenlei, k;
    private String title, pic1, pic2, pic3;

    public int getClassid1() {
        return classid1;
    }

    public void setClassid1(int classid1) {
        this.classid1 = classid1;
    }

    public int getClassid2() {
        return classid2;
    }

    public void setClassid2(int classid2) {
        this.classid2 = classid2;
    }

    public int getClassid3() {
        return classid3;
    }

    public void setClassid3(int classid3) {
        this.classid3 = classid3;
    }

    public int getFenlei() {
        return fenlei;
    }

    public void setFenlei(int fenlei) {
        this.fenlei = fenlei;
    }

    /**
     * The stored k is returned unchanged. A caller testing parity with k % 2 == 1 would treat a
     * negative odd k as even, because -3 % 2 is -1 in Java.
     */
    public int getK() {
        return k;
    }

    public void setK(int k) {
        this.k = k;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

}
