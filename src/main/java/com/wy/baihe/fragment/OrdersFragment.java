/*
 * Loads the logged-in user's orders page by page and shows them in the base class's ListView. init
 * attaches an adapter over the orders list and starts the first load; getCourseAsync runs the
 * request off the main thread and returns the response or RetrofitError through
 * showGetCourseResultInUi to RefreshListViewFragment's showGetDataResult. onGetDataSuccess merges
 * each page into the list. page and pageSize come from the base class.
 */
package com.wy.baihe.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapter;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Orders;
import com.wy.baihe.holder.HolderOrdersItem_;
import com.wy.baihe.provider.LoginProvider;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;

import retrofit.RetrofitError;

/**
 * Paged list of the logged-in user's shop orders; flag 1 is current, 2 finished. Tapping one
 * opens OrdersDetailFragment with that order's id.
 */
@EFragment(R.layout.frag_order)
public class OrdersFragment extends
        RefreshListViewFragment<Orders> implements
        AdapterView.OnItemClickListener {


    @FragmentArg
    int flag;

    private List<Orders> orders = new ArrayList<Orders>();

    @AfterViews
    void init() {
        // The adapter wraps this same list object, so it is only changed in place.
        orders.clear();
        adapter = new Adapter(getActivity(), orders, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getDatas();
    }

    @Override
    protected void onGetDataSuccess(List<Orders> data, boolean isEnd,
                                    String[] otherDatas) {
        // The base class handles the result before the list is changed here.
        super.onGetDataSuccess(data, isEnd, otherDatas);
        // Page 1 replaces the list; later pages append.
        if (page == 1) {
            orders.clear();
        }
        orders.addAll(data);
        // Called on the UI thread after the list changes so the ListView redraws.
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    @Background
    void getCourseAsync() {
        try {
            // The user id is read from LoginProvider at request time; a RetrofitError is passed on
            // instead of thrown.
            showGetCourseResultInUi(
                    api.getOrders(page, pageSize, flag, LoginProvider.getInstance().getUserId(), 1),
                    null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<Orders> response,
                                 RetrofitError error) {
        showGetDataResult(response, error);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The item is taken from the adapter at that position; a null item opens nothing.
        Orders course = (Orders) parent.getAdapter().getItem(position);

        if (course != null) {
            startFragment(
                    OrdersDetailFragment_.builder().orderId(course.getId()).build(),
                    true);
        }
    }

    @Override
    protected boolean isHidePlayer() {
        // Returns false for the base class's player hook.
        return false;
    }

    @Override
    protected String getAnalyticsName() {
        return "我的订单页";
    }


    @SuppressWarnings({"unused"})
    private class Adapter extends
            MyBaseAdapter<Orders, MyBaseAdapterHolder<Orders>> {
        public Adapter(Context context, List<Orders> goods,
                       Object displayImageOptions) {
            super(context, goods, displayImageOptions);
        }

        @Override
        public MyBaseAdapterHolder<Orders> getHolder() {
            // Each row is built by HolderOrdersItem_.
            return HolderOrdersItem_.build(getContext());
        }
    }

    /**
     * Created once in init and kept for the fragment's life.
     */
    private Adapter adapter;
}
