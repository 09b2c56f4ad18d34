/*
 * Shows one Mendian's image, title, biaoqian, xiangmu, address, opening-time text and gongli text,
 * and lists its Xiangmu entries. It also offers three actions: a cang toggle, a phone call and a
 * navigation link. setData must run before the click handlers, since they all read the mendian
 * field. Tapping a Xiangmu pushes a MedianOrderFragment carrying the item and the Mendian's title
 * and id onto ActMain. The cang toggle sends its request on a background thread through the
 * ApiService and hands the result back to the UI thread for a toast and an icon change.
 */
package com.wy.baihe.holder;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.baihe.ActMain;
import com.wy.baihe.MyApplication;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapter;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Common;
import com.wy.baihe.bean.Mendian;
import com.wy.baihe.bean.Section;
import com.wy.baihe.bean.Xiangmu;
import com.wy.baihe.fragment.MedianOrderFragment;
import com.wy.baihe.fragment.MedianOrderFragment_;
import com.wy.baihe.provider.LoginProvider;
import com.wy.baihe.provider.SizeProvider;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EViewGroup(R.layout.lv_header_mendian)
public class MendianViewHeader extends LinearLayout implements AdapterView.OnItemClickListener {
    private List<Section> sections;
    @ViewById(R.id.img)
    ImageView img;
    @ViewById(R.id.tv_title)
    TextView tvtitle;
    @ViewById(R.id.tv_gongli)
    TextView tvgongli;
    @ViewById(R.id.tv_biaoqian)
    TextView tvbiaoqian;
    @ViewById(R.id.tv_xiangmu)
    TextView tvxiangmu;
    @ViewById(R.id.tv_address)
    TextView tvaddress;
    @ViewById(R.id.tv_yytime)
    TextView tvyytime;
    @ViewById(R.id.iv_call)
    ImageView ivcall;
    @ViewById(R.id.iv_cang)
    ImageView ivcang;
    @ViewById(R.id.all)
    ListView all;

    private Adapter adapter2;

    private ApiService api;
    private Activity act;
    private ProgressDialog pd;

    /**
     * The context is cast to Activity here and to ActMain in onItemClick, so other contexts fail.
     */
    public MendianViewHeader(Context context) {
        super(context);
        this.c = context;
        act = (Activity) c;

        api = ApiClient.getInstance().getService();
    }

    @AfterViews
    void init() {
        int[] cwh = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        img.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        img.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);

