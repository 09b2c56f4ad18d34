/*
 * Base class for the app's fragments. It fetches the shared API service and the application object
 * once per instance. It turns visibility changes into onShow, onHide and a first-show hook.
 * Visibility arrives two ways: setUserVisibleHint, used by pager pages, and onHiddenChanged, used
 * by show/hide transactions, and only the first one counts showTimes. onFirstShow needs both a
 * created view and a visible hint, so it runs from whichever of onViewCreated or
 * setUserVisibleHint comes second.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.ActMain;
import com.wy.baihe.MyApplication;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiService;

public abstract class BaseFragment extends Fragment {
    /**
     * Counts the visible hints received; isFirstShow is true only while this equals exactly 1.
     */
    private int showTimes = 0;
    private boolean isViewCreated = false;
    protected ApiService api;
    private boolean isVisibleToUser;
    MyApplication app;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Fetched at most once per instance and kept when the view is recreated; getActivity must
        // be non-null here.
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
        if (app == null) {
            app = (MyApplication) getActivity().getApplication();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // Handles a hint that arrived before the view: setUserVisibleHint(true) already made
        // showTimes 1 but skipped onFirstShow, so it runs here instead.
        if (isFirstShow() && isVisibleToUser) {
            onFirstShow();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            // Example: the first true hint gives 1, so isFirstShow holds; a second gives 2, so
            // onFirstShow is skipped but onShow still runs.
            showTimes++;
            if (isFirstShow() && isViewCreated) {
                onFirstShow();
            }
            onShow();
        } else {
            onHide();
        }
    }

    protected boolean isFirstShow() {
        return showTimes == 1;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show/hide transactions reach onShow/onHide without touching showTimes, so they never
        // trigger onFirstShow.
        if (hidden) {
            onHide();
        } else {
            onShow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String analyticsName = getAnalyticsName();
        if (TextUtils.isEmpty(analyticsName)) {
            return;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        String analyticsName = getAnalyticsName();
        if (TextUtils.isEmpty(analyticsName)) {
            return;
        }
    }

    protected abstract String getAnalyticsName();

    protected boolean isHidePlayer() {
        return true;
    }

    protected void onShow() {
        if (getActivity() instanceof ActMain) {
            ActMain act = (ActMain) getActivity();
        }
    }

    protected void onHide() {

    }

    /**
     * Inside ActMain this pops only this fragment from its stack; under any other host it closes
     * the whole activity.
     */
    protected void finish() {
        if (getActivity() instanceof ActMain) {
            ((ActMain) getActivity()).popFragment();
        } else {
            getActivity().finish();
        }
    }

    protected void onFirstShow() {
    }

    protected void startFragment(Fragment f, boolean isAnim) {
        // No-op when the host activity is not ActMain.
        if (getActivity() instanceof ActMain) {
            ((ActMain) getActivity()).pushFragment(f, isAnim);
        }
    }

}
