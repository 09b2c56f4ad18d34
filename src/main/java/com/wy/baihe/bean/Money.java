/*
 * Holds a single mny value as a String, which stays null until set.
 */
package com.wy.baihe.bean;

public class Money {

	private String mny;

	public String getMny() {
		return mny;
	}

	public void setMny(String mny) {
		this.mny = mny;
	}
	
}
