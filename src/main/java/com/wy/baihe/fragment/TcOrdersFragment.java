/*
 * Lists the logged-in user's package orders page by page. init attaches one adapter to the orders
 * list and calls getDatas. getCourseAsync queries api.getTcOrders with the current page, pageSize,
 * flag and user id, and showGetCourseResultInUi passes the result to the parent's
 * showGetDataResult. On success the page is merged into orders and the adapter is notified, and a
 * tap opens the detail fragment for that row. The thread moves come from the overrides in
 * TcOrdersFragment_.
 */
package com.wy.baihe.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapter;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.TcOrders;
import com.wy.baihe.holder.HolderTcOrdersItem_;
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
 * Paged list of the logged-in user's package orders; flag 1 is current, 2 finished. Tapping one
 * opens TcOrdersDetailFragment with that order's id.
 */
@EFragment(R.layout.frag_tcorder)
public class TcOrdersFragment extends
        RefreshListViewFragment<TcOrders> implements
        AdapterView.OnItemClickListener {


    /**
     * Passed unchanged as the third argument to getTcOrders, and set only through the builder's
     * flag argument.
     */
    @FragmentArg
    int flag;

    /**
     * Accumulates every loaded page and serves as the adapter's backing data.
     */
    private List<TcOrders> orders = new ArrayList<TcOrders>();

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
    protected void onGetDataSuccess(List<TcOrders> data, boolean isEnd,
                                    String[] otherDatas) {
        // The parent runs first with the same data; page is read only after that call.
        super.onGetDataSuccess(data, isEnd, otherDatas);
        // Page 1 replaces the list; later pages append.
        if (page == 1) {
            orders.clear();
        }
        // Example: page 1 with 10 rows leaves 10 entries, and page 2 with 10 more leaves 20.
        orders.addAll(data);
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    @Background
    void getCourseAsync() {
        try {
            // The user id is read on this background thread for each request.
            showGetCourseResultInUi(
                    api.getTcOrders(page, pageSize, flag, LoginProvider.getInstance().getUserId(), 1),
                    null);
        } catch (RetrofitError e) {
            // A failed request still reaches showGetCourseResultInUi, with the response null.
            showGetCourseResultInUi(null, e);
        }
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<TcOrders> response,
                                 RetrofitError error) {
        showGetDataResult(response, error);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The row is fetched from the list's own adapter at position, so the position maps to that
        // adapter's items.
        TcOrders course = (TcOrders) parent.getAdapter().getItem(position);

        // Rows that resolve to null are ignored.
        if (course != null) {
            // The detail fragment receives only the order id and fetches the rest of the order
            // itself.
            startFragment(
                    TcOrdersDetailFragment_.builder().orderId(course.getId()).build(),
                    true);
        }
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    @Override
    protected String getAnalyticsName() {
        return "套餐订单页";
    }


    @SuppressWarnings({"unused"})
    private class Adapter extends
            MyBaseAdapter<TcOrders, MyBaseAdapterHolder<TcOrders>> {
        public Adapter(Context context, List<TcOrders> goods,
                       Object displayImageOptions) {
            super(context, goods, displayImageOptions);
        }

        @Override
        public MyBaseAdapterHolder<TcOrders> getHolder() {
            return HolderTcOrdersItem_.build(getContext());
        }
    }

    private Adapter adapter;
}
