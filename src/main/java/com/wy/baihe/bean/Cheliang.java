/*
 * A Serializable record of integer id and uid plus seven string fields. Each field has a plain
 * getter and setter with no checks, so unset strings read as null and unset ints as 0.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * 车辆信息
 */
public class Cheliang  implements Serializable {

	/**
	 * Keep this value fixed so that copies serialized earlier, for example by ApiCacheTool, still
	 * load. Under the same value, added or removed fields are tolerated, but changing a field's
	 * type makes old copies fail to deserialize.
	 */
	private static final long serialVersionUID = 6464950351495690796L;
	
	/**
	 * Defaults to 0, which cannot be told apart from an explicit zero.
	 */
	private int id;
	/**
	 * 用户id
	 */
	
	private int uid;
	/**
	 * 车主
	 */
	
	private String owner;
	/**
	 * 车号
	 */
	
	private String chehao;
	/**
	 * 车型号
	 */
	
	private String model;
	/**
	 * 车识别代号
	 */
	
	private String chesbdh;
	/**
	 * 发动机号
	 */
	
	private String enginenum;
	/**
	 * 车照片
	 */
	
	private String chepic;
	/**
	 * 驾证照片
	 */
	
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
	
	public String getChesbdh() {
		return chesbdh;
	}

	public void setChesbdh(String chesbdh) {
		this.chesbdh = chesbdh;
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
