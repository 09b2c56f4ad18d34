/*
 * Pairs a title string with an Android Adapter. It is not Serializable, so it cannot go through
 * ApiCacheTool.
 */
package com.wy.baihe.bean;

import android.widget.Adapter;

/**
 * Category per one main-category
 *
 */
public class Category {
	
	private String mTitle;
	private Adapter mAdapter;

	public Category(String title, Adapter adapter) {
		mTitle = title;
		mAdapter = adapter;
	}
	
	/**
	 * Replaces the title that getTitle returns, despite the spelling of the method name.
	 */
	public void setTile(String title){
		mTitle = title;
	}
	
	public String getTitle() {
		return mTitle;
	}

	public void setAdapter(Adapter adapter){
		mAdapter = adapter;
	}
	
	public Adapter getAdapter() {
		return mAdapter;
	}

}
