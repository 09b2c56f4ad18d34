/*
 * Drives the home tab, which shows an auto-scrolling ad banner, a two-column grid of rush products
 * and a list of hot products, plus shortcut buttons that open other fragments. init reads the ad
 * URLs, ad types and five image addresses from the config preferences, starts the banner, builds
 * both adapters and requests page 1 of each list. The requests run in the background with the city
 * id from the city preferences and pass their result to UI-thread methods that replace the list
 * contents. Pull-to-refresh, a city change event and a login event all reload both lists. Some
 * shortcuts open the login fragment instead when no user is logged in.
 */
package com.wy.baihe.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.baihe.ActMain;
import com.wy.baihe.MyApplication;
import com.wy.baihe.R;
import com.wy.baihe.adapter.ImagePagerAdapter;
import com.wy.baihe.adapter.MyBaseAdapter;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Product;
import com.wy.baihe.bean.ProductHot;
import com.wy.baihe.event.CateEvent;
import com.wy.baihe.event.LoginEvent;
import com.wy.baihe.holder.HolderProduct001Item_;
import com.wy.baihe.holder.HolderProduct002Item_;
import com.wy.baihe.provider.CityProvider_;
import com.wy.baihe.provider.ConfigProvider_;
import com.wy.baihe.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_maintwo)
public class MainTwoFragment extends BaseFragment {
    @ViewById(R.id.view_pager)
    AutoScrollViewPager viewPager;
    @ViewById(R.id.lv)
    ListView lv;
    @ViewById(R.id.lva)
    GridView lva;
    @ViewById(R.id.scrollview2)
    PullToRefreshScrollView scrollview2;
    /**
     * Parallel arrays built from the pipe-separated adurl and adtype preferences; they are handed
     * to the banner adapter together with the image list.
     */
    private String[] str_arr;
    private String[] type_arr;
    private RushAdapter rushAdapter;
    private List<Product> rushItems = new ArrayList<>();
    private Adapter adapters;
    private List<ProductHot> items = new ArrayList<>();
    /**
     * Banner image addresses, in slot order ad1 to ad5.
     */
    ArrayList<String> imageIdList = new ArrayList<>();
    private DisplayImageOptions displayImageOptions;
    private int index = -1;

    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";
    private static final int REQUEST_CODE_SCAN = 0x0000;

