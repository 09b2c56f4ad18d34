/*
 * Mutable holder of a String key and two ints, price and order. The constructor takes them in the
 * order (key, price, order), and each value can be replaced through its setter afterwards.
 */
package com.wy.baihe.event;

public class ModEvent {
	private String mkey;
	private int mprice;
	

	public ModEvent(String mkey,int mprice, int morder) {
		super();
		this.mprice = mprice;
		this.morder = morder;
		this.mkey=mkey;
	}

	private int morder;

	public int getMprice() {
		return mprice;
	}

	public void setMprice(int mprice) {
		this.mprice = mprice;
	}

	public int getMorder() {
		return morder;
	}

	public void setMorder(int morder) {
		this.morder = morder;
	}

	public String getMkey() {
		return mkey;
	}

	public void setMkey(String mkey) {
		this.mkey = mkey;
	}

	
	
}
