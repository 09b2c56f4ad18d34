/*
 * Loads the store's orders one page at a time on a background thread and lists them with one of
 * two row holder types. init binds the adapter to orders and requests the first page. getDatas
 * starts getCourseAsync, which chooses the flash-sale or single-product endpoint by rush. The
 * response or error passes through showGetCourseResultInUi to the base class's showGetDataResult,
 * and onGetDataSuccess merges each delivered page into orders. rush is read both for the request
 * and for every new row, so the endpoint and the row layout match.
 */
package com.wy.baihe.fragment;

import android.content.Context;

import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapter;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Orders;
import com.wy.baihe.holder.HolderMdRushOrdersItem_;
import com.wy.baihe.holder.HolderMddanOrdersItem_;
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
 * Paged list of the single-product orders, or with rush the flash-sale orders, of the logged-in
 * merchant's store, a page of MdorderSelectFragment. Each row opens its own detail and carries its own actions.
 */
@EFragment(R.layout.frag_mdorders)
public class MdOrdersFragment extends
        RefreshListViewFragment<Orders> {


    /**
     * Sent unchanged to the server as the order filter. MdorderSelectFragment passes 1, and it
     * stays 0 if no caller sets it.
     */
    @FragmentArg
    int flag;

    /**
     * When true, both the request (getMdRushOrders) and the rows (HolderMdRushOrdersItem) switch;
     * when unset it is false.
     */
    @FragmentArg
    boolean rush;

    /**
     * The adapter holds this same list, so the screen changes only when this list is edited and
     * notifyDataSetChanged is called.
     */
    private List<Orders> orders = new ArrayList<Orders>();

    @AfterViews
    void init() {
        orders.clear();
        adapter = new Adapter(getActivity(), orders, null);
        lv.setAdapter(adapter);
        getDatas();
    }

    @Override
    protected void onGetDataSuccess(List<Orders> data, boolean isEnd,
                                    String[] otherDatas) {
        super.onGetDataSuccess(data, isEnd, otherDatas);
        // On page 1 the earlier rows are dropped first, so a refresh does not duplicate them. For
        // example, pages 1 then 2 show page 1's rows followed by page 2's.
        if (page == 1) {
            orders.clear();
        }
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
            // The server finds the store from the logged-in user id. Failures reach the UI as a
            // RetrofitError.
            int uid = LoginProvider.getInstance().getUserId();
            // Both calls take the same arguments in the same order (page, pageSize, flag, uid, 1);
            // only the endpoint differs.
            showGetCourseResultInUi(rush ? api.getMdRushOrders(page, pageSize, flag, uid, 1)
                    : api.getMddanOrders(page, pageSize, flag, uid, 1), null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    /**
     * Runs on the UI thread. getCourseAsync passes either a response with a null error, or a null
     * response with the error.
     */
    @UiThread
    void showGetCourseResultInUi(ApiResponse<Orders> response,
                                 RetrofitError error) {
        showGetDataResult(response, error);
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    @Override
    protected String getAnalyticsName() {
        return rush ? "门店秒杀订单页" : "门店单品订单页";
    }


    private class Adapter extends
            MyBaseAdapter<Orders, MyBaseAdapterHolder<Orders>> {
        public Adapter(Context context, List<Orders> goods,
                       Object displayImageOptions) {
            super(context, goods, displayImageOptions);
        }

        @Override
        public MyBaseAdapterHolder<Orders> getHolder() {
            // Called for each new row view; rush chooses between the two holder classes.
            return rush ? HolderMdRushOrdersItem_.build(getContext()) : HolderMddanOrdersItem_.build(getContext());
        }
    }

    private Adapter adapter;
}
