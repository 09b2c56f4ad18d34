/*
 * Header view for a product detail list. It shows the product's single image or auto-scrolling
 * image pager, title, sales, price and points, plus a quantity stepper, a follow toggle, a WeChat
 * share dialog and an entry to the comment list. setData must run before the click handlers or the
 * comment request, because they read product.getId(). setData fills the text views and creates the
 * ListView adapter over items. getCourseAsync then fetches comments on a background thread, and
 * showGetCourseResultInUi replaces items on the UI thread. The follow click takes the same
 * background-then-UI route through commonAsync and showCommonResult.
 */
package com.wy.baihe.holder;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wy.baihe.ActMain;
import com.wy.baihe.MyApplication;
import com.wy.baihe.R;
import com.wy.baihe.adapter.ImagePagerAdapter;
import com.wy.baihe.adapter.MyBaseAdapter;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Common;
import com.wy.baihe.bean.OrdersPinglun;
import com.wy.baihe.bean.Product;
import com.wy.baihe.bean.Section;
import com.wy.baihe.fragment.PinglunListFragment;
import com.wy.baihe.fragment.PinglunListFragment_;
import com.wy.baihe.provider.LoginProvider;
import com.wy.baihe.provider.SizeProvider;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.simcpux.Util;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EViewGroup(R.layout.lv_header_guanggao)
public class ProductViewHeader extends LinearLayout {
    private List<OrdersPinglun> items = new ArrayList<OrdersPinglun>();
    private Context c;
    private Adapter adapters;
    private ApiService api;
    private Activity act;

    @ViewById(R.id.img)
    ImageView img;
    @ViewById(R.id.tv_title)
    TextView tvtitle;
    @ViewById(R.id.cn02)
    TextView cn02;
    @ViewById(R.id.cn03)
    TextView cn03;
    @ViewById(R.id.cn05)
    TextView cn05;
    @ViewById(R.id.cart_single_product_et_num)
    TextView count;
    @ViewById(R.id.shoucang)
    TextView shoucang;

    @ViewById(R.id.lv)
    ListView lv;

    private ProgressDialog pd;
    private Product product;
    private List<Section> sections;

    @ViewById(R.id.view_pager)
    AutoScrollViewPager viewPager;
    private String[] str_arr;
    private String[] type_arr;
    /**
     * Selected purchase quantity; starts at 1, add() raises it without limit, and reduce() never
     * takes it below 1.
     */
    private int quantity = 1;
    private DisplayImageOptions displayImageOptions;
    private IWXAPI wxapi;
    private int mTargetScene = SendMessageToWX.Req.WXSceneTimeline;
    ArrayList<String> imageIdList = new ArrayList<String>();
    String tel = "";
    MyApplication app;

    public ProductViewHeader(Context c) {
        super(c);
        this.c = c;
        // The cast requires an Activity as context; pinglun() further requires it to be ActMain.
        this.act = (Activity) c;
        api = ApiClient.getInstance().getService();
        wxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
    }


    @AfterViews
    void init() {
        //强制为标签提供一个固定的大小
        // 这里初始化默认课程头图的宽高比为4:3
        SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        // Height is width / 4 * 3 in integer math, e.g. a 1080 px wide screen gives 1080 / 4 =
        // 270, times 3 = 810 px, a 4:3 box; the pager below gets the same height.
        img.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        img.getLayoutParams().height = wm.getDefaultDisplay().getWidth() / 4 * 3;

        // The same placeholder is shown while loading, on failure and for an empty URI.
        displayImageOptions = MyApplication
                .getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();

        viewPager.getLayoutParams().height = wm.getDefaultDisplay().getWidth() / 4 * 3;
        // Matches the starting quantity of 1.
        count.setText("1");
    }

    @Click(R.id.pinglun)
    void pinglun() {
        PinglunListFragment fragment;
            // Opens the comment list for the current product by pushing it onto the ActMain
            // fragment stack.
            fragment = PinglunListFragment_.builder()
                    .pid(this.product.getId())
                    .build();
        ((ActMain) act).pushFragment(fragment);
    }

    @Click(R.id.shoucang)
    void shoucang() {
        // The request runs in the background; the server's message then decides the new label in
        // showCommonResult.
        commonAsync(this.product.getId());
    }

