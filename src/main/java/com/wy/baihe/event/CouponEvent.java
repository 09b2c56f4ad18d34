package com.wy.baihe.event;

/**
 * Posted when a coupon is picked for an order: its title, its price off the total and its id.
 */
public class CouponEvent {
	private String ctitle;
	private double cprice;
	private int cid;

	public CouponEvent(String ctitle, double cprice, int cid) {
		super();
		this.ctitle = ctitle;
		this.cprice = cprice;
		this.cid = cid;
	}

	public String getCtitle() {
		return ctitle;
	}

	public void setCtitle(String ctitle) {
		this.ctitle = ctitle;
	}

	public double getCprice() {
		return cprice;
	}

	public void setCprice(double cprice) {
		this.cprice = cprice;
	}

	public int getCid() {
		return cid;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

}
