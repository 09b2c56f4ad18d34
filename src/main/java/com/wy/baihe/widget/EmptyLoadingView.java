/*
 * A full-area placeholder that switches between a loading indicator, an empty hint and an error
 * message. Callers drive it through startLoading, one of the empty overloads, or error. Each of
 * these sets the state field and directly toggles the image, progress bar and text views. Only the
 * error state reacts to a tap: it returns the view to loading and then notifies the reload
 * listener.
 */
package com.wy.baihe.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wy.baihe.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.widget_empty_loading)
public class EmptyLoadingView extends LinearLayout implements View.OnClickListener {
	
	@ViewById(R.id.loading_img)
	ImageView loadingImageView;
	@ViewById(R.id.loading_bar)
	ProgressBar loadingBarView;
	@ViewById(R.id.loading_text)
	TextView loadingTextView;
	private Reload2Listener reloadListener;
	
	private static final int STATE_LOADING = 0;
	private static final int STATE_EMPTY = 1;
	private static final int STATE_ERROR = 2;
	
	/**
	 * Starts as loading, so a tap before any call is ignored. The child views are not touched
	 * until one of the state methods runs.
	 */
	private int state = STATE_LOADING;
	

	public EmptyLoadingView(Context context) {
		super(context);
	}

	public EmptyLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public EmptyLoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@AfterViews
	void init() {
		setOnClickListener(this);
	}
	
	public void setReloadListener(Reload2Listener reloadListener) {
		this.reloadListener = reloadListener;
	}
	
	public boolean isLoading() {
		return state == STATE_LOADING;
	}

	public void startLoading() {
		this.state = STATE_LOADING;
		loadingTextView.setVisibility(View.GONE);
		loadingBarView.setVisibility(View.VISIBLE);
		loadingImageView.setVisibility(View.VISIBLE);
		loadingImageView.setImageResource(R.drawable.loading_logo);
	}

	public void empty(String hint) {
		this.state = STATE_EMPTY;
		loadingTextView.setText(hint);
		// Clears any background left by empty(int), so the hint shows as plain text.
		loadingTextView.setBackgroundDrawable(null);
		loadingTextView.setVisibility(View.VISIBLE);
		loadingImageView.setVisibility(View.GONE);
		loadingBarView.setVisibility(View.GONE);
	}
	
	public void empty(int bgResId) {
		this.state = STATE_EMPTY;
		// Blanks the text so that only the background resource shows, replacing any earlier hint
		// or error message.
		loadingTextView.setText("");
		loadingTextView.setBackgroundResource(bgResId);
		loadingTextView.setVisibility(View.VISIBLE);
		loadingImageView.setVisibility(View.GONE);
		loadingBarView.setVisibility(View.GONE);
	}

	public void error() {
		this.state = STATE_ERROR;
		loadingImageView.setImageResource(R.drawable.ic_loading_error_big);
		loadingImageView.setVisibility(View.VISIBLE);
		loadingBarView.setVisibility(View.GONE);
		loadingTextView.setText(R.string.empty_loading_error);
		loadingTextView.setBackgroundDrawable(null);
		loadingTextView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if(state == STATE_ERROR) {
			// Switches to loading before calling the listener, so if the listener calls empty or
			// error synchronously, that result stays on screen.
			startLoading();
			if (reloadListener != null) {
				reloadListener.onReload();
			}
		}
	}
}
