/*
 * Shows a paged news list filtered by a category id and keyword that arrive as fragment arguments.
 * init sets the title from cid, attaches an adapter over the courses list, starts the first load
 * and subscribes to the event bus. getDatas moves the request to a background thread, and the
 * response or network error comes back on the UI thread to the inherited showGetDataResult.
 * onGetDataSuccess merges a delivered page into the list. A CateEvent restarts loading from page
 * 1, and tapping a row opens its detail screen with the same cid.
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
import com.wy.baihe.bean.News;
import com.wy.baihe.event.CateEvent;
import com.wy.baihe.holder.HolderKehuItem_;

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

@EFragment(R.layout.frag_dingdanlist)
public class DingdanListFragment extends RefreshListViewFragment<News> implements AdapterView.OnItemClickListener{
    @ViewById(R.id.tv_title)
    TextView tvtitle;
    @ViewById(R.id.btn_top_out)
    Button btntopout;
    @FragmentArg
    String keyword;
    @FragmentArg
    int cid;
    private List<News> courses = new ArrayList();
    private Adapter adapter;

    @AfterViews
    void init() {
        // cid picks the header text: 1, 2 and 3 each set a fixed title, and any other value leaves
        // the layout's title as it is.
        if(cid == 1){
            tvtitle.setText("公告");
        }
        if(cid == 2){
            tvtitle.setText("资讯");
        }
        if(cid == 3){
            tvtitle.setText("问答");
        }
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getDatas();
        // init runs again each time the view is recreated, so this check stops the fragment
        // registering twice; it stays registered until onDestroy.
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
        // Resets to the first page so the next result replaces the list instead of being appended
        // to it.
        page = 1;
        getDatas();
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }


    @Override
    protected void onGetDataSuccess(List<News> courses, boolean canLoadMore, String... extras) {
        super.onGetDataSuccess(courses, canLoadMore, extras);
        // Page 1 means a fresh load, so old rows are dropped; later pages are appended. For
        // example, after pages 1 and 2 of ten rows each, a CateEvent leaves only the ten rows of
        // the new page 1.
        if (page == 1) {
            this.courses.clear();
        }
        this.courses.addAll(courses);
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    @Background
    void getCourseAsync() {
        try {
            // Arguments in order are page, page size, category, keyword and current city. A
            // RetrofitError is caught and passed on in place of a response, so the UI path handles
            // both outcomes.
            showGetCourseResultInUi(api.getNews(page, pageSize, cid, keyword, app.getCity()), null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<News> response, RetrofitError e) {
        showGetDataResult(response, e);
    }

    private class Adapter extends MyBaseAdapter<News, MyBaseAdapterHolder<News>> {

        public Adapter(Context context, List<News> data, Object tag) {
            super(context, data, tag);
        }

        @Override
        public MyBaseAdapterHolder<News> getHolder() {
            return HolderKehuItem_.build(getContext());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item from the adapter at the tapped position; a null item is ignored.
        News item = (News) parent.getAdapter().getItem(position);
        if (item != null) {
            // Title and id identify the article, and cid is passed through so the detail screen
            // gets the same category.
            NewsDetailFragment courseDetailFragment = NewsDetailFragment_.builder()
                    .newsTitle(item.getTitle())
                    .newsId(item.getId()).cid(cid).build();
            startFragment(courseDetailFragment, true);
        }
    }

    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }
}
