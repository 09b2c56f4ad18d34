/*
 * A placeholder that covers content while it loads and shows a loading, empty, error or custom
 * state, each with its own text and optional image. A State record per state code, kept in a map
 * that init fills, holds what to display. setState edits a record, and the state methods pick one
 * and redraw through updateUI, while success hides the whole view. A tap in the error state, or in
 * empty or custom when allowed, switches to loading (except for custom) and reports the tapped
 * state to the reload listener.
 */
package com.wy.baihe.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wy.baihe.R;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.widget_center_loading)
public class CenterLoadingView extends LinearLayout implements View.OnClickListener {
	
	@ViewById(R.id.loading_img)
	ImageView img;
	@ViewById(R.id.loading_bar)
	ProgressBar loadingBarView;
	@ViewById(R.id.loading_text)
	TextView tv;
	
	/**
	 * Empty taps reload by default; custom taps are ignored unless setAllowCustomReload(true) is
	 * called.
	 */
	private boolean isAllowEmptyReload = true;
	private boolean isAllowCustomReload = false;
	
	private CenterReloadListener reloadListener;
	
	public static final int STATE_INIT = -1;
	public static final int STATE_SUCCESS = 90;
	public static final int STATE_LOADING = 0;
	public static final int STATE_EMPTY = 1;
	public static final int STATE_ERROR = 2;
	public static final int STATE_CUSTOM = 99;
	
	private int state = STATE_INIT;
	/**
	 * Keyed by the STATE_ constants and filled only in init, so setState before the views are
	 * bound finds no entry and does nothing.
	 */
	private HashMap<Integer, State> states = new HashMap<Integer, State>();
	
	

	public CenterLoadingView(Context context) {
		super(context);
	}

	public CenterLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public CenterLoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@AfterViews
	void init() {
		setOnClickListener(this);
		states.put(STATE_INIT, new State(""));
		states.put(STATE_EMPTY, new State("当前没有数据"));
		states.put(STATE_ERROR, new State("获取失败，点击重试!"));
		states.put(STATE_LOADING, new State("正在加载中..."));
		states.put(STATE_CUSTOM, new State("自定义..."));
		// A freshly bound view therefore starts visible in the loading state with the progress bar
		// shown.
		loading();
	}
	
	public int getState() {
		return state;
	}
	
	public void success() {
		// Resets to STATE_INIT rather than to a success code, so isLoading turns false and a tap
		// matches no reload case.
		state = STATE_INIT;
		this.setVisibility(GONE);
	}
	
	public void setReloadListener(CenterReloadListener reloadListener) {
		this.reloadListener = reloadListener;
	}
	
	public boolean isLoading() {
		return state == STATE_LOADING;
	}

	public void empty() {
		this.state = STATE_EMPTY;
		updateUI();
	}

	public void error() {
		this.state = STATE_ERROR;
		updateUI();
	}

	public void loading() {
		this.state = STATE_LOADING;
		updateUI();
	}
	
	public void custom() {
		this.state = STATE_CUSTOM;
		updateUI();
	}
	
	public CenterLoadingView setAllowCustomReload(boolean isAllowCustomReload) {
		this.isAllowCustomReload = isAllowCustomReload;
		return this;
	}
	
	public CenterLoadingView setAllowEmptyReload(boolean isAllowEmptyReload) {
		this.isAllowEmptyReload = isAllowEmptyReload;
		return this;
	}
	
	/**
	 * Changes only the stored record and does not redraw; the change appears the next time that
	 * state is entered. Unknown codes are ignored. Empty or null text hides the text view and an
	 * imageResId of 0 hides the image, so setState(STATE_EMPTY, "", 0) followed by empty() shows a
	 * visible but bare view.
	 */
	public CenterLoadingView setState(int state, String text, int imageResId) {
		if(states.containsKey(state)) {
			State stateObj = states.get(state);
			stateObj.setText(text);
			stateObj.setImageResId(imageResId);
			stateObj.setDisplayText(!TextUtils.isEmpty(text));
		}
		return this;
	}

	private void updateUI() {
		if (this.isInEditMode()) {
			return;
		}
		Log.d(CenterLoadingView.class.getName(), state + " ");
		// Makes the view visible again after success hid it.
		setVisibility(VISIBLE);
		// 普通效果 切换
		loadingBarView.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);

		State current = states.get(state);
		
		if (state == STATE_CUSTOM) {
			loadingBarView.setVisibility(GONE);
		}
		
		// Only a positive resource id counts as set, since a State's imageResId defaults to 0.
		img.setVisibility(current.getImageResId() > 0 ? VISIBLE : GONE);
		if (current.getImageResId() > 0) {
			img.setImageResource(current.getImageResId());
		}
		tv.setVisibility(current.isDisplayText() ? VISIBLE : GONE);
		tv.setText(current.getText());
	}

	@Override
	public void onClick(View v) {
		// the listener is chosen by the state the view was in when clicked
		int clickedState = state;
		if(clickedState == STATE_ERROR || (isAllowEmptyReload && clickedState == STATE_EMPTY) || (isAllowCustomReload &&  state == STATE_CUSTOM)) {
			// Custom taps keep the custom UI on screen. The other cases show loading before the
			// listener runs, so the listener's result is not overwritten afterwards.
			if (state != STATE_CUSTOM) {
				state = STATE_LOADING;
				updateUI();
			}
			
			if (reloadListener != null) {
				if (clickedState == STATE_ERROR) {
					reloadListener.onCenterErrorReload();
				} else if (clickedState == STATE_EMPTY) {
					reloadListener.onCenterEmptyReload();
				} else if (clickedState == STATE_CUSTOM) {
					reloadListener.onCenterCustomReload();
				}
			}
		}
		
	}
	
	public static interface CenterReloadListener {
		void onCenterEmptyReload(); 
		void onCenterErrorReload();
		void onCenterCustomReload();
	}
	
	private class State {
		private boolean isDisplayText = true;
		private int imageResId;
		private String text = "";

		public State(String text) {
			this.text = text;
		}

		public boolean isDisplayText() {
			return isDisplayText;
		}

		public void setDisplayText(boolean isDisplayText) {
			this.isDisplayText = isDisplayText;
		}

		public int getImageResId() {
			return imageResId;
		}

		public void setImageResId(int imageResId) {
			this.imageResId = imageResId;
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

	}
}
