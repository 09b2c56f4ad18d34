/*
 * Two fixed int codes, 1 and 2, each named for one kind of object.
 */
package com.wy.baihe.constant;

public class ObjectConstant {

	public static final int BASIC_KNOWLEDEG = 1; // 商城里的单品
	public static final int COURSE = 2; // 套装

}
