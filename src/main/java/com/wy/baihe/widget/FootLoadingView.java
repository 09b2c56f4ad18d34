/*
 * A list-footer status row with a progress bar and a line of text, showing loading, no-more, error
 * or custom messages. Per-state texts live in a map that init fills. The state methods set the
 * current code and redraw through updateUI, while reset returns to STATE_INIT, and canLoading
 * reports whether a new page load may start. A tap in the error state, or in no-more or custom
 * when allowed, switches to loading and calls the reload listener.
 */
package com.wy.baihe.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wy.baihe.R;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.widget_foot_loading)
public class FootLoadingView extends LinearLayout implements View.OnClickListener {
	
	@ViewById(R.id.loading_bar)
	ProgressBar loadingBarView;
	@ViewById(R.id.loading_text)
	TextView tv;
	
	/**
	 * Both are off by default, so only an error tap reloads unless a caller enables the others.
	 */
	private boolean isAllowEmptyReload = false;
	private boolean isAllowCustomReload = false;
	
	private FootReloadListener reloadListener;
	
	/**
	 * Means idle and ready; it is the only state for which canLoading returns true.
	 */
	private static final int STATE_INIT = -1;
	public static final int STATE_LOADING = 0;
	public static final int STATE_NO_MORE = 1;
	public static final int STATE_ERROR = 2;
	public static final int STATE_CUSTOM = 99;
	
	private int state = STATE_INIT;
	private HashMap<Integer, State> states = new HashMap<Integer, State>();
	
	

	public FootLoadingView(Context context) {
		super(context);
	}

	public FootLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public FootLoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@AfterViews
	void init() {
		setOnClickListener(this);
		// The INIT entry reuses the loading text, so reset shows that text line without a progress
		// bar.
		states.put(STATE_INIT, new State("正在加载中..."));
		states.put(STATE_NO_MORE, new State("已无更多"));
		states.put(STATE_ERROR, new State("获取失败，点击重试!"));
		states.put(STATE_LOADING, new State("正在加载中..."));
		states.put(STATE_CUSTOM, new State("自定义..."));
	}
	
	public void success() {
		// Hides the row but leaves the state unchanged, so isLoading and canLoading keep their
		// previous answers.
		this.setVisibility(GONE);
	}
	
	public void setReloadListener(FootReloadListener reloadListener) {
		this.reloadListener = reloadListener;
	}
	
	public boolean isLoading() {
		return state == STATE_LOADING;
	}

	public void empty() {
		this.state = STATE_NO_MORE;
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
	
	public FootLoadingView setAllowCustomReload(boolean isAllowCustomReload) {
		this.isAllowCustomReload = isAllowCustomReload;
		return this;
	}
	
	public FootLoadingView setAllowEmptyReload(boolean isAllowEmptyReload) {
		this.isAllowEmptyReload = isAllowEmptyReload;
		return this;
	}
	
	/**
	 * Updates only the text of a known code and does not redraw. Empty or null text hides the text
	 * line the next time that state is shown.
	 */
	public FootLoadingView setState(int state, String text) {
		if(states.containsKey(state)) {
			State stateObj = states.get(state);
			stateObj.setText(text);
			stateObj.setDisplayText(!TextUtils.isEmpty(text));
		}
		return this;
	}

	private void updateUI() {
		if (this.isInEditMode()) {
			return;
		}
		Log.d(FootLoadingView.class.getName(), state + " ");
		setVisibility(VISIBLE);
		// 普通效果 切换
		loadingBarView.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);

		State current = states.get(state);
		
		if (state == STATE_CUSTOM) {
			loadingBarView.setVisibility(GONE);
		}
		
		tv.setVisibility(current.isDisplayText() ? VISIBLE : GONE);
		tv.setText(current.getText());
	}

	@Override
	public void onClick(View v) {
		// the listener is chosen by the state the view was in when clicked
		int clickedState = state;
		if(clickedState == STATE_ERROR || (isAllowEmptyReload && clickedState == STATE_NO_MORE) || (isAllowCustomReload &&  state == STATE_CUSTOM)) {
			// Unlike the centered view, a custom tap also switches to loading here.
			state = STATE_LOADING;
			updateUI();
			
			if (reloadListener != null) {
				if (clickedState == STATE_ERROR) {
					reloadListener.onFootErrorReload();
				} else if (clickedState == STATE_NO_MORE || clickedState == STATE_CUSTOM) {
					// Custom taps report through onFootEmptyReload, because the listener has no
					// custom callback.
					reloadListener.onFootEmptyReload();
				}
			}
		}
	}
	
	public static interface FootReloadListener {
		void onFootEmptyReload(); 
		void onFootErrorReload();
	}
	
	private class State {
		private boolean isDisplayText = true;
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

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

	}

	public void reset() {
		state = STATE_INIT;
		updateUI();
	}

	/**
	 * True only after construction or reset; for example, it stays false after loading, error or
	 * empty until reset is called.
	 */
	public boolean canLoading() {
		return state == STATE_INIT;
	}
}
