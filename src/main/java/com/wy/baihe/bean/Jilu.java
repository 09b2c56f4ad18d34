/*
 * A Serializable record with the same fields as Cheliang, except that one field is spelled chesbh.
 * Each field has only a plain getter and setter.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * 检测记录信息
 *
 */
public class Jilu  implements Serializable {

	/**
	 * The same value as Cheliang's. Stream compatibility is checked per class, so the two classes
	 * do not interfere.
	 */
	private static final long serialVersionUID = 6464950351495690796L;
	
	private int id;
	private int uid;
	private String owner;
	private String chehao;
	private String model;
	/**
	 * Cheliang spells this field chesbdh, so code copying between the two classes must map this
	 * one field by hand.
	 */
	private String chesbh;
	private String enginenum;
	private String chepic;
	private String jzpic;
	

	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}
	
	public String getChehao() {
		return chehao;
	}

	public void setChehao(String chehao) {
		this.chehao = chehao;
	}
	
	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}
	
	public String getChesbh() {
		return chesbh;
	}

	public void setChesbh(String chesbh) {
		this.chesbh = chesbh;
	}
	
	public String getEnginenum() {
		return enginenum;
	}

	public void setEnginenum(String enginenum) {
		this.enginenum = enginenum;
	}
	
	public String getChepic() {
		return chepic;
	}

	public void setChepic(String chepic) {
		this.chepic = chepic;
	}
	
	public String getJzpic() {
		return jzpic;
	}

	public void setJzpic(String jzpic) {
		this.jzpic = jzpic;
	}

}
