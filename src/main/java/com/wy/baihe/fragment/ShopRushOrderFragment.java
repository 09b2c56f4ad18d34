/*
 * Shows a confirmation screen for buying one product in a given quantity, and creates the order.
 * It works out the amount payable from the product price, an optional coupon and the user's
 * points. init fills the product rows and the saved address, then starts a background fetch of the
 * point balance. Coupon and address screens send their results back as EventBus events, which
 * recompute the total or refresh the address. doorder creates the order once through
 * shoporderAsync and showOrderResult. After that it opens the payment screen with the stored order
 * number instead of ordering again.
 */
package com.wy.baihe.fragment;

import com.wy.baihe.api.ApiClient;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.baihe.ActMain;
import com.wy.baihe.MyApplication;
import com.wy.baihe.R;
import com.wy.baihe.alipay.ApayClient;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Orders;
import com.wy.baihe.bean.Product;
import com.wy.baihe.bean.User;
import com.wy.baihe.event.CateEvent;
import com.wy.baihe.event.CouponEvent;
import com.wy.baihe.event.LoginEvent;
import com.wy.baihe.provider.CityProvider_;
import com.wy.baihe.provider.LoginProvider;
import com.wy.baihe.provider.UserPrefsProvider_;
import com.wy.baihe.util.StringUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_shoprushorder)
public class ShopRushOrderFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @ViewById(R.id.lsv_content)
    ListView lv;

    @ViewById(R.id.cart_count_price_tv)
    TextView txt_total_price;

    @ViewById(R.id.jifen_tv)
    TextView jifentv;
    @ViewById(R.id.checkbox1)
    CheckBox checkbox1;

    @ViewById(R.id.cart04)
    TextView cart04;

    @ViewById(R.id.tv_name)
    TextView tvname;
    @ViewById(R.id.tv_tel)
    TextView tvtel;
    @ViewById(R.id.tv_address)
    TextView tvaddress;

    @ViewById(R.id.cn03)
    TextView cn3;
    @ViewById(R.id.cn02)
    TextView cn2;

    /**
     * Empty until the server returns an order number. A non-empty value makes doorder skip order
     * creation and reuse this number.
     */
    public String ordernum="";
    private DisplayImageOptions displayImageOptions;

    @ViewById(R.id.p_image)
    ImageView pimage;
    @ViewById(R.id.p_name_new)
    TextView pnamenew;
    @ViewById(R.id.p_num)
    TextView pnum;
    @ViewById(R.id.p_price)
    TextView pprice;
    @ViewById(R.id.pinglun)
    View pingl;

    @FragmentArg
    Product product;
    @FragmentArg
    int num;

    @Pref
    UserPrefsProvider_ userPrefsProvider;
    @Pref
    CityProvider_ cityProvider;

    /**
     * Base amount: price times quantity, minus the coupon value when a coupon with a non-zero id
     * is chosen.
     */
    private double totalPrice=0;//计算总计
    private double totalPrice2=0;
    /**
     * zscore is the point balance fetched from the server and stays 0 until that call returns.
     * zzscore is the number of points applied when the checkbox is ticked.
     */
    private int zscore=0;
    private int zzscore=0;
    private int score=0;
    /**
     * Address id taken from the saved preferences and sent with the order.
     */
    private int rid=0;

    String zids="";
    String znums="";
    String zprice="";
    /**
     * Amount actually charged, after points. This value goes to the order request and the payment
     * screen.
     */
    private double zzprice=0;

    @AfterViews
    void init() {
        this.displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading).build();
        pnamenew.setText(product.getName());
        content = product.getName();
        pprice.setText("￥"+product.getPrice());
        pnum.setText("x"+num);
        // Example: price 12.5 and num 2 give 25.0 for both zzprice and totalPrice. initDatas then
        // shows "总计:25.0元".
        zzprice=product.getPrice()*num;
        totalPrice=product.getPrice()*num;
        // Runs after totalPrice is set, because calculate reads it.
        initDatas();
        if(product.getPic()!=null&&!product.getPic().equals("")){
            ImageLoader.getInstance().displayImage(ApiClient.WEB_SERVER + "/uppic/"+product.getPic(),pimage,this.displayImageOptions);
        }
        // Paired with the unregister in onDestroy. The onEventMainThread handlers below only fire
        // while registered.
        EventBus.getDefault().register(this);
        showSavedAddress();
        // Runs in the background, so zscore is still 0 right after init and ticking the checkbox
        // deducts nothing until the balance arrives.
        getEnqueue();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(CateEvent event){
        showSavedAddress();
    }

    public void onEventMainThread(LoginEvent event){
        // The screen closes on login only when the payment client's flag is 0.
        if(ApayClient.getInstance().flag==0){
            finish();
        }
    }

    public void onEventMainThread(CouponEvent event){
        cn2.setText(event.getCtitle());
        cn3.setText(event.getCprice()+"");
        // Rebuilds from the base price each time, so a newly chosen coupon replaces the previous
        // one instead of stacking. An event with cid 0 shows its title but deducts nothing.
        totalPrice=product.getPrice()*num;
        if(event.getCid()!=0){
            totalPrice -= event.getCprice();
        }
        // Reapplies the points choice to the new coupon-adjusted total.
        changejifen();
        couponid=event.getCid();
    }

    void showSavedAddress(){
        // Nothing is shown, and rid stays 0, when no name is saved.
        if(!userPrefsProvider.uname().get().equals("")) {
            tvname.setText(userPrefsProvider.uname().get());
            tvtel.setText(userPrefsProvider.mobile().get());
            tvaddress.setText(userPrefsProvider.address1().get() + userPrefsProvider.address2().get());
            rid=userPrefsProvider.rid().get();
        }
    }

    @Click(R.id.btn_top_out)
    void back(){
        if(getActivity() instanceof ActMain){
            ((ActMain)getActivity()).popFragment();
        }
    }

    @Click(R.id.rl_address)
    void toaddress(){
        startFragment(AddressFragment_.builder().build(), false);
    }

    @Click(R.id.checkbox1)
    void changejifen(){
        if(!checkbox1.isChecked()){
            zzprice=totalPrice;
            txt_total_price.setText("总计:" + StringUtils.round(totalPrice, 2) + "元");
        }else{
            zzprice=totalPrice-zscore;
            zzscore=zscore;
            if(zzprice<0){
                zzprice=0;
                zzscore= (int) Math.ceil(totalPrice);
            }
            txt_total_price.setText("总计:" + StringUtils.round(zzprice, 2) + "元");
        }
    }

    @Click(R.id.pinglun)
    void pingl(){
        startFragment(KaquanListFragment_.builder().flag(2).build(),false);
    }

    @Click(R.id.cart04)
    void doorder(){
        // An order already created by this screen goes straight to payment with the same number.
        if(!ordernum.equals("")){
            startFragment(GsetFragment_.builder().zzprice(zzprice).content(content).ordernum(ordernum).build(),false);
            return;
        }

        // The mobile preference stands for a saved address; without it the user is asked to fill
        // one in.
        if(userPrefsProvider.mobile().get().equals("")){
            Toast.makeText(getActivity(),"请填写收货地址",Toast.LENGTH_SHORT).show();
            return;
        }
        if(LoginProvider.getInstance().isLogin()) {
            // ordernum is still empty here because the non-empty case returned above.
            // showOrderResult rebuilds this JSON once the server assigns a number.
            contents="{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\""+zzprice+"\",\"subject\":\""+content+"\",\"body\":\""+userPrefsProvider.uname().get()+"\",\"out_trade_no\":\""+ordernum+"\"}";
            int yy = ApayClient.getInstance().flag;
            shoporderAsync(product.getId(), num, zzprice+"");
        } else{
            startFragment(LoginFrament_.builder().build(),false);
        }
    }

    /**
     * 0 until a CouponEvent arrives; sent with the order request.
     */
    int couponid;

    @Background
    void shoporderAsync(int pro_id,int pro_num,String price) {
        try {
            ApiResponse<Orders> response = api.postrushorder(LoginProvider.getInstance().getUserId(), pro_id,38, pro_num, price, rid,couponid);
            showOrderResult(response, null);
        } catch (RetrofitError e) {
            showOrderResult(null, e);
        }
    }

    @UiThread
    void showOrderResult(ApiResponse<Orders> response, RetrofitError e) {

        if (e == null && response.isSuccess()) {
            Toast.makeText(getActivity(), response.getMsg(), Toast.LENGTH_SHORT).show();
            ordernum=response.getResults().get(0).getOrdernum();
            contents="{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\""+zzprice+"\",\"subject\":\""+content+"\",\"body\":\""+userPrefsProvider.uname().get()+"\",\"out_trade_no\":\""+ordernum+"\"}";
            startFragment(GsetFragment_.builder().zzprice(zzprice).content(content).ordernum(ordernum).build(),false);

        } else {
            String errorMessage;
            if (e == null) {
                errorMessage = "注册失败：" + response.getMsg();
            } else {
                errorMessage = "网络连接异常，请重试！";
            }
            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @UiThread(delay = 300)
    void showSuccess() {
        finish();
    }


    /**
     * 初始化其它数据
     */
    private void initDatas() {
        calculate();
    }
    /**
     * 计算
     */
    public void calculate() {
        // Resets zzprice to the base total whatever the points checkbox shows.
        zzprice=totalPrice;
        txt_total_price.setText("总计:" + StringUtils.round(totalPrice, 2) + "元");
    }


    public String content;
    public String contents;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Log.d("删除开始", "mmmm"+position);
    }

    @Background
    void getEnqueue(){
        try{
            final String urls=ApiClient.WEB_SERVER + "/api/address2.php?act=getuser&uid="+ LoginProvider.getInstance().getUserId();
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(urls)
                    .build();

            client.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(final Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    showResultInUi(response.body().string());
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @UiThread
    void showResultInUi(String json){
        // Malformed JSON, or a response with no results, returns without touching zscore or the
        // points label.
        Gson gson=new Gson();
        Type type = new TypeToken<ApiResponse<User>>(){}.getType();
        ApiResponse<User> result;
        try {
            result=gson.fromJson(json,type);
        } catch (JsonSyntaxException e) {
            return;
        }
        if(result==null||result.getResults()==null||result.getResults().isEmpty()){
            return;
        }
        // Only the first user in the results is read.
        zscore=result.getResults().get(0).getZscore();
        jifentv.setText("当前积分:"+zscore);
    }

    @Override
    protected String getAnalyticsName() {
        return "购物车页";
    }
}
