/*
 * Fetches the user's comments one page at a time in the background and shows them with
 * HolderOrdersPinglunItem rows. init wires up the adapter and the item-click listener, then
 * requests the first page. getDatas starts getCourseAsync, which passes the response or the
 * RetrofitError to showGetCourseResultInUi on the UI thread, and from there to the base class's
 * showGetDataResult. onGetDataSuccess merges each page into orders, the list the adapter was built
 * on.
 */
package com.wy.baihe.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapter;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.OrdersPinglun;
import com.wy.baihe.holder.HolderOrdersPinglunItem_;
import com.wy.baihe.provider.LoginProvider;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;

import retrofit.RetrofitError;

/**
 * Paged list of the logged-in user's order comments, filtered by flag. Each row can delete its
 * comment; item clicks do nothing.
 */
@EFragment(R.layout.frag_orderspinglun)
public class OrdersPinglunFragment extends RefreshListViewFragment<OrdersPinglun>
        implements AdapterView.OnItemClickListener {
    /**
     * Sent to getOrdersPinglun as its filter; it is 0 if the caller sets none.
     */
    @FragmentArg
    int flag;

    /**
     * The adapter reads this list directly. It is cleared and filled here, and
     * notifyDataSetChanged then redraws the rows.
     */
    private List<OrdersPinglun> orders = new ArrayList<>();
    private Adapter adapter;

    @AfterViews
    void init() {
        orders.clear();
        adapter = new Adapter(getActivity(), orders, null);
        lv.setAdapter(adapter);
        // The listener is registered with the list view, but onItemClick has an empty body.
        lv.setOnItemClickListener(this);

        getDatas();
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected void onGetDataSuccess(List<OrdersPinglun> list, boolean hasNext, String[] __) {
        super.onGetDataSuccess(list, hasNext, __);
        // Page 1 replaces the shown items and later pages are appended to the adapter's list.
        if (page == 1) {
            orders.clear();
        }
        orders.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }


    @Background
    void getCourseAsync() {
        // results stays null when the request throws, and the catch block then sends only the
        // error.
        ApiResponse<OrdersPinglun> results = null;
        try {
            // ztype 1 makes uid the commenting user, where PinglunListFragment sends ztype 2 with
            // a product id.
            results = api.getOrdersPinglun(page, pageSize, flag, LoginProvider.getInstance().getUserId(), 1);
            showGetCourseResultInUi(results, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }


    @UiThread
    void showGetCourseResultInUi(ApiResponse<OrdersPinglun> results, RetrofitError e) {
        // Hands both values on unchanged; getCourseAsync sets exactly one of them.
        showGetDataResult(results, e);
    }


    @Override
    protected String getAnalyticsName() {
        return "我的评论页";
    }


    private class Adapter extends MyBaseAdapter<OrdersPinglun, MyBaseAdapterHolder<OrdersPinglun>> {
        public Adapter(Context context, List<OrdersPinglun> list, Object holder) {
            super(context, list, holder);
        }

        @Override
        public MyBaseAdapterHolder<OrdersPinglun> getHolder() {
            // Each new row view gets a fresh holder built with the adapter's context.
            return HolderOrdersPinglunItem_.build(getContext());
        }


    }
}
