/*
 * Mutable holder of a String key and two ints, price and order, set by the constructor as (key,
 * price, order). The address screens below post one with an empty key and 1, 1, and
 * AddressFragment reloads on any instance.
 */
package com.wy.baihe.event;

public class CateEvent {
	private String mkey;
	private int mprice;
	

	public CateEvent(String mkey,int mprice, int morder) {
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
