/*
 * Adds pull-to-refresh and scroll-triggered paging on a ListView to RefreshFragment, with
 * footLoadingView attached as a list footer. A pull resets page to 1 and calls getDatas. Scrolling
 * to the last data row puts the footer into its loading state and calls onFootLoading after 100
 * ms. isFootloadingViewAdded records whether the footer is attached: the footer is removed when
 * the first page is already the last, and re-added when a later first page has more data.
 */
package com.wy.baihe.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;

import java.util.List;

import retrofit.RetrofitError;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public abstract class RefreshListViewFragment<T> extends RefreshFragment<T> implements
        AbsListView.OnScrollListener,
        PullToRefreshBase.OnRefreshListener<ListView> {

    protected PullToRefreshListView prlv;
    protected ListView lv;
    private int playerHeight;
    private Handler handler = new Handler();
    /**
     * 是否已经加载到了listview上
     */
    private boolean isFootloadingViewAdded = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super runs first because it creates footLoadingView, which is added as a footer below.
        super.onViewCreated(view, savedInstanceState);
        prlv = view.findViewById(R.id.pull_to_refresh_listview);
        prlv.setOnRefreshListener(this);
        lv = prlv.getRefreshableView();
        // A transparent drawable with zero height removes visible separators between rows.
        lv.setDivider(getActivity().getResources().getDrawable(R.drawable.transparent));
        lv.setDividerHeight(0);
        if (isNeedFootLoading()) {
            lv.addFooterView(footLoadingView);
            isFootloadingViewAdded = true;
        }
        lv.setOnScrollListener(this);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        if (centerLoadingView.isLoading() || !footLoadingView.canLoading() || !isFootloadingViewAdded) {
            return;
        }
        // Counts data rows only, by subtracting header and footer rows from the adapter count; a
        // list with just a header and footer gives 0 and never loads.
        int count = view.getAdapter() != null ? view.getAdapter().getCount() - lv
                .getFooterViewsCount() - lv.getHeaderViewsCount() : 0;
        // Example: with 17 rows, one header and one footer, loading fires once the last visible
        // position reaches 15.
        boolean loadMore = totalItemCount > 0 && count > 0
                && view.getLastVisiblePosition() >= view.getCount() - 1 - lv
                .getFooterViewsCount();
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
        // With the footer removed and the flag cleared, onScroll stops triggering loads until a
        // later first page has more data.
        if (page == 1 && isFootloadingViewAdded) {
            lv.removeFooterView(footLoadingView);
            isFootloadingViewAdded = false;
        }
    }

    @Override
    protected void onGetDataSuccess(List<T> results, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(results, isLastPage, ary);
        if (isLastPage) {
            return;
        }
        // The footer is reattached only for a first page with more data, and only while it is
        // detached, so it is never added twice.
        if (page == 1 && !isFootloadingViewAdded && isNeedFootLoading()) {
            // reset clears the empty state the footer was left in when the last page was reached.
            footLoadingView.reset();
            lv.addFooterView(footLoadingView);
            isFootloadingViewAdded = true;
            if (lv.getAdapter() != null) {
                // Assigning the current adapter again after addFooterView makes the list rebuild
                // its rows with the footer included.
                this.lv.setAdapter(lv.getAdapter());
            }
        }
    }

    @Override
    protected void showGetDataResult(ApiResponse<T> response, RetrofitError e) {
        // The pull indicator is stopped for every result, success or error, before the base
        // handling runs.
        prlv.onRefreshComplete();
        super.showGetDataResult(response,e);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        this.page = 1;
        getDatas();
    }


    /**
     * Return false to build the list with no footer and no scroll paging.
     */
    protected boolean isNeedFootLoading() {
        return true;
    }
}
