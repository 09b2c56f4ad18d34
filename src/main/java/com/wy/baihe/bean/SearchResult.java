/*
 * A Serializable class with no fields, only its serialVersionUID.
 */
package com.wy.baihe.bean;

import java.io.Serializable;

public class SearchResult implements Serializable {

	private static final long serialVersionUID = 8734654364550372262L;

}
