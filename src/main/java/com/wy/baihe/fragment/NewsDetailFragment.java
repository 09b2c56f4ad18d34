/*
 * Shows one news item. init embeds a WebFragment in child_frame that points at the server's news
 * page for newsId. It also starts getDataAsync, which fetches the same item through the API on a
 * background thread and hands the result back on the main thread. onGetDataSuccess keeps the first
 * returned item in news.
 */
package com.wy.baihe.fragment;

import com.wy.baihe.api.ApiClient;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.News;
import com.wy.baihe.provider.LoginProvider;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

/**
 * 资讯详情页
 */
@EFragment(R.layout.frag_news_detail)
public class NewsDetailFragment extends RefreshFragment<News> {
    @FragmentArg
    int newsId = 195;
    private News news;
    @ViewById(R.id.head_frame)
    FrameLayout head_frame;
    @ViewById(R.id.child_frame)
    FrameLayout child_frame;

    @FragmentArg
    String newsTitle;
    @FragmentArg
    int cid;
    @ViewById(R.id.tv_title)
    TextView tvTitle;


    @AfterViews
    void init() {


        // The child fragment manager ties the web page to this fragment; replace leaves a single
        // WebFragment in child_frame even when init runs again for a recreated view.
        getChildFragmentManager().beginTransaction().

                replace(R.id.child_frame, WebFragment_.builder().url(ApiClient.WEB_SERVER + "/api/tuan2.php?act=viewnews&id="+newsId).build()).

                commit();


        getDatas();

    }

    @Override
    protected void getDatas() {
        getDataAsync();
    }

    @Background
    void getDataAsync() {
        try {
            // The request also carries the logged-in user's id from LoginProvider.
            ApiResponse<News> response = api.getNews(newsId, LoginProvider.getInstance().getUserId());
            showGetDataInUiThread(response, null);
        } catch (RetrofitError e) {
            showGetDataInUiThread(null, e);
        }
    }

    @UiThread
    void showGetDataInUiThread(ApiResponse<News> response, RetrofitError e) {
        showGetDataResult(response, e);
    }



    @Override
    protected void onGetDataSuccess(List<News> data, boolean hasMore, String[] refs) {
        // Needs a non-empty list; the item's id is overwritten with newsId so that it matches the
        // request.
        news = data.get(0);
        news.setId(newsId);


    }


    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "扩展详情页";
    }
}
