/*
 * Adds pull-to-refresh and scroll-triggered paging on a GridView to RefreshFragment. A pull resets
 * page to 1 and calls getDatas. Scrolling to the last item puts the footer into its loading state
 * and calls onFootLoading after 100 ms. Each result first ends the pull animation and then goes
 * through the base handling. isFootloadingViewAdded is the switch that allows scroll paging: it is
 * turned off when the first page is already the last, and turned back on when a later first page
 * has more data.
 */
package com.wy.baihe.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;

import java.util.List;

import retrofit.RetrofitError;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public abstract class RefreshGridViewFragment<T> extends RefreshFragment<T>
		implements AbsListView.OnScrollListener,
		PullToRefreshBase.OnRefreshListener<GridView> {

	protected PullToRefreshGridView prlv;
	protected GridView lv;
	/**
	 * Bound to the looper of the thread that constructs the fragment; the delayed onFootLoading
	 * runs on that thread.
	 */
	private Handler handler = new Handler();
	/**
	 * 是否允许底部加载更多
	 */
	private boolean isFootloadingViewAdded = false;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// super runs first so that centerLoadingView and footLoadingView exist before onScroll can
		// be called.
		super.onViewCreated(view, savedInstanceState);
		this.prlv = (PullToRefreshGridView) view
				.findViewById(R.id.pull_to_refresh_gridview);
		this.prlv.setOnRefreshListener(this);
		this.lv = this.prlv.getRefreshableView();
		if (isNeedFootLoading()) {
			isFootloadingViewAdded = true;
		}
		this.lv.setOnScrollListener(this);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// No paging while the first page is loading, while the footer state forbids loading, or
		// while paging is switched off.
		if (this.centerLoadingView.isLoading()
				|| !footLoadingView.canLoading() || !isFootloadingViewAdded) {
			return;
		}
		int count = (view.getAdapter() != null ? view.getAdapter().getCount()
				: 0);
		// Fires when the last position is visible. For example, with 30 items it fires once
		// getLastVisiblePosition returns 29.
		boolean loadMore = totalItemCount > 0
				&& count > 0
				&& view.getLastVisiblePosition() == view.getCount() - 1;
		if (loadMore) {
			footLoadingView.loading();
			// The fetch is deferred by 100 ms after the footer switches to its loading state.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					onFootLoading();
				}
			}, 100);
		}
	}

	protected void onFootLoading() {
		getDatas();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	protected void onNoMoreData() {
		super.onNoMoreData();
		// Only a first page that is also the last switches paging off; reaching the end on a later
		// page leaves the flag alone and relies on the footer state.
		if (page == 1 && isFootloadingViewAdded) {
			isFootloadingViewAdded = false;
		}
	}

	@Override
	protected void onGetDataSuccess(List<T> results, boolean isLastPage,
			String[] ary) {
		super.onGetDataSuccess(results, isLastPage, ary);
		if (isLastPage) {
			return;
		}
		// Re-enables paging after a refresh whose first page has more data, when an earlier result
		// had switched it off.
		if (page == 1 && !isFootloadingViewAdded && isNeedFootLoading()) {
			footLoadingView.reset();
			isFootloadingViewAdded = true;
			if (lv.getAdapter() != null) {
				// Assigning the same adapter again makes the grid rebind its items.
				this.lv.setAdapter(lv.getAdapter());
			}
		}
	}

	@Override
	protected void showGetDataResult(ApiResponse<T> response, RetrofitError e) {
		// The pull indicator is stopped for every result, success or error, before the base
		// handling runs.
		prlv.onRefreshComplete();
		super.showGetDataResult(response, e);
	}

	@Override
	public void onRefresh(PullToRefreshBase<GridView> refreshView) {
		this.page = 1;
		getDatas();
	}

	/**
	 * Subclasses return false to keep scroll paging off from the start.
	 */
	protected boolean isNeedFootLoading() {
		return true;
	}

}