    @AfterViews
    void init() {
        // The same loading image is shown while loading, on failure and for an empty address.
        displayImageOptions = MyApplication.getDefaultImageOptions().showImageForEmptyUri(R.mipmap.expansion_loading).showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading).build();
        // Registration lets the onEventMainThread handlers receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        app = (MyApplication) getActivity().getApplication();
        initData();
        viewPager.setAdapter(new ImagePagerAdapter(getActivity(), imageIdList, str_arr, type_arr, 1).setInfiniteLoop(true));
        viewPager.setInterval(10000);
        viewPager.setOffscreenPageLimit(2);
        viewPager.startAutoScroll();
        // Starts near the middle of the looping range, on a multiple of the image count, so the
        // user can swipe either way. With 5 images, 1073741823 % 5 is 3, which gives item
        // 1073741820, a multiple of 5.
        viewPager.setCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % ListUtils.getSize(imageIdList));
        //获取服务器数据，刷新
        loadAll();
        // loadAll's results are posted back to the UI thread, which is busy running this method,
        // so they arrive only after these adapters exist.
        initRushGrid();
        initListView();
        // Giving the scroll view focus and making the list unfocusable keeps the nested list from
        // pulling the page away from the top; scrollTo(0, 0) then keeps the top in view.
        scrollview2.setFocusable(true);
        scrollview2.setFocusableInTouchMode(true);
        scrollview2.requestFocus();
        lv.setFocusable(false);
        scrollview2.scrollTo(0, 0);

        //设置刷新监听器
        scrollview2.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //重新获取数据
                loadAll();
                // The requests are asynchronous, so this redraws the current items. New data
                // arrives later through showGetCourseResultInUi and showRushResultInUi.
                adapters.notifyDataSetChanged();
                refreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //重新获取数据
                loadAll();
                adapters.notifyDataSetChanged();
                refreshComplete();
            }
        });


    }

    /**
     * 刷新完成
     */
    public void refreshComplete() {
        // The Handler is bound to the calling UI thread; after one second the refresh indicator is
        // closed whether or not new data has arrived.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                scrollview2.onRefreshComplete();
            }
        }, 1000);
    }

    void loadAll() {
        // Both requests ask only for page 1, so a reload replaces the lists rather than appending
        // to them.
        getRushDatas();
        getDatas();
    }

    public void onEventMainThread(CateEvent e) {
        // When no city is stored yet, a default city is saved together with the saved flag before
        // the label is updated.
        if (cityProvider.city().get().equals("")) {
            cityProvider.edit().city().put("长春").saved().put(true).apply();
            citysel.setText(cityProvider.city().get());
        } else {
            citysel.setText(cityProvider.city().get());
        }
        loadAll();
    }

    public void onEventMainThread(LoginEvent e) {
        loadAll();
    }

    @Override
    public void onDestroy() {
        // Balances the register call in init, so the destroyed fragment stops receiving events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Pref
    CityProvider_ cityProvider;

    @ViewById(R.id.citysel)
    TextView citysel;

    @Click({R.id.order_group_car, R.id.order_group_car_2})
    void gochexian() {
        startFragment(MendianListFragment_.builder().build(), false);
    }

    @Click({R.id.order_group_caropen, R.id.order_group_caropen_2})
    void goweizhang() {
        startFragment(MendianListFragment_.builder().build(), true);
    }

    @Pref
    ConfigProvider_ configProvider;

    private void initData() {
        // split takes a regular expression, so the pipe is escaped; for example, "a|b" gives two
        // entries.
        str_arr = configProvider.adurl().get().split("\\|");
        type_arr = configProvider.adtype().get().split("\\|");

        imageIdList.add(configProvider.ad1().get());
        imageIdList.add(configProvider.ad2().get());
        imageIdList.add(configProvider.ad3().get());
        imageIdList.add(configProvider.ad4().get());
        imageIdList.add(configProvider.ad5().get());
    }

    MyApplication app;

    @Click(R.id.citysel)
    void citysel() {
        startFragment(CitySelFragment_.builder().build(), false);
    }

    @Click({R.id.order_group_5zhu, R.id.order_group_5zhu_2, R.id.order_group_5zhu_3})
    void gotiyandian() {
        startFragment(ProductFragment_.builder().flagger(1).build(), false);
    }

    @Click({R.id.order_group_details, R.id.order_group_details_2})
    void goscore() {
        // The score list opens only for a logged-in user; otherwise the login fragment opens
        // instead.
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(ScoreListFragment_.builder().build(), false);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }
    }

    @Click({R.id.order_group_calculate, R.id.order_group_calculate_2})
    void gorengong() {
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(NewsListFragment_.builder().cid(1).build(), false);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }
    }

    @Click({R.id.order_group_kaquan, R.id.order_group_kaquan_2})
    void gokaquan() {
        startFragment(YuYueFragment_.builder().build(), false);
    }

    @Click({R.id.order_group_town, R.id.order_group_town_2})
    void goshop() {
    }

    @Click(R.id.order_group_qiandao)
    void gocate() {
        if (LoginProvider.getInstance().isLogin()) {
            // Switches to the member tab (index 3 of the four) only when hosted by ActMain.
            if (getActivity() instanceof ActMain) {
                ((ActMain) getActivity()).showtab(3);
            }
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 carries scan output: the decoded text is opened as a URL in a web
        // fragment, and any exception while reading the extras is ignored.
        if (requestCode == 2) {
            if (data != null) {
                try {
                    String content = data.getStringExtra(DECODED_CONTENT_KEY);
                    Bitmap bitmap = data.getParcelableExtra(DECODED_BITMAP_KEY);
                    startFragment(WebAdFragment_.builder().url(content).title("扫描结果").build(), true);
                } catch (Exception e) {
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void godetail(String id, String url) {
    }

    @Override
    protected String getAnalyticsName() {
        return "总收益";
    }

    /**
     * Runs off the UI thread and reads the city id at call time, so a reload after a city change
     * uses the new city; on a RetrofitError the UI method receives a null response.
     */
    @Background
    void getCourseAsync(int p) {
        try {
            int cid = cityProvider.cid().get();
            ApiResponse<ProductHot> courseList = api.getProducthot(1, cid, p);
            showGetCourseResultInUi(courseList, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    /**
     * Same pattern as getCourseAsync, applied to the rush products that fill the grid.
     */
    @Background
    void getRushAsync(int p) {
        try {
            int cid = cityProvider.cid().get();
            ApiResponse<Product> courseList = api.getRushhot(1, cid, p);
            showRushResultInUi(courseList, null);
        } catch (RetrofitError e) {
            showRushResultInUi(null, e);
        }
    }

    @UiThread
    void showRushResultInUi(ApiResponse<Product> courseList, RetrofitError e) {
        // a failed request delivers no response
        if (courseList == null) {
            return;
        }
        rushItems.clear();
        // The list is refilled in place because the adapter holds this same list object, so
        // notifyDataSetChanged then shows the new items.
        rushItems.addAll(courseList.getResults());
        rushAdapter.notifyDataSetChanged();
    }

    void initRushGrid() {
        // The adapter shares rushItems, so later results only need to change that list and notify
        // the adapter.
        rushAdapter = new RushAdapter(getActivity(), rushItems, null);
        lva.setAdapter(rushAdapter);
        lva.setNumColumns(2);
        getRushDatas();
    }

    void initListView() {
        // Like the grid, this adapter shares items with showGetCourseResultInUi, which refills it
        // in place.
        adapters = new Adapter(getActivity(), items, null);
        lv.setAdapter(adapters);
        getDatas();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // When MainFragment shows this tab again after hiding it, the page returns to the top.
            scrollview2.scrollTo(0, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        scrollview2.scrollTo(0, 0);
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<ProductHot> courseList, RetrofitError e) {
        // a failed request delivers no response
        if (courseList == null) {
            return;
        }
        items.clear();
        items.addAll(courseList.getResults());
        adapters.notifyDataSetChanged();
    }

    protected void getRushDatas() {
        getRushAsync(1);
    }

    protected void getDatas() {
        getCourseAsync(1);
    }

    /**
     * Row holders for the rush grid come from HolderProduct001Item_, while the hot list below uses
     * HolderProduct002Item_.
     */
    private class RushAdapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public RushAdapter(Context context, List<Product> jsons, Object extra) {
            super(context, jsons, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderProduct001Item_.build(getContext(), 0);
        }
    }

    private class Adapter extends MyBaseAdapter<ProductHot, MyBaseAdapterHolder<ProductHot>> {

        public Adapter(Context context, List<ProductHot> jsons, Object extra) {
            super(context, jsons, extra);
        }

        @Override
        public MyBaseAdapterHolder<ProductHot> getHolder() {
            return HolderProduct002Item_.build(getContext(), 0);
        }
    }


}