    @Click(R.id.fenxiang)
    void fenxiang() {
        final Dialog dialog = new Dialog(act, R.style.BottomDialog);
        View contentView = LayoutInflater.from(act).inflate(R.layout.dialog_content_normal, null);
        // Shares the promotion page to a WeChat chat, scene WXSceneSession.
        contentView.findViewById(R.id.zzz01).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
// 初始化一个WXWebpageObject对象
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = ApiClient.WEB_SERVER + "/app/tuiguang.html";

// 用WXWebpageObject对象初始化一个WXMediaMessage对象
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = "示例商店";
                msg.description = "示例商店";
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                // The launcher icon is scaled to THUMB_SIZE x THUMB_SIZE, 150 x 150, for the share
                // thumbnail, and the full-size bitmap is recycled right after scaling.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
                thumb.recycle();
                msg.thumbData = Util.bmpToByteArray(thumbBmp, true);  // 设置缩略图

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                wxapi.sendReq(req);
            }
        });
        // Same message as above, but scene WXSceneTimeline posts it to the timeline instead of a
        // chat.
        contentView.findViewById(R.id.zzz02).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = ApiClient.WEB_SERVER + "/app/tuiguang.html";

                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = "示例商店";
                msg.description = "示例商店";
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

                Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
                thumb.recycle();
                msg.thumbData = Util.bmpToByteArray(thumbBmp, true);  // 设置缩略图

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                wxapi.sendReq(req);
            }
        });
        dialog.setContentView(contentView);
        // Read after setContentView, which gives the view its layout params; the width is forced
        // to the full screen width so the bottom dialog spans the display.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
    }

    private static final String SDCARD_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();
    private static final int THUMB_SIZE = 150;

    private String buildTransaction(final String type) {
        // The timestamp suffix makes each transaction id distinct, e.g. "webpage" followed by the
        // current millisecond count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Background
    void commonAsync(int sid) {
        try {
            // Sends the product id and the logged-in user id; a RetrofitError is passed on as e
            // with a null response instead of being thrown.
            ApiResponse<Common> api_return = api.setcang(sid, LoginProvider.getInstance().getUserId(), 1);
            showCommonResult(api_return, null);
        } catch (RetrofitError e) {
            showCommonResult(null, e);
        }
    }

    @UiThread
    void showCommonResult(ApiResponse<Common> response, RetrofitError e) {
        // On success the label is chosen by comparing the server message with the literal 取消收藏;
        // any other success message marks the product as followed.
        if(e == null && response.isSuccess()) {
            Toast.makeText(getContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
            if(response.getMsg().equals("取消收藏"))
                shoucang.setText("关注");
            else
                shoucang.setText("已关注");
        } else {
            String message;
            // A server-reported failure shows the server's message; a network error shows a fixed
            // retry message.
            if (e == null) {
                message = "失败: " + response.getMsg();
            } else {
                message = "网络连接失败，请重试！";
            }
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Click(R.id.cart_single_product_btn_add)
    void add() {
        AddItem();
    }


    void AddItem() {
        quantity += 1;
        count.setText("" + quantity);
    }

    @Click(R.id.cart_single_product_btn_deduce)
    void reduce() {
        // Keeps quantity at least 1: at 1 the tap is ignored.
        if (quantity >= 2) {
            quantity -= 1;
            count.setText("" + quantity);
        }
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * type 2 shows one image named by tp; type 1 splits tp on | into file names for the pager,
     * e.g. "a.jpg|b.jpg" gives two URLs; any other type changes nothing.
     */
    public void bind(String tp, int type) {
        if(type == 2) {
            ImageLoader.getInstance().displayImage(ApiClient.WEB_SERVER + "/uppic/" + tp, img, displayImageOptions);
            img.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        } else if (type == 1) {
            str_arr = "".split("\\|");
            type_arr = tp.split("\\|");
            for(int i = 0; i < type_arr.length; i++){
                Log.d("aa+", type_arr[i]);
                imageIdList.add(ApiClient.WEB_SERVER + "/uppic/" + type_arr[i]);
                viewPager.setAdapter(new ImagePagerAdapter(act, imageIdList, str_arr, type_arr, 2).setInfiniteLoop(true));
                viewPager.setInterval(10000);
                viewPager.setOffscreenPageLimit(2);
                viewPager.startAutoScroll();
                // Starts near the middle of the infinite loop at an index that is a multiple of
                // the image count, leaving room to scroll both ways; e.g. with 2 images,
                // Integer.MAX_VALUE / 2 = 1073741823, minus 1073741823 % 2 = 1, gives 1073741822.
                viewPager.setCurrentItem(Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2 % ListUtils.getSize(imageIdList)));
            }
            img.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        }
    }

    public void setData(Product product, List<Section> sections) {
        this.sections = sections;
        this.product = product;

        tvtitle.setText(product.getTitle());
        cn02.setText("已售：" + product.getSales());
        // The price is shown only when getShenhe() is 1; otherwise ￥0 is displayed.
        if (product.getShenhe() == 1)
            cn03.setText("￥" + product.getPrice());
        else
            cn03.setText("￥0" );
        cn05.setText("" + product.getIntegral());
        // Only sets the followed label; any other value leaves the text the layout or an earlier
        // call set.
        if (product.getIscang() == 1)
            shoucang.setText("已关注");

        intListView();
    }

    void intListView() {
        // Created over items; showGetCourseResultInUi later refills items and calls
        // notifyDataSetChanged on this adapter.
        adapters = new Adapter(this.act, this.items, null);
        lv.setAdapter(adapters);
        getDatas();
    }

    protected void getDatas() {
        getCourseAsync();
    }

    @Background
    void getCourseAsync() {
        try {
            // Runs off the UI thread and needs product set by setData; a RetrofitError is passed
            // on as e instead of thrown.
            ApiResponse<OrdersPinglun> response = api.getOrdersPinglun(1, 10, 2, product.getId(), 2);
            showGetCourseResultInUi(response, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<OrdersPinglun> resp, RetrofitError e) {
        // a failed request delivers no response
        if (e != null || resp == null) {
            return;
        }
        // Replaces rather than appends, so the list shows only the latest response.
        items.clear();
        items.addAll(resp.getResults());
        adapters.notifyDataSetChanged();
    }

    private class Adapter extends MyBaseAdapter<OrdersPinglun, MyBaseAdapterHolder<OrdersPinglun>> {

        public Adapter(Context context, List<OrdersPinglun> list, Object extra) {
            super(context, list, extra);
        }

        @Override
        public MyBaseAdapterHolder<OrdersPinglun> getHolder() {
            // Each row is a HolderPinglunListItem_ built from the header's context.
            return HolderPinglunListItem_.build(getContext());
        }
    }
}
