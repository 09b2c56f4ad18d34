/*
 * Shows the order confirmation screen for the local cart and submits the order. init loads cart
 * rows from ShopCartDao, and calculate totals the type-2 items and builds a list in which each
 * shop's header row is followed by that shop's items. It also fills in the saved address, listens
 * on EventBus and fetches the user's points over HTTP. Coupon events and the points checkbox
 * adjust totalPrice and zzprice, the amount shown and sent. doorder posts the order in the
 * background; on success the order number is stored, the cart DAO is cleared and GsetFragment
 * opens. Once ordernum is set, later taps go straight to GsetFragment.
 */
package com.wy.baihe.fragment;

import com.wy.baihe.api.ApiClient;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.wy.baihe.ActMain;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapter;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.alipay.ApayClient;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Orders;
import com.wy.baihe.bean.SCart;
import com.wy.baihe.bean.User;
import com.wy.baihe.dao.ShopCart;
import com.wy.baihe.dao.ShopCartDao;
import com.wy.baihe.event.CateEvent;
import com.wy.baihe.event.CouponEvent;
import com.wy.baihe.event.LoginEvent;
import com.wy.baihe.holder.HolderShopCart2_;
import com.wy.baihe.provider.CityProvider_;
import com.wy.baihe.provider.LoginProvider;
import com.wy.baihe.provider.UserPrefsProvider_;
import com.wy.baihe.util.StringUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_shoporder)
public class ShopOrderFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @ViewById(R.id.lsv_content)
    ListView lv;
    @ViewById(R.id.cart_count_price_tv)
    TextView txt_total_price;
    @ViewById(R.id.jifen_tv)
    TextView jifentv;
    @ViewById(R.id.cart04)
    TextView cart04;
    @ViewById(R.id.tv_name)
    TextView tvname;
    @ViewById(R.id.tv_tel)
    TextView tvtel;
    @ViewById(R.id.tv_address)
    TextView tvaddress;
    @ViewById(R.id.checkbox1)
    CheckBox checkbox1;
    @ViewById(R.id.cn03)
    TextView cn3;
    @ViewById(R.id.cn02)
    TextView cn2;
    @ViewById(R.id.pinglun)
    View pingl;

    /**
     * Stays empty until an order response succeeds; a non-empty value makes doorder skip posting.
     */
    public String ordernum="";
    /**
     * Name of the last type-2 item seen by calculate; passed to GsetFragment as the content.
     */
    public String content;
    /**
     * Sum of price times quantity over the type-2 items, less the coupon amount currently applied.
     */
    private double totalPrice = 0;
    private Adapter adapter;
    private ShopCartDao shopcartDao;
    /**
     * Sum of second price times quantity over the type-2 items; it is sent as zprice2.
     */
    private double totalPrice2=0;
    /**
     * zscore is the user's points from the server, zzscore is the number of points applied to this
     * order, and score is the summed item score.
     */
    private int zscore=0;
    private int zzscore=0;
    private int score=0;
    /**
     * Address id taken from prefs by showSavedAddress and sent with the order.
     */
    private int rid=0;
    /**
     * Raw DAO rows; scarts is the grouped display list and is the same List object the adapter
     * holds.
     */
    private List<ShopCart> shopcarts = new ArrayList<ShopCart>();
    private List<ShopCart> scarts = new ArrayList<ShopCart>();
    private List<SCart> shops=new ArrayList<SCart>();
    /**
     * Built up by calculate. For items with id 7 and quantity 2, then id 9 and quantity 1, zids
     * becomes "7,9," and znums becomes "2,1,". inginfo gets one "|"-terminated record per item.
     */
    String zids="";
    String znums = "";
    String zprice = "";
    String inginfo="";
    public String contents;
    /**
     * Final payable amount after points; couponPrice is the coupon amount currently subtracted
     * from totalPrice.
     */
    private double zzprice = 0;
    private double couponPrice = 0;
    @Pref
    UserPrefsProvider_ userPrefsProvider;
    @Pref
    CityProvider_ cityProvider;
    /**
     * Id of the last coupon event; it is sent with the order.
     */
    int couponid;

    @AfterViews
    void init() {
        shopcartDao = ShopCartDao.getInstance();
        initDatas();
        adapter = new Adapter(getActivity(), scarts, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        showSavedAddress();
        EventBus.getDefault().register(this);
        // The points request runs in the background, so zscore stays 0 until its response arrives.
        getEnqueue();
    }

    @Override
    public void onDestroy() {
        // Matches the register call in init.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    public void onEventMainThread(CateEvent event) {
        showSavedAddress();
    }
    /**
     * Undoes the previous coupon before applying the new one. Example: totalPrice 90 with a 10
     * coupon; an event with cid 5 and price 20 restores 100 and then gives 80; an event with cid 0
     * leaves 100. changejifen then recomputes zzprice.
     */
    public void onEventMainThread(CouponEvent event) {
        cn2.setText(event.getCtitle());
        cn3.setText(""+event.getCprice());
        totalPrice+=couponPrice;
        couponPrice=0;
        if(event.getCid()!=0){
            couponPrice=event.getCprice();
            totalPrice-=couponPrice;
        }
        changejifen();
        couponid=event.getCid();
    }
    public void onEventMainThread(LoginEvent event) {
        // The fragment closes only when the payment client's flag is 0.
        if(ApayClient.getInstance().flag==0){
            this.finish();
        }
    }
    void showSavedAddress() {
        // When no name is saved, the labels and rid keep their current values.
        if (!userPrefsProvider.uname().get().equals("")) {
            tvname.setText(userPrefsProvider.uname().get());
            tvtel.setText(userPrefsProvider.mobile().get());
            tvaddress.setText(userPrefsProvider.address1().get()+userPrefsProvider.address2().get());
            rid=userPrefsProvider.rid().get();
        }
    }

    @Click(R.id.btn_top_out)
    void back() {
        if (getActivity() instanceof ActMain) {
            ((ActMain) getActivity()).popFragment();
        }

    }
    @Click(R.id.rl_address)
    void toaddress(){
        startFragment(AddressFragment_.builder().build(), false);
    }
    @Click(R.id.checkbox1)
    void changejifen(){
        if(checkbox1.isChecked()==false){
            zzprice=totalPrice;
            zzscore=0;
            txt_total_price.setText("总计:" + StringUtils.round(totalPrice, 2) + "元");
        }else{
             zzprice=totalPrice-zscore;
            zzscore=zscore;
            if(zzprice<0){
                zzprice=0;
                zzscore=(int)Math.ceil(totalPrice);
            }
            txt_total_price.setText("总计:" + StringUtils.round(zzprice, 2) + "元");
        }
    }
    @Click(R.id.pinglun)
    void pingl() {
        startFragment(KaquanListFragment_.builder().flag(2).build(), false);
    }
    @Click(R.id.cart04)
    void doorder() {
        if (!ordernum.equals("")) {
            startFragment(GsetFragment_.builder().zzprice(zzprice).content(content).ordernum(ordernum).build(), false);
        }else{
            if (totalPrice <= 0) {
                Toast.makeText(getActivity(), "当前购物车没有任何商品", Toast.LENGTH_SHORT).show();
                return;
            }
            if (userPrefsProvider.mobile().get().equals("")) {
                Toast.makeText(getActivity(), "请填写收货地址", Toast.LENGTH_SHORT).show();
                return;
            }
            if (LoginProvider.getInstance().isLogin()) {
                contents="{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\""+zzprice+"\",\"subject\":\""+content+"\",\"body\":\""+userPrefsProvider.uname().get()+"\",\"out_trade_no\":\""+ordernum+"\"}";
                int flag = ApayClient.getInstance().flag;
                    // zzprice is sent as the price, with totalPrice2 and score turned into
                    // strings.
                    shoporderAsync(inginfo, zids, znums, "" + zzprice, "" + totalPrice2, "" + score);

            } else {
                startFragment(LoginFrament_.builder().build(), false);
            }
        }
    }

    @Background
    void shoporderAsync(String inginfo, String zids,
                        String znums, String zprice, String zprice2, String score) {
        ApiResponse<Orders> response = null;
        RetrofitError throwable = null;
        // City id is read from prefs at send time.
        int cid=cityProvider.cid().get();
        try {
            response = api.postorder(inginfo, LoginProvider.getInstance()
                    .getUserId(), zids, cid, znums, zprice, zprice2, score,zzscore,rid,couponid);
        } catch (RetrofitError e) {
            throwable = e;
        }
        showOrderResult(response, throwable);
    }

    @UiThread
    void showOrderResult(ApiResponse<Orders> response, RetrofitError error) {
        String errorMessage = null;
        // On success the first result carries the order number. A server rejection and a network
        // failure get different toast texts.
        if (error == null && response.isSuccess()) {
            Toast.makeText(getActivity(), response.getMsg(), Toast.LENGTH_SHORT).show();
            ordernum = response.getResults().get(0).getOrdernum();
            // Empties the stored cart; the rows already shown here stay in scarts.
            shopcartDao.clear();
            contents="{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\""+zzprice+"\",\"subject\":\""+content+"\",\"body\":\""+userPrefsProvider.uname().get()+"\",\"out_trade_no\":\""+ordernum+"\"}";
            startFragment(GsetFragment_.builder().zzprice(zzprice).content(content).ordernum(ordernum).build(), false);
        } else {
            if (error == null)
                errorMessage = "注册失败：" + response.getMsg();
            else {
                errorMessage = "网络连接异常，请重试！";
            }
            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Closes the fragment 300 ms after being called.
     */
    @UiThread(delay = 300)
    void showSuccess() {
        finish();
    }

    private void initDatas() {
        // Replaces the list with at most the 100 latest cart rows.
        shopcarts.clear();
        shopcarts = shopcartDao.getLastestCart(100);
        calculate();
    }

    public void calculate() {
        // Only rows of type 2 feed the totals, but the grouping loops below use every row.
        // Example: price 12.5 with quantity 2 plus price 5 with quantity 1 gives totalPrice 30.
        this.totalPrice = 0;
        this.totalPrice2 = 0;
        score=0;
        for (ShopCart sc : shopcarts) {
            if (sc.getObjectType() == 2) {
                totalPrice += sc.getProductPrice()
                        * sc.getProductNum();
                totalPrice2 +=sc.getProductPrice2()
                        *sc.getProductNum();
                score += sc.getProductScore() * sc.getProductNum();
                zids+=sc.getProductID()+",";
                znums+=sc.getProductNum()+",";
                content=sc.getProductName();
                inginfo+=sc.getProductID()+","+sc.getProductName()+","+sc.getProductNum()+","+sc.getProductPrice()+","+sc.getObjectId()+","+sc.getProductSName()+"|";
            }
        }
        zzprice = totalPrice;
        txt_total_price.setText("总计:" + StringUtils.round(totalPrice, 2) + "元");
        scarts.clear();
        shops.clear();
        // collect the distinct shops of the cart items
        for (ShopCart sc : shopcarts) {
            SCart shop=new SCart();
            shop.setId(sc.getObjectId());
            shop.setShangname(sc.getProductMName());
            boolean exists=false;
            for(SCart sc0:shops){
                if(sc0.getId()==shop.getId()){
                    exists=true;
                }
            }
            if(exists==false){
                shops.add(shop);
            }
        }
        // list each shop as a header entry (type 5) followed by its items
        for (SCart shop : shops){
            ShopCart header=new ShopCart();
            header.setProductName(shop.getShangname());
            header.setObjectId(shop.getId());
            // Header rows reuse the shop's object id and are marked with type 5.
            header.setObjectType(5);
            scarts.add(header);
            for (ShopCart sc : shopcarts) {
                if(sc.getObjectId()==shop.getId()){
                    scarts.add(sc);
                }

            }
        }
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Log.d("删除开始", "mmmm"+position);
    }

    @Background
    void getEnqueue() {
        try {
            String url = ApiClient.WEB_SERVER + "/api/address2.php?act=getuser&uid="+LoginProvider.getInstance().getUserId();
           Callback callback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    showResultInUi(null);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read on the OkHttp callback thread; showResultInUi then moves
                    // the work to the main thread.
                    String result = response.body().string();
                    showResultInUi(result);
                }
            };
            new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @UiThread
    void showResultInUi(String result) {
        Gson gson = new Gson();
        ApiResponse<User> response = null;
        if (result == null) {
            Toast.makeText(getActivity(), "网络连接异常，请重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            response = gson.fromJson(result, new TypeToken<ApiResponse<User>>() {
            }.getType());
        } catch (JsonParseException e) {
            return;
        }
        if (response == null || response.getResults() == null || response.getResults().isEmpty()) {
            return;
        }
        User user=response.getResults().get(0);
        zscore=user.getZscore();
        jifentv.setText("当前积分:"+zscore);
    }

    @Override
    protected String getAnalyticsName() {
        return "购物车页";
    }

    /**
     * Each row is built by HolderShopCart2_; the flagger passed in is null.
     */
    private class Adapter extends MyBaseAdapter<ShopCart, MyBaseAdapterHolder<ShopCart>> {
        public Adapter(Context context, List<ShopCart> datas, Object flagger) {
            super(context, datas, flagger);
        }

        @Override
        public MyBaseAdapterHolder<ShopCart> getHolder() {
            return HolderShopCart2_.build(getContext());
        }
    }

}
