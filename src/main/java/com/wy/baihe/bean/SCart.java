/*
 * A Serializable pair of an int id and a shangname string, with plain accessors.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * 服务车型或车主
 *
 */
public class SCart  implements Serializable {

	/**
	 * Keep this fixed so that earlier serialized copies still deserialize.
	 */
	private static final long serialVersionUID = -6267643938536401930L;
	
	private int id;
	private String shangname;
	

	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	public String getShangname() {
		return shangname;
	}

	public void setShangname(String shangname) {
		this.shangname = shangname;
	}

	

}
