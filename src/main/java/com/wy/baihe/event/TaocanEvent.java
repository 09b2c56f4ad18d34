/*
 * Carries six values that the constructor sets together; each getter and setter then reads or
 * writes one field, so whoever receives the event can also change it.
 */
package com.wy.baihe.event;

/**
 * Posted when a product is picked for a package slot (pkid): the product's title, id (pid),
 * brand, model and picture (ppic).
 */
public class TaocanEvent {
	private String title;
	private int pid;
	private String brand;
	private String model;
	private int pkid;
	private String ppic;

	/**
	 * Argument order is title, pid, brand, model, pkid, ppic; pid and pkid are both int, so
	 * passing them swapped still compiles.
	 */
	public TaocanEvent(String title, int pid, String brand, String model, int pkid, String ppic) {
		super();
		this.title = title;
		this.pid = pid;
		this.brand = brand;
		this.model = model;
		this.pkid = pkid;
		this.ppic = ppic;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public int getPkid() {
		return pkid;
	}

	public void setPkid(int pkid) {
		this.pkid = pkid;
	}

	public String getPpic() {
		return ppic;
	}

	public void setPpic(String ppic) {
		this.ppic = ppic;
	}

}
