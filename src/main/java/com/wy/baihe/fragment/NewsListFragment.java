/*
 * Shows a paged list of products fetched with api.getRush and opens a product's detail screen when
 * a row is tapped. Each fetch runs through getCourseAsync on a background thread, and its response
 * or RetrofitError is passed to showGetCourseResultInUi on the UI thread, which hands it to the
 * inherited showGetDataResult. On success, onGetDataSuccess writes the rows into courses, the list
 * that the adapter also reads. A CateEvent from EventBus restarts paging at page 1.
 */
package com.wy.baihe.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapter;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Product;
import com.wy.baihe.event.CateEvent;
import com.wy.baihe.holder.HolderNewsCourseItem_;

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

@EFragment(R.layout.frag_newslist)
public class NewsListFragment extends RefreshListViewFragment<Product> implements AdapterView.OnItemClickListener{


    /**
     * Read from the fragment arguments before the view is built, and passed unchanged as the flag
     * of the detail screen.
     */
    @FragmentArg
    int cid;
    @FragmentArg
    String keyword;

    private Adapter adapter;
    @ViewById(R.id.btn_top_out)
    Button btntopout;

    /**
     * The adapter holds this same list, so it is changed in place and then notifyDataSetChanged is
     * called, never replaced.
     */
    private List<Product> courses = new ArrayList<>();

    @AfterViews
    void init() {
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        // The first page is requested before the fragment registers for CateEvent, so a reload can
        // only be triggered after the initial fetch has started.
        getDatas();
        EventBus.getDefault().register(this);
    }

    /**
     * By the onEventMainThread naming, EventBus delivers this on the main thread. Setting page to
     * 1 first makes the next success clear the old rows instead of appending to them.
     */
    public void onEventMainThread(CateEvent e) {
        page = 1;
        getDatas();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }





    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    @Override
    protected void onGetDataSuccess(List<Product> datas, boolean hasNext, String[] nextPageParams) {
        super.onGetDataSuccess(datas, hasNext, nextPageParams);
        // Page 1 replaces the list and later pages append to it. For example, 10 rows on page 1
        // followed by 10 rows on page 2 leave 20 rows.
        if (page == 1) {
            courses.clear();
        }
        courses.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }



    @Background
    void getCourseAsync() {
        try {
            ApiResponse<Product> resp = api.getRush(page, pageSize,1);
            showGetCourseResultInUi(resp, null);
        } catch (RetrofitError r) {
            showGetCourseResultInUi(null, r);
        }
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<Product> resp, RetrofitError r) {
        showGetDataResult(resp, r);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Rows come from the adapter, so the position maps directly into courses. A null item
        // opens nothing.
        Product c = (Product) adapterView.getAdapter().getItem(position);
        if (c != null) {
            startFragment(RushDetailFragment_.builder().productId(c.getId()) .flag(cid).build(), true);
        }
    }

    private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter(Context context, List<Product> datas, Object tag) {
            super(context, datas, tag);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            // Every row view is a HolderNewsCourseItem_ built for the fragment's context.
            return HolderNewsCourseItem_.build(getContext());
        }
    }

    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }
}
