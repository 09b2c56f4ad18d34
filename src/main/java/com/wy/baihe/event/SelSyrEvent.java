/*
 * Mutable pair of an int syrid and a String cname. Both are set by the constructor and can be
 * replaced through setters.
 */
package com.wy.baihe.event;

public class SelSyrEvent {
	private int syrid;
	private String cname;

	public SelSyrEvent(int syrid, String cname) {
		super();
		this.syrid = syrid;
		this.cname = cname;
	}

	public int getSyrid() {
		return syrid;
	}

	public void setSyrid(int syrid) {
		this.syrid = syrid;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}
}
