/*
 * Paged list of insurance items for one category id, filtered by keyword and the app's city. init
 * attaches the adapter and starts the first load. getCourseAsync queries the API off the main
 * thread and passes the result or error to showGetDataResult on the UI thread. onGetDataSuccess
 * keeps the courses list that the adapter shows. A CateEvent reloads from page 1. Tapping an item
 * opens its order screen for a logged-in user; otherwise it opens the login screen.
 */
package com.wy.baihe.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapter;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Chexian;
import com.wy.baihe.event.CateEvent;
import com.wy.baihe.holder.HolderChexianItem_;
import com.wy.baihe.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_chexianlist)
public class ChexianListFragment extends RefreshListViewFragment<Chexian>
        implements AdapterView.OnItemClickListener {
    private Adapter adapter;
    /**
     * Shared with the adapter, so edits show once notifyDataSetChanged is called.
     */
    private List<Chexian> courses = new ArrayList<Chexian>();
    @FragmentArg
    String keyword;
    @ViewById(R.id.tv_title)
    TextView tvtitle;
    /**
     * Unlike the vehicle list, cid here is sent to the API as the query filter and does not choose
     * tap behaviour.
     */
    @FragmentArg
    int cid;
    @ViewById(R.id.btn_top_out)
    Button btntopout;

    @AfterViews
    void init() {
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getDatas();

        // Registers only once, even when init repeats after the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(CateEvent event) {
        // Back to page 1, so the next success clears the list before adding rows.
        page = 1;
        getDatas();
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    @Override
    protected void onGetDataSuccess(List<Chexian> data, boolean isLastPage,
                                    String[] params) {
        super.onGetDataSuccess(data, isLastPage, params);
        // Example: a page-1 reply of 8 rows leaves 8 items, and a following page of 8 leaves 16.
        if (page == 1) {
            courses.clear();
        }
        courses.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    @Background
    void getCourseAsync() {
        ApiResponse<Chexian> res = null;
        RetrofitError error = null;
        try {
            // Only RetrofitError is caught here; either res or error reaches the UI step, the
            // other being null.
            res = api.getChexian(page, pageSize, cid, keyword, app.getCity());
        } catch (RetrofitError e) {
            error = e;
        }
        showGetCourseResultInUi(res, error);
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<Chexian> res,
                                 RetrofitError error) {
        showGetDataResult(res, error);
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Chexian item = (Chexian) parent.getAdapter().getItem(position);
        if (item != null) {
            // The login check runs at tap time, so logging in later makes the next tap open the
            // order screen.
            if (LoginProvider.getInstance().isLogin()) {

                // Only the item id is passed; the order screen gets nothing else about the item.
                startFragment(
                        ChexianOrderOneFragment_.builder().chexianid(item.getId())
                                .build(), true);
            } else {
                // The login screen opens without animation, unlike the order screen.
                startFragment(LoginFrament_.builder().build(), false);
            }
        }
    }

    private class Adapter extends
            MyBaseAdapter<Chexian, MyBaseAdapterHolder<Chexian>> {
        public Adapter(Context context, List<Chexian> list,
                       Object selectedManager) {
            super(context, list, selectedManager);
        }

        @Override
        public MyBaseAdapterHolder<Chexian> getHolder() {
            // Each row view comes from the insurance item holder built with the adapter's context.
            return HolderChexianItem_.build(getContext());
        }
    }
}
