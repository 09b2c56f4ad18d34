package com.wy.baihe.fragment;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapter;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Product;
import com.wy.baihe.event.CateEvent;
import com.wy.baihe.event.TaocanEvent;
import com.wy.baihe.holder.HolderProduct3Item_;
import com.wy.baihe.holder.HolderProductItem_;
import com.wy.baihe.provider.CityProvider_;
import com.yyydjk.library.DropDownMenu;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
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

/**
 * Single-column grid of products. A positive flag lists uid's favourites (getProductcang);
 * otherwise the shop list by category cid, keyword and the s/c/p/cn filters. flagger 2 or 3
 * picks a product for package slot pkid (flagger 3 also for package tid), and TaocanEvent then
 * closes the screen.
 */
@EFragment(R.layout.frag_product)
public class ProductFragment extends RefreshGridViewFragment<Product> implements AdapterView.OnItemClickListener {

    /**
     * Shared with the adapter and mutated in place, so notifyDataSetChanged reflects additions and
     * clears.
     */
    private List<Product> courses = new ArrayList<Product>();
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
    String s;
    @FragmentArg
    String c;
    @FragmentArg
    String p;
    @FragmentArg
    String cn;
    @FragmentArg
    int sid;
    @FragmentArg
    int tid;
    @FragmentArg
    int uid;
    @FragmentArg
    int flagger;
    @FragmentArg
    int pkid = 0;
    @FragmentArg
    int cid;
    @FragmentArg
    int flag;

    @Pref
    CityProvider_ cityProvider;

    /**
     * The price drop-down: its labels and the p each sends ("min-max", an open max; null drops
     * the filter).
     */
    private static final String[] PRICES = {"全部价格", "100元以下", "100-1000元", "1000元以上"};
    private static final String[] PRICE_RANGES = {null, "0-100", "100-1000", "1000-"};

    @AfterViews
    void init() {
        // A positive flag (the favourites page inside CangManagerFragment) hides the header bar.
        if (flag > 0) {
            p_head.setVisibility(View.GONE);
        }
        tvtitle.setText(flagger > 1 ? "选择商品" : "商品列表");

        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        // With one column the grid lays out like a list.
        lv.setNumColumns(1);
        lv.setOnItemClickListener(this);
        etsearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter searches from page 1 with the trimmed text.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    page = 1;
                    keyword = etsearch.getText().toString().trim();
                    getDatas();
                }
                return false;
            }
        });
        ListView prices = new ListView(getActivity());
        prices.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, PRICES));
        prices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mDropDownMenu.setTabText(PRICES[position]);
                mDropDownMenu.closeMenu();
                p = PRICE_RANGES[position];
                page = 1;
                getDatas();
            }
        });
        // The grid moves into the drop-down menu, which opens the price list over it.
        ((ViewGroup) prlv.getParent()).removeView(prlv);
        mDropDownMenu.setDropDownMenu(Arrays.asList("价格"), Arrays.<View>asList(prices), prlv);
        getDatas();

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(CateEvent event) {//更新产品列表
        page = 1;
        getDatas();
    }

    /**
     * A product was chosen for the package slot; only a picking list closes.
     */
    public void onEventMainThread(TaocanEvent event) {
        if (flagger > 1) {
            finish();
        }
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    @Override
    protected void onGetDataSuccess(List<Product> datas, boolean hasNext, String[] tabTitle) {
        super.onGetDataSuccess(datas, hasNext, tabTitle);
        // Page 1 replaces the list and later pages append.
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
            // The shop lists are filtered by the stored store id (cityProvider cid), as on the
            // home page.
            if (flag > 0) {
                result = api.getProductcang(page, pageSize, uid, flag);
            } else if (flagger == 3) {
                result = api.getProduct2(page, pageSize, sid, cid, cityProvider.cid().get(), pkid, keyword, flag, tid);
            } else {
                result = api.getProduct(page, pageSize, sid, cid, cityProvider.cid().get(), pkid, keyword, flag, s, c, p, cn);
            }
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
        Product course = (Product) parent.getAdapter().getItem(position);
        if (course != null) {
            // A favourite row carries the product in pid. A picking list opens the detail in
            // package mode, whose button adds the product to slot pkid.
            if (flag > 0) {
                startFragment(ProductDetailFragment_.builder().productId(course.getPid()).flag(1).build(), true);
            } else if (flagger > 1) {
                startFragment(ProductDetailFragment_.builder().productId(course.getId()).flag(flagger).pkid(pkid).build(), true);
            } else {
                startFragment(ProductDetailFragment_.builder().productId(course.getId()).build(), true);
            }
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
            // Picking lists show the select button of HolderProduct3Item.
            if (flagger > 1) {
                return HolderProduct3Item_.build(getContext(), flag, flagger);
            }
            return HolderProductItem_.build(getContext(), flag);
        }
    }
}
