/*
 * Wraps a single Item reference, set by the constructor and replaceable through setIt.
 */
package com.wy.baihe.event;

import com.wy.baihe.bean.Item;

public class SelPriceEvent {
	private Item it;
	public SelPriceEvent(Item it) {
		super();
		this.it = it;
	}
	public Item getIt() {
		return it;
	}
	public void setIt(Item it) {
		this.it = it;
	}
	

	
}
