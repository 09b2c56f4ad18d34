/*
 * A Serializable record of an id, uid, three int values fen1 to fen3, two strings and f. It has
 * only plain getters and setters.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * 钱包信息
 *
 */
public class Qianbao  implements Serializable {

	/**
	 * The same value as Hongbao's. That is harmless because the class name is also written to the
	 * stream. Keep it fixed for older copies to load.
	 */
	private static final long serialVersionUID = -7876797562510688660L;
	
	private int id;
	private int fen1;
	private int fen2;
	private int fen3;
	
	private int uid;
	private String dengji;
	private String uname;
	private int f;

	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	public int getFen1() {
		return fen1;
	}

	public void setFen1(int fen1) {
		this.fen1 = fen1;
	}
	
	
	public int getFen2() {
		return fen2;
	}

	public void setFen2(int fen2) {
		this.fen2 = fen2;
	}
	
	public int getFen3() {
		return fen3;
	}

	public void setFen3(int fen3) {
		this.fen3 = fen3;
	}
	
	
	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}
	
	public String getDengji() {
		return dengji;
	}

	public void setDengji(String dengji) {
		this.dengji = dengji;
	}
	
	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}
	
	public int getF() {
		return f;
	}

	public void setF(int f) {
		this.f = f;
	}
	

}
