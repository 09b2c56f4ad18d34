/*
 * Shows a grid of Rush items, opens a product detail screen when one is tapped, and restarts
 * paging from page one when a CateEvent or ShopEvent arrives. Loaded pages pass through
 * onGetDataSuccess, which lets the base class handle them and then mirrors them into courses.
 * getDatas hands loading to getCourseAsync, and showGetCourseResultInUi forwards a response or
 * error to the base class's showGetDataResult.
 */
package com.wy.baihe.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Rush;
import com.wy.baihe.event.CateEvent;
import com.wy.baihe.event.ShopEvent;
import com.wy.baihe.provider.CityProvider_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_rush)
public class RushFragment extends
        RefreshGridViewFragment<Rush> implements
        AdapterView.OnItemClickListener {
    @Pref
    CityProvider_ cityProvider;

    @FragmentArg
    String keyword;

    @FragmentArg
    int sid;
    @FragmentArg
    int cid;
    @FragmentArg
    int flag;
    @FragmentArg
    int uid;

    /**
     * Local copy of every item received since the last page-1 load; no adapter in this class reads
     * it.
     */
    private List<Rush> courses = new ArrayList<Rush>();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Resets page to 1 before reloading so that onGetDataSuccess clears courses instead of
     * appending.
     */
    public void onEventMainThread(CateEvent cate) {
        page = 1;
        getDatas();
    }

    /**
     * Unlike the category event, this one also replaces cid with the event's value before the
     * reload.
     */
    public void onEventMainThread(ShopEvent shop) {
        Toast.makeText(getActivity(), "刷新", Toast.LENGTH_SHORT).show();
        cid = shop.getMcid();
        page = 1;
        getDatas();
    }

    @AfterViews
    void init() {

    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    @Override
    protected void onGetDataSuccess(List<Rush> data, boolean isEnd,
                                    String[] otherDatas) {
        super.onGetDataSuccess(data, isEnd, otherDatas);
        // Page 1 means a fresh load, so earlier items are dropped; later pages, such as page 2,
        // append to what is already held.
        if (page == 1) {
            courses.clear();
        }

        courses.addAll(data);
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    @Background
    void getCourseAsync() {
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<Rush> response,
                                 RetrofitError error) {
        showGetDataResult(response, error);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The row comes from the adapter, not from courses, and a null item opens nothing.
        Rush course = (Rush) parent.getAdapter().getItem(position);

        if (course != null) {
            // flag is passed through unchanged to the detail screen.
            startFragment(
                    ProductDetailFragment_.builder().productId(course.getId()).flag(flag).build(),
                    true);
        }
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    @Override
    protected String getAnalyticsName() {
        return "商品列表页";
    }

    @Click(R.id.tv_cate)
    void cate(View view) {

    }
}
