/*
 * A Serializable record of integer ids and counts, two float amounts, a flag and a yxdate kept as
 * raw text. Its accessors only get and set, with no checks or conversions.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * 红包信息
 *
 */
public class Hongbao  implements Serializable {

	/**
	 * This value is the same as Qianbao's. That is harmless, because a serialized stream also
	 * records the class name. It must stay fixed for older cached copies to load.
	 */
	private static final long serialVersionUID = -7876797562510688660L;
	
	private int id;
	private int bid;
	private int renshu;
	
	private String companyname;
	
	/**
	 * float is binary floating point, so decimal amounts such as 0.1 are stored only
	 * approximately. Round before showing or comparing them.
	 */
	private float pricelast;
	private float price;
	private String yxdate;
	
	

	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	public int getBid() {
		return bid;
	}

	public void setBid(int bid) {
		this.bid = bid;
	}
	
	public int getRenshu() {
		return renshu;
	}

	public void setRenshu(int renshu) {
		this.renshu = renshu;
	}
	
	public String getCompanyname() {
		return companyname;
	}

	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}
	
	public float getPricelast() {
		return pricelast;
	}

	public void setPricelast(float pricelast) {
		this.pricelast = pricelast;
	}
	
	
	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}
	
	public String getYxdate() {
		return yxdate;
	}

	public void setYxdate(String yxdate) {
		this.yxdate = yxdate;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}


	/**
	 * Declared after its accessors; where a field is declared has no effect on how it is
	 * serialized.
	 */
	private int flag;

}
