/*
 * Shows a paged, searchable list of Mendian entries fetched from the API, and opens a
 * TaocanListFragment for the tapped entry. init wires the search box, the adapter and EventBus,
 * then calls getDatas. getDatas runs getCourseAsync off the main thread, and its result comes back
 * through showGetCourseResultInUi to showGetDataResult; onGetDataSuccess then merges the page into
 * courses. The inherited page counter is shared state: a search, a MendianEvent and the first load
 * all work from page 1, which makes onGetDataSuccess replace the list instead of appending to it.
 * cid, keyword, flag and uid come from fragment arguments and go with every request.
 */
package com.wy.baihe.fragment;

import android.content.Context;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.wy.baihe.MyApplication;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapter;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Mendian;
import com.wy.baihe.event.MendianEvent;
import com.wy.baihe.holder.HolderMendianItem_;
import com.wy.baihe.holder.MendainListViewHeader;
import com.wy.baihe.provider.CityProvider_;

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
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_mendianlist)
public class MendianListFragment extends RefreshListViewFragment<Mendian> implements AdapterView.OnItemClickListener {


    /**
     * Starts as the fragment argument and is replaced by the trimmed search box text when Enter is
     * pressed, so later pages keep using the last search.
     */
    @FragmentArg
    String keyword;
    private MendainListViewHeader header;

    /**
     * adapter
     */
    private Adapter adapter;
    /**
     * 数据列表
     */
    private List<Mendian> courses = new ArrayList<>();
    /**
     * Category sent with each request; a MendianEvent overwrites it, and the current value is also
     * passed on to TaocanListFragment.
     */
    @FragmentArg
    int cid;
    @Pref
    CityProvider_ cityProvider;
    private LocationManager lm;

    public AMapLocationListener mLocationListener;

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    MyApplication app;
    /**
     * When 1, the title bar p_head is hidden; the same value goes to the API and to every row
     * holder.
     */
    @FragmentArg
    int flag;
    @FragmentArg
    int uid; //用户UID
    @ViewById(R.id.tv_title)
    TextView tvtitle;
    @ViewById(R.id.et_search)
    EditText etsearch;
    @ViewById(R.id.btn_top_out)
    Button btntopout;
    @ViewById(R.id.p_head)
    RelativeLayout p_head;

    @AfterViews
    void init() {
        // app supplies the city, latitude and longitude sent with each request.
        app = (MyApplication) getActivity().getApplicationContext();
        // The fetch starts before adapter exists, but the result is delivered by a task posted to
        // the main thread, which runs only after init returns, so adapter is set by then.
        getDatas();
        if (flag == 1) {
            p_head.setVisibility(View.GONE);
        }
        etsearch.setOnKeyListener(new View.OnKeyListener() { //监听键盘事件
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Any Enter key event restarts at page 1 with the current text; returning false
                // still lets the EditText handle the key itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {// 修改回车键功能

                    page = 1;
                    keyword = etsearch.getText().toString().trim();
                    getDatas();


                }
                return false;
            }
        });
        // The adapter holds the courses list itself, so onGetDataSuccess must change that list in
        // place rather than assign a new one.
        adapter = new Adapter(getActivity(), courses, null);// 列表中的数据加到adapter里面去

        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        // init runs again whenever the view is recreated, while the registration lasts until
        // onDestroy; the check stops EventBus from rejecting a second registration.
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
     * EventBus delivers this on the main thread because of the method's name; it switches to the
     * event's category and reloads from page 1, so the old rows are replaced.
     */
    public void onEventMainThread(MendianEvent event) {

        Toast.makeText(getActivity(), "刷新", Toast.LENGTH_SHORT).show();

        cid = event.getMcid();
        page = 1;
        getDatas();
    }


    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }


    @Override
    protected void onGetDataSuccess(List<Mendian> data, boolean hasMore, String[] refs) {
        super.onGetDataSuccess(data, hasMore, refs);

        // Page 1 replaces the list and later pages append: for example, 10 rows from page 1 and
        // then 10 from page 2 leave 20 in courses.
        if (page == 1)
            courses.clear();// 清空列表中的数据

        courses.addAll(data);// 把列表中的数据添加到一个数据源courses里面


        adapter.notifyDataSetChanged();


    }


    @Override
    protected void getDatas() {

        getCourseAsync();
    }

    /**
     * 异步获取课程列表
     */
    @Background
    void getCourseAsync() {
        try {

            // Runs on a background thread; only RetrofitError is caught here, so exactly one of
            // response and error reaches the UI method.
            ApiResponse<Mendian> response = api.getMendian(page, pageSize, cid, keyword, app.getCity(), flag, uid, app.getLatitude(), app.getLontitude());

            showGetCourseResultInUi(response, null);
        } catch (RetrofitError error) {
            showGetCourseResultInUi(null, error);
        }
    }

    /**
     * 显示获取课程列表结果
     */
    @UiThread
    void showGetCourseResultInUi(ApiResponse<Mendian> response, RetrofitError error) {

        showGetDataResult(response, error);

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taken from the adapter of the clicked AdapterView rather than from courses; a null item
        // opens nothing.
        Mendian item = (Mendian) parent.getAdapter().getItem(position);
        if (item != null)


        startFragment(TaocanListFragment_.builder().mendainId(item.getId()).cid(cid).mendianName(item.getTitle()).build(), true);


    }

    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }

    /**
     * adapter
     */
    private class Adapter extends MyBaseAdapter<Mendian, MyBaseAdapterHolder<Mendian>> {

        public Adapter(Context context, List<Mendian> data, Object hesse) {
            super(context, data, hesse);
        }

        @Override
        public MyBaseAdapterHolder<Mendian> getHolder() {
            // Rows are built with the fragment's flag, the same value that is sent to the API.
            return HolderMendianItem_.build(getContext(), flag);
        }


    }

    @Override
    protected boolean isHidePlayer() {

        return false;
    }

}
