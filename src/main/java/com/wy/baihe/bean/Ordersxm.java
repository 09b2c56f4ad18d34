/*
 * A Serializable order record holding contact details, integer ids and states, a double total and
 * several text fields including timestamps. Every accessor simply reads or writes its own field,
 * with no checks.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * xiangmuorders
 *
 */
public class Ordersxm  implements Serializable {

	/**
	 * Keep this fixed so that earlier serialized copies stay readable. Only type changes to
	 * existing fields break them.
	 */
	private static final long serialVersionUID = 6730801780887033979L;
	
	private int id;	
	private String uname;
	private String mobile;
	private int uid;	
	
	private int mendianid;
	
	private int xiangmuid;
	
	private String xiangmuname;
	
	/**
	 * Kept as raw text, so no date parsing applies. Callers must parse it themselves if they need
	 * a Date.
	 */
	private String addtime;
	
	private int ztype;
	
	/**
	 * flag, ispay and status are independent ints, each 0 until set, and nothing here keeps them
	 * consistent with one another.
	 */
	private int flag;
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}	
	
	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}	
	
	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}
	
	
	public int getMendianid() {
		return mendianid;
	}

	public void setMendianid(int mendianid) {
		this.mendianid = mendianid;
	}	
	
	public int getXiangmuid() {
		return xiangmuid;
	}

	public void setXiangmuid(int xiangmuid) {
		this.xiangmuid = xiangmuid;
	}
	

	
	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	
	
	public int getZtype() {
		return ztype;
	}

	public void setZtype(int ztype) {
		this.ztype = ztype;
	}
	
	private String ordernum;
	
	public String getOrdernum() {
		return ordernum;
	}

	public void setOrdernum(String ordernum) {
		this.ordernum = ordernum;
	}
	
	
	//订单状态
	
	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
	
	
	//总金额

	private double zprice;
	
	public double getZprice() {
		return zprice;
	}

	public void setZprice(double zprice) {
		this.zprice = zprice;
	}
	
	
	/**
	 * Also raw text like addtime, with no ordering or format enforced between the two.
	 */
	private String uptime;
	
	public String getUptime() {
		return uptime;
	}

	public void setUptime(String uptime) {
		this.uptime = uptime;
	}
	
	private int ispay;
	
	public int getIspay() {
		return ispay;
	}

	public void setIspay(int ispay) {
		this.ispay = ispay;
	}
	
	private String beizhu;
	
	
	public String getBeizhu() {
		return beizhu;
	}

	public void setBeizhu(String beizhu) {
		this.beizhu = beizhu;
	}
	
	private int status;
	
	
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	
	
	private String trade_no;
	
	public String getTrade_no() {
		return trade_no;
	}

	public void setTrade_no(String trade_no) {
		this.trade_no = trade_no;
	}
	
	
	private String yazhengma;
	
	public String getYazhengma() {
		return yazhengma;
	}

	public void setYazhengma(String yazhengma) {
		this.yazhengma = yazhengma;
	}
	

	public String getXiangmuname() {
		return xiangmuname;
	}

	public void setXiangmuname(String xiangmuname) {
		this.xiangmuname = xiangmuname;
	}
}