        // Only the height is overridden, to 13/20 of the display width, while the width stays
        // MATCH_PARENT. For example, a 1080-pixel-wide display gives 702 pixels.
        img.getLayoutParams().height = wm.getDefaultDisplay().getWidth() * 13 / 20;
        // The same placeholder is shown for an empty URI, a failed load and a load in progress.
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading).build();
    }

    private DisplayImageOptions displayImageOptions;
    private Context c;
    private Mendian mendian;
    private Mendian mendiantemp;
    private int quantity = 1;
    private List<Xiangmu> xiangmus = new ArrayList<>();

    public int getQuantity() {
        return quantity;
    }

    /**
     * The view tag holds the URL last requested, so rebinding the same URL does not reload, while
     * the first call, with no tag, always loads. For example, bind(a) then bind(a) loads once, and
     * a following bind(b) loads again.
     */
    public void bind(String url) {
        if (img.getTag() == null) {
            ImageLoader.getInstance().displayImage(url, img, displayImageOptions);
        } else {
            if (!img.getTag().toString().equals(url)) {
                ImageLoader.getInstance().displayImage(url, img, displayImageOptions);
            }
        }
        img.setTag(url);
    }

    /**
     * Only the gongli text changes, and the Mendian is kept in mendiantemp, apart from the one
     * setData keeps.
     */
    public void setGongli(Mendian mendian) {
        this.mendiantemp = mendian;
        tvgongli.setText(mendian.getGongli());

    }

    public void setData(Mendian mendian, List<Section> sections) {
        this.sections = sections;
        this.mendian = mendian;
        tvxiangmu.setText(mendian.getXiangmu());
        tvaddress.setText(mendian.getAddress());
        tvyytime.setText(mendian.getYytime());
        tvtitle.setText(mendian.getTitle());
        tvbiaoqian.setText(mendian.getBiaoqian());
        // The list is cleared and refilled in place, and a new Adapter is built over it on every
        // call.
        xiangmus.clear();
        xiangmus.addAll(mendian.getXiangmus());
        adapter2 = new Adapter(getContext(),xiangmus,null);
        all.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();
        all.setOnItemClickListener(this);
        // Only an iscang value of 1 switches the icon here; any other value leaves whatever icon
        // was showing.
        if(mendian.getIscang()==1){
            ivcang.setImageResource(R.mipmap.hz_74x);
        }

    }

    private class Adapter extends MyBaseAdapter<Xiangmu, MyBaseAdapterHolder<Xiangmu>> {

        public Adapter(Context context, List<Xiangmu> list, Object extra) {
            super(context, list, extra);
        }

        @Override
        public MyBaseAdapterHolder<Xiangmu> getHolder() {
            return HolderXiangmuItem_.build(getContext());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item at the tapped position is cast to Xiangmu; a null item does nothing.
        Xiangmu xm = (Xiangmu) parent.getAdapter().getItem(position);
        if (xm != null) {
            MedianOrderFragment f = MedianOrderFragment_.builder().xm(xm).
                    mendianname(mendian.getTitle()).mendianid(mendian.getId()).build();
            ((ActMain) act).pushFragment(f);
        }
    }

    @Click({R.id.iv_cang,R.id.tv_xiuxishiheng})
    void ivcang() {
        cangItemAsync();

    }

    /**
     * Runs off the UI thread. A RetrofitError is caught and passed on in place of the response, so
     * showItemResult gets either the response or the error.
     */
    @Background
        // 子线程
    void cangItemAsync() {
        int userid = LoginProvider.getInstance().getUserId();
        try {
            ApiResponse<Common> response = api.setcang(mendian.getId(),userid,2);
            showItemResult(response, null);
        } catch (RetrofitError e) {
            showItemResult(null, e);
        }

    }


    /**
     * Posted back onto the UI thread so the toast and the icon change run where view updates are
     * allowed.
     */
    @UiThread
    void showItemResult(ApiResponse<Common> response, RetrofitError error) {
         if (error == null && response.isSuccess()) {
             Toast.makeText(act, response.getMsg(), Toast.LENGTH_SHORT).show();
             // A success whose message equals this fixed text shows hz_74; any other success
             // message shows hz_74x.
             if(response.getMsg().equals("取消收藏")){
                 ivcang.setImageResource(R.mipmap.hz_74);
             }else{
                 ivcang.setImageResource(R.mipmap.hz_74x);
             }
        } else {
            // A server-side failure shows its message after a fixed prefix, while a network error
            // shows a fixed text with no server detail.
            String msg = error == null ? "提交失败：" + response.getMsg() : "网络连接异常，请重试！";
            Toast.makeText(act, msg, Toast.LENGTH_SHORT).show();
        }

    }


    String tel = "";

    @Click({R.id.iv_call,R.id.tv_lianxidianhua})
    void ivcall(){
        // From API 23 on, CALL_PHONE must be granted at runtime. If it is not, the permission is
        // requested with code 222 and no call is placed, so the user has to tap again after
        // granting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(act,
                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat
                        .requestPermissions(
                                act,
                                new String[]{Manifest.permission.CALL_PHONE},
                                222);
                return;
            }else{
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mendian.getTel()));
                act.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mendian.getTel()));
            act.startActivity(intent);
        }

    }

    @Click({R.id.tv_goaddress})
    void godaohang(){
        try {
            // The weizhi string is read as longitude then latitude, separated by a comma. For
            // example, "120.1,30.2" gives lon 120.1 and lat 30.2, and fewer than two parts throws
            // into the catch below.
            String[] parts = mendian.getWeizhi().split(",");// 将字符串分离成数组
            StringBuilder uri = new StringBuilder();
            uri.append("androidamap://navi?sourceApplication=");
            uri.append(mendian.getTitle());
            uri.append("&lat=");
            uri.append(parts[1]);
            uri.append("&lon=");
            uri.append(parts[0]);
            uri.append("&dev=1");
            Intent intent = new Intent(
                    "android.intent.action.VIEW",
                    android.net.Uri.parse(uri.toString()));
            // Pinning the package makes startActivity throw when that app is absent, and the catch
            // turns that into a toast instead of a crash.
            intent.setPackage("com.autonavi.minimap");
            intent.addCategory("android.intent.category.DEFAULT");
            act.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(act, "请检查是否安装高德地图", Toast.LENGTH_SHORT).show();
        }

    }

}
