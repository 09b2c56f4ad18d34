package com.wy.baihe.api;

import java.io.Serializable;
import java.util.List;

/**
 * Envelope of every API answer, filled by Gson: success and msg, the rows (results), the total
 * row count for paging (count) and an optional array of extra strings (ary).
 * Serializable because ApiCachedService writes answers to disk, so T must be Serializable too.
 */
public class ApiResponse<T> implements Serializable {

	private static final long serialVersionUID = -2137475125069834162L;

	private boolean success;
	private String msg;
	private List<T> results;
	private int count;
	private String[] ary;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public List<T> getResults() {
		return results;
	}

	public void setResults(List<T> results) {
		this.results = results;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String[] getAry() {
		return ary;
	}

	public void setAry(String[] ary) {
		this.ary = ary;
	}

}
