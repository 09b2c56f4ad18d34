package com.wy.baihe.widget;

/**
 * Told by EmptyLoadingView when the user asks to load again.
 */
public interface Reload2Listener {
	void onReload();
}
