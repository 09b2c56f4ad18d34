/*
 * Shows a paged one-column grid of products, requested with the logged-in user's id and the flag
 * argument, and opens a product detail screen when a row is tapped. init() builds the adapter over
 * the courses list and starts the first load. getDatas starts getCourseAsync; its result goes
 * through showGetCourseResultInUi into the base class's result handling, and onGetDataSuccess then
 * adds the page to courses. CateEvent and ShopEvent reload from page 1 and TaocanEvent closes the
 * screen, each delivered on the main thread by EventBus.
 */
package com.wy.baihe.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapter;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Product;
import com.wy.baihe.event.CateEvent;
import com.wy.baihe.event.ShopEvent;
import com.wy.baihe.event.TaocanEvent;
import com.wy.baihe.holder.HolderProductMdCangItem_;
import com.wy.baihe.provider.CityProvider_;
import com.wy.baihe.provider.LoginProvider;
import com.wy.baihe.widget.ActionItem;
import com.wy.baihe.widget.TitlePopup;
import com.yyydjk.library.DropDownMenu;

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

@EFragment(R.layout.frag_productcang)
public class ProductMdCangFragment extends RefreshGridViewFragment<Product> implements AdapterView.OnItemClickListener {

    /**
     * Backing list shared with the adapter; it lives as long as the fragment, so its rows survive
     * view recreation until the next first-page load clears them.
     */
    private List<Product> courses = new ArrayList<Product>();
    private int constellationPosition = 0;
    private Adapter adapter;
    @ViewById(R.id.et_search)
    EditText etsearch;
    @ViewById(R.id.tv_title)
    TextView tvtitle;
    @ViewById(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;

    @ViewById(R.id.p_head)
    RelativeLayout p_head;

    @FragmentArg
    String keyword;
    @FragmentArg
    int sid;
    @FragmentArg
    int tid;
    @FragmentArg
    int uid;


    /**
     * The initializer is the value kept when no pkid argument is given, because argument injection
     * overwrites only keys that are present.
     */
    @FragmentArg
    int pkid = 0;

    int mprice = 0;
    int morder = 0;
    int kaiguan = 0;
    String mkey = "";

    @FragmentArg
    int cid;
    String ggfl = "";

    private TitlePopup titlePopup;

    @FragmentArg
    int flag;

    @Pref
    CityProvider_ cityProvider;

    @AfterViews
    void init() {
        // 实例化标题栏弹窗
        titlePopup = new TitlePopup(getContext(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(ActionItem item, int position) {
                // Stores the chosen item's title and restarts loading from the first page.
                ggfl = item.mTitle.toString();
                page = 1;
                getDatas();
            }
        });
        // A positive flag hides the header block; the same flag is also sent to the API and given
        // to every row holder.
        if (flag > 0) {
            p_head.setVisibility(View.GONE);
        }

        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        // A single column makes the grid show one product per row.
        lv.setNumColumns(1);
        lv.setOnItemClickListener(this);
        getDatas();

        // init() runs every time the view is created but unregistering happens only in onDestroy,
        // so this check keeps EventBus from being asked to register the same instance twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Saves the event's values and reloads from page 1; the request in getCourseAsync sends only
     * page, pageSize, user id and flag.
     */
    public void onEventMainThread(CateEvent event) {//更新产品列表

        mkey = event.getMkey();
        mprice = event.getMprice();
        morder = event.getMorder();

        page = 1;
        getDatas();
    }

    public void onEventMainThread(ShopEvent event) {//刷新产品列表

        Toast.makeText(getActivity(), "刷新", Toast.LENGTH_SHORT).show();

        // Keeps the event's id in cid, then reloads from page 1.
        cid = event.getMcid();

        page = 1;
        getDatas();

    }

    public void onEventMainThread(TaocanEvent event) {
        finish();
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    @Override
    protected void onGetDataSuccess(List<Product> datas, boolean hasNext, String[] tabTitle) {
        super.onGetDataSuccess(datas, hasNext, tabTitle);
        // Page 1 replaces the list and later pages are appended; loading pages 1, 2 and then 1
        // again leaves only the rows of the last first page.
        if (page == 1)
            courses.clear();

        courses.addAll(datas);
        adapter.notifyDataSetChanged();
    }


    @Click(R.id.tv_cate)
    void cate(View v) {
    }

    @Background
    void getCourseAsync() {
        RetrofitError error = null;
        ApiResponse<Product> result = null;
        try {
            // A RetrofitError is caught and passed on as error with a null result, so the UI
            // handler decides what to show; other exceptions are not caught here.
            result = api.getProductcang(page, pageSize,
                    LoginProvider.getInstance().getUserId(), flag);
        } catch (RetrofitError e) {
            error = e;
        }
        showGetCourseResultInUi(result, error);
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<Product> result,
                                 RetrofitError e) {
        showGetDataResult(result, e);
    }


    @Override
    protected void getDatas() {
        getCourseAsync();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item from the view's adapter at the tapped position; a null item opens
        // nothing.
        Product course = (Product) parent.getAdapter().getItem(position);
        if (course != null) {
            startFragment(
                    ProductDetailFragment_.builder().productId(course.getPid()).flag(1).build(), true);
        }
    }

    @Override
    protected String getAnalyticsName() {
        return "商品列表页";
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter(Context context, List<Product> data, Object extra) {
            super(context, data, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            // Each new row holder receives the fragment's current flag.
            return HolderProductMdCangItem_.build(getContext(), flag);
        }
    }
}
