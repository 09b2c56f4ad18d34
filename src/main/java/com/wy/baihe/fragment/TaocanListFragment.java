/*
 * Shows a paged list of Taocan items for one store, search keyword and city. init attaches an
 * adapter backed by the shared courses list, requests data and registers for CateEvent. getDatas
 * starts getCourseAsync on a worker, which calls api.getTaocan with the base class's page and
 * pageSize. The response or error goes back on the main thread to the base class's
 * showGetDataResult. onGetDataSuccess replaces the list on page 1 and appends on later pages.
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
import com.wy.baihe.bean.Taocan;
import com.wy.baihe.event.CateEvent;
import com.wy.baihe.holder.HolderTaocanItem_;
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

@EFragment(R.layout.frag_taocanlist)
public class TaocanListFragment extends RefreshListViewFragment<Taocan> implements AdapterView.OnItemClickListener {
    /**
     * Same list instance the adapter reads from, so changing it and calling notifyDataSetChanged
     * is what refreshes the rows.
     */
    private List<Taocan> courses = new ArrayList<>();
    private Adapter adapter;
    @ViewById(R.id.tv_title)
    TextView tvtitle;
    @FragmentArg
    String keyword;
    /**
     * Stays 0 when the argument is absent; sent to the API and to every row holder.
     */
    @FragmentArg
    int mendainId=0;
    @FragmentArg
    int cid;
    @FragmentArg
    String mendianName;

    @ViewById(R.id.btn_top_out)
    Button btntopout;

    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }


    @Override
    protected boolean isHidePlayer() {
        return false;
    }
    /**
     * Runs on every view creation, while unregister happens only in onDestroy, so the isRegistered
     * guard stops a second registration.
     */
    @AfterViews
    void init() {
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getDatas();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Override
    public void onDestroy() {

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Resetting page to 1 makes the next successful load clear the list instead of appending to
     * it.
     */
    public void onEventMainThread(CateEvent event){
        page=1;
        getDatas();
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    /**
     * Example: page 1 returns 10 items, so the list is cleared and holds 10; page 2 returns 10
     * more, giving 20.
     */
    @Override
    protected void onGetDataSuccess(List<Taocan> data, boolean hasNext, String[] otherStringDatas) {
        super.onGetDataSuccess(data, hasNext, otherStringDatas);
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
        try {
            // Runs on a worker thread; RetrofitError is passed on as the error argument, while
            // other exceptions escape to the subclass's wrapper.
            ApiResponse<Taocan> res = api.getTaocan(page, pageSize, LoginProvider.getInstance().getUserId(),keyword,app.getCity(),mendainId);
            showGetCourseResultInUi(res, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<Taocan> res, RetrofitError e) {
        showGetDataResult(res, e);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Taocan course = (Taocan) parent.getAdapter().getItem(position);

    }


    /**
     * Each row holder receives the store id and name from the fragment arguments, so every row is
     * built for the same store.
     */
    private class Adapter extends MyBaseAdapter<Taocan, MyBaseAdapterHolder<Taocan>>    {
        public Adapter(Context context, List<Taocan> lists, Object encoder) {
            super(context, lists, encoder);
        }

        @Override
        public MyBaseAdapterHolder<Taocan> getHolder() {
            return  HolderTaocanItem_.build(getContext(),mendainId,mendianName);
        }
    }

}
