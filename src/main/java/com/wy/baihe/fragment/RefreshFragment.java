/*
 * Base class for paged lists that fetch pages from an API and show progress in two widgets: a
 * center view for the first page and a footer view for later pages. Subclasses implement getDatas
 * to fetch the current page and pass the outcome to showGetDataResult. That method updates both
 * widgets, decides whether the last page has been reached and advances page. Subclasses react
 * through onGetDataSuccess, onEmptyData and onNoMoreData. Reload callbacks from the widgets either
 * restart from page 1 (center) or retry the current page (footer).
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.widget.CenterLoadingView;
import com.wy.baihe.widget.FootLoadingView;
import com.wy.baihe.widget.FootLoadingView_;

import java.util.List;

import retrofit.RetrofitError;

public abstract class RefreshFragment<T> extends BaseFragment implements
		FootLoadingView.FootReloadListener,
		CenterLoadingView.CenterReloadListener {

	/**
	 * 中间加载View
	 */
	protected CenterLoadingView centerLoadingView;
	/**
	 * 底部加载View
	 */
	protected FootLoadingView footLoadingView;
	/**
	 * 当前页码
	 */
	protected int page = 1;
	/**
	 * 每页条数
	 */
	protected int pageSize = 15;
	/**
	 * 是否已经是最后一页
	 */
	protected boolean isLastPage = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The layout must contain center_loading_view, because the result is used below without a
		// null check. The footer view is built in code, so subclasses decide whether and where to
		// attach it.
		this.centerLoadingView = (CenterLoadingView) view
				.findViewById(R.id.center_loading_view);
		this.footLoadingView = FootLoadingView_.build(getActivity());
		this.centerLoadingView.setReloadListener(this);
		this.footLoadingView.setReloadListener(this);
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * 设置loadingview
	 *
	 * @param centerLoadingView
	 * @param footLoadingView
	 */
	protected void setLoadingView(CenterLoadingView centerLoadingView,
			FootLoadingView footLoadingView) {
		// Replaces the widgets set in onViewCreated for layouts that supply their own. Both
		// arguments must be non-null because listeners are set on them immediately.
		this.centerLoadingView = centerLoadingView;
		this.footLoadingView = footLoadingView;
		this.centerLoadingView.setReloadListener(this);
		this.footLoadingView.setReloadListener(this);
	}

	/**
	 * 显示api中获取数据的接口回调
	 *
	 * @param response
	 * @param e
	 */
	protected void showGetDataResult(ApiResponse<T> response, RetrofitError e) {
		// Results that arrive before the widgets exist, or after they are gone, are dropped.
		if (this.centerLoadingView == null || this.footLoadingView == null) {
			return;
		}
		if (e != null) {
			// Errors on the first page show in the center view; errors while paging show in the
			// footer, so rows already loaded stay visible.
			if (page == 1) {
				centerLoadingView.error();
			} else {
				footLoadingView.error();
			}
		} else {
			centerLoadingView.success();
			if (response.isSuccess()) {
				// Example: page 2 with pageSize 15 and a count of 28 gives 30 >= 28, so this is
				// the last page. With a count of 40 it is not the last page, and page becomes 3
				// below.
				isLastPage = page * pageSize >= response.getCount();
				if (isLastPage) {
					footLoadingView.empty();
					onNoMoreData();
				} else {
					footLoadingView.reset();
				}
				if (page == 1) {
					// The first page counts as empty only when it has no results and ary is null;
					// a non-null ary on its own is reported as success.
					if (response.getResults().size() == 0
							&& response.getAry() == null) {
						centerLoadingView.empty();
						onEmptyData();
					} else {
						onGetDataSuccess(response.getResults(), isLastPage,
								response.getAry());
					}
				} else if (response.getResults().size() > 0) {
					onGetDataSuccess(response.getResults(), isLastPage,
							response.getAry());
				}
				// page advances only after a successful page that is not the last, so a retry
				// after an error fetches the same page again.
				if (!isLastPage) {
					page++;
				}
			} else {
				if (page == 1) {
					centerLoadingView.error();
				} else {
					footLoadingView.error();
				}
			}
		}
	}

	/**
	 * 第一次数据为空时调用
	 */
	protected void onEmptyData() {

	}

	/**
	 * 没有更多数据可以加载时调用
	 */
	protected void onNoMoreData() {

	}

	/**
	 * 数据加载成功时调用
	 *
	 * @param results
	 */
	protected void onGetDataSuccess(List<T> results, boolean isLastPage,
			String[] ary) {

	}

	@Override
	public void onCenterEmptyReload() {
		// A center reload always starts over from the first page.
		page = 1;
		getDatas();
	}

	@Override
	public void onCenterErrorReload() {
		page = 1;
		getDatas();
	}

	@Override
	public void onCenterCustomReload() {

	}

	@Override
	public void onFootEmptyReload() {
		// A footer reload leaves page unchanged, so it retries the page that failed or was not yet
		// fetched.
		getDatas();
	}

	@Override
	public void onFootErrorReload() {
		getDatas();
	}

	/**
	 * Subclasses override this to request the page numbered by page; the base version does
	 * nothing.
	 */
	protected void getDatas() {

	}

}
