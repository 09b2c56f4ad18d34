/*
 * Mutable pair of ints, mcid and morder. The constructor takes mcid first and morder second.
 */
package com.wy.baihe.event;

public class ShopEvent {
	private int morder;
	private int mcid;
	

	

	public ShopEvent(int mcid,int morder) {
		super();
		this.mcid=mcid;
		this.morder = morder;
		
	}


	public int getMcid() {
		return mcid;
	}

	public void setMcid(int mcid) {
		this.mcid = mcid;
	}

	public int getMorder() {
		return morder;
	}

	public void setMorder(int morder) {
		this.morder = morder;
	}

}
