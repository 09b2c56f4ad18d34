package com.wy.baihe.event;

/**
 * Posted when a year is picked for the commission list.
 */
public class YongjinEvent {
	private String myear;

	public YongjinEvent(String myear) {
		super();
		this.myear = myear;
	}

	public String getMyear() {
		return myear;
	}

	public void setMyear(String myear) {
		this.myear = myear;
	}

}
