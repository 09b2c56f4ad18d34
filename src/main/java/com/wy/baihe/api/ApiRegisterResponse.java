/*
 * Holds a single upid string, which stays null until it is set.
 */
package com.wy.baihe.api;

public class ApiRegisterResponse {
	
	private String upid;

	public String getUpid() {
		return upid;
	}

	public void setUpid(String upid) {
		this.upid = upid;
	}

}
