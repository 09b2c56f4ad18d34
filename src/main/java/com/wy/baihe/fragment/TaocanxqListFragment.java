/*
 * Shows the detail rows of a package, loaded page by page from the API, and lets a logged-in user
 * place an order from a bottom dialog. init parses xprice into a base area and base price, clears
 * the stored package value, attaches the list adapter, loads page 1 and registers on EventBus, so
 * a CateEvent reloads from page 1. Each successful page load stores keys[0] in taocanProvider, and
 * postTaocan later reads it back and sends it with the order. While the dialog is open, a text
 * watcher recomputes ztallprice from area, bathroom count and extra cost. Submitting posts that
 * total in the background; on success the screen closes and the order manager opens.
 */
package com.wy.baihe.fragment;

import com.wy.baihe.api.ApiClient;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.baihe.MyApplication;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapter;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Common;
import com.wy.baihe.bean.Taocanxq;
import com.wy.baihe.event.CateEvent;
import com.wy.baihe.holder.HolderTaocanxqItem_;
import com.wy.baihe.provider.LoginProvider;
import com.wy.baihe.provider.TaocanProvider_;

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

@EFragment(R.layout.frag_taocanxqlist)
public class TaocanxqListFragment
        extends RefreshListViewFragment<Taocanxq>
        implements AdapterView.OnItemClickListener {

    private List<Taocanxq> courses = new ArrayList<>();
    private Adapter adapter;
    private DisplayImageOptions displayImageOptions;


    @ViewById(R.id.tv_title)
    TextView tvtitle;
    @ViewById(R.id.all_price)
    TextView allprice;
    @ViewById(R.id.cha_kan)
    TextView chakan;

    @ViewById(R.id.btn_top_out)
    Button btntopout;

    //获取活动传过来的数据
    @FragmentArg
    String banner;
    @FragmentArg
    String mName;
    @FragmentArg
    String price;
    @FragmentArg
    String keyword;
    @FragmentArg
    String xprice;
    @FragmentArg
    int cid;

    @FragmentArg
    int Tid;

    @FragmentArg
    String toilet_price;

    @FragmentArg
    int mid;



    @ViewById(R.id.taocanimg)
    ImageView taocanimg;
    @Pref
    TaocanProvider_ taocanProvider;

    Dialog bottomDialog;

    private ProgressDialog pd;
    /**
     * Views of the order dialog, rebound each time doorder builds a new dialog.
     */
    TextView allprice2;
    EditText etremark2, etremark3, etremark;

    //分割提取价格

    String[] chafen, cf;
    /**
     * pprice is the base price divided by the base area, e.g. 20000 / 100 = 200.
     */
    Double pprice, wsj;
    String zzprice, zprice, taocanNews, taocan;


    protected Activity act;
    /**
     * pnum is the minimum area parsed from xprice; it serves as both the submit threshold and the
     * point where extra-area pricing starts.
     */
    int flagger1 = 0, flagger2 = 0, flagger3 = 0;
    int flagger = 0;
    int pnum;
    //分割符合后的价格
    Double ztallprice;
    Double areaPrice, ztprice;
    TextView tvaddress;
    /**
     * mianji2 tracks the last non-empty area typed in the dialog and is what the minimum-area
     * check at submit compares against pnum.
     */
    Double mianji2 = 0.0, wsj2 = 0.0, feiyong2 = 0.0;


    @AfterViews
    void init() {
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading).build();
        // Banner image URL is the server root plus "/uppic/" plus the banner argument.
        ImageLoader.getInstance().displayImage(ApiClient.WEB_SERVER + "/uppic/" + banner, taocanimg, displayImageOptions);
        pd = new ProgressDialog(getActivity());
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The progress dialog cannot be cancelled, so it stays up until showResult dismisses it.
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);

        tvtitle.setText(mName);

        // xprice is expected as "<area>平:<price>", e.g. "100平:20000" gives chafen
        // {"100平","20000"}, cf {"100"}, pnum 100 and zzprice "20000"; without a ':' chafen[1]
        // throws, and a non-integer area makes parseInt throw.
        chafen = xprice.split(":");
        System.out.println(Arrays.toString(chafen));
        cf = chafen[0].split("平");
        pnum = Integer.parseInt(cf[0]);
        zprice = "0";
        zzprice = chafen[1];
        pprice = Double.parseDouble(zzprice) / pnum;
        ztprice = Double.parseDouble(zzprice);
        // The order total starts at the base price until the dialog's watcher recomputes it.
        ztallprice = ztprice;
        allprice.setText("总价:￥" + zzprice + "/" +pnum+"平");

        // Stored package value is cleared on entry, so an order sent before this screen's first
        // page arrives carries the cleared value and not one from an earlier screen.
        taocanProvider.edit().taocan().put("").saved().put(true).apply();
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        getDatas();
        // Registered here and unregistered in onDestroy; CateEvent delivery depends on this
        // pairing.
        EventBus.getDefault().register(this);
    }


    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }



    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(CateEvent event) {
        // Resetting page to 1 makes onGetDataSuccess clear the list, so the reload replaces rows
        // instead of appending.
        page = 1;
        getDatas();
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    @Override
    protected void onGetDataSuccess(List<Taocanxq> objs, boolean isLastPage, String[] keys) {
        super.onGetDataSuccess(objs, isLastPage, keys);
        // Page 1 replaces the list; later pages append to courses, which the adapter shares.
        if (page == 1) {
            courses.clear();
        }

        // Requires keys to have at least one entry; keys[0] is kept as the package value sent by
        // postTaocan.
        taocanProvider.edit().taocan().put(keys[0]).saved().put(true).apply();
        courses.addAll(objs);

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    @Background
    void getCourseAsync() {
        try {
            // Runs on a background thread; page and pageSize come from the list base class and
            // advance there.
            ApiResponse<Taocanxq> response = api.getTaocanxq(page, pageSize, LoginProvider.getInstance().getUserId(), Tid, price, mid);
            // Exactly one of response and error is non-null when the UI-thread handler runs.
            showGetCourseResultInUi(response, null);
        } catch (RetrofitError error) {
            showGetCourseResultInUi(null, error);
        }
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<Taocanxq> response, RetrofitError error) {
        showGetDataResult(response, error);
    }


    @Click(R.id.cha_kan)
    void  cha_kan() {
        startFragment(WebAdFragment_.builder().url(ApiClient.WEB_SERVER + "/api/baihe.php?act=adview&id=9").build(), true);
    }
    /**
     * 底部弹窗
     */
    @Click(R.id.doorder)
    void doorder() {
        //判断登录
        if (!LoginProvider.getInstance().isLogin()) {
            // Not logged in opens the login screen; postTaocan reads the user id and relies on
            // this gate.
            startFragment(LoginFrament_.builder().build(), false);
        } else {
           bottomDialog = new Dialog(getContext(), R.style.BottomDialog);
            bottomDialog.setCanceledOnTouchOutside(true);
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_content_normal2, null);

            etremark = contentView.findViewById(R.id.et_remark);
            etremark2 = contentView.findViewById(R.id.et_remark2);
            etremark3 = contentView.findViewById(R.id.et_remark3);

            tvaddress = contentView.findViewById(R.id.tv_address);
            allprice2 = contentView.findViewById(R.id.all_price2);
            //投资
           final TextView bttouzi = contentView.findViewById(R.id.bt_touzi);
            allprice2.setText("总价:￥" + ztallprice);
            // The area field is filled with the minimum area, and mianji2 is seeded to match, so
            // the minimum check passes until the user types a smaller area.
            etremark.setText(pnum+"" );
            mianji2=Double.valueOf(pnum);
            // Watchers are attached after setText, so prefilling does not recompute; the label
            // keeps any ztallprice from an earlier dialog.
            etremark.addTextChangedListener(textWatcher);
            etremark2.addTextChangedListener(textWatcher);
            etremark3.addTextChangedListener(textWatcher);

            etremark3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                }
            });
            contentView.findViewById(R.id.bt_touzi).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bttouzi.requestFocus();
                    String mianji0 = etremark.getText().toString();
                    String wei0 = etremark2.getText().toString();
                    String cha0 = etremark3.getText().toString();
                    // The minimum check uses mianji2, which the watcher updates only for non-empty
                    // input; clearing the field leaves the last value, and the empty check below
                    // then rejects it.
                    if (mianji2 < pnum) {
                        Toast.makeText(getActivity(), "小于最低面积！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(mianji0)) {
                        Toast.makeText(getActivity(), "请输入实际面积！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(wei0)) {
                        Toast.makeText(getActivity(), "请输入卫生间数量！", Toast.LENGTH_SHORT).show();
                        return;

                    }
                    if (TextUtils.isEmpty(cha0)) {
                        Toast.makeText(getActivity(), "请输入拆改费用！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Progress is shown before the background post; showResult dismisses it in
                    // every branch.
                    pd.setMessage("正在添加资料，请稍等...");
                    pd.show();
                    postTaocan(mianji0, wei0, cha0);

                }
            });

            bottomDialog.setContentView(contentView);
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            contentView.setLayoutParams(layoutParams);
            bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
            bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            bottomDialog.show();
        }
    }

    @Background
    void postTaocan(String remark, String remark2, String remark3) {
        int userId = LoginProvider.getInstance().getUser().getId();
        // Reads the value stored by the most recent successful page load.
        taocanNews = taocanProvider.taocan().get();
        try {
            // The total is sent as its Double string form, e.g. 27000.0 becomes "27000.0".
            ApiResponse<Common> response = api.postTc(userId, remark, remark2, remark3, taocanNews, "" + ztallprice, mid,Tid);
            showResult(response, null);
        } catch (RetrofitError error) {
            showResult(null, error);
        }

    }

    @UiThread
    void showResult(ApiResponse<Common> response, RetrofitError error) {
        pd.dismiss();
        // A network error takes precedence; response is null only in that case.
        if (error != null) {
            Toast.makeText(getActivity(), "网络连接失败！", Toast.LENGTH_SHORT).show();
        } else if (!response.isSuccess()) {
            Toast.makeText(getActivity(), "提交失败！ " + response.getMsg(), Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(getActivity(), "提交成功！", Toast.LENGTH_SHORT).show();
            // On success the dialog is closed, this screen finishes, and the order manager is
            // opened in its place.
            bottomDialog.dismiss();
            finish();
            startFragment(TaocanOrdersManagerFragment_.builder().build(), false);
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence ss, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            System.out.println("-3-afterTextChanged-->");
            // Every edit in any of the three fields recomputes the whole total from all three.
            String mianji = etremark.getText().toString();
            Double mianjiValue;
            //对输入框进行判断
            if (TextUtils.isEmpty(mianji)) {
                mianjiValue = 0.0;
            } else {
                mianjiValue = Double.parseDouble(mianji);
                mianji2 = mianjiValue;
            }
            //计算总面积
            if (mianjiValue <= pnum) {
                areaPrice = Double.parseDouble(zzprice);
            } else if (mianjiValue > pnum) {
                areaPrice = Double.parseDouble(zzprice) / 100 * (mianjiValue-pnum) + Double.parseDouble(zzprice);
            }
            // This int local shadows the String field zzprice for the rest of the method; the
            // field still holds the base price string.
            int zzprice = (int) Math.round(areaPrice);

            String wsj0 = etremark2.getText().toString();
            //卫生间
            if (TextUtils.isEmpty(wsj0)||Double.parseDouble(wsj0)<=1) {
                wsj = 0.0;
            } else if (Double.parseDouble(wsj0) > 1) {
                wsj = (Double.parseDouble(wsj0)-1) * Double.parseDouble(toilet_price);
            }
            String cha = etremark3.getText().toString();
            Double chaValue;
            if (TextUtils.isEmpty(cha)) {
                chaValue = 0.0;
            } else {
                chaValue = Double.parseDouble(cha);
            }

            // E.g. 24000 + 1000 + extra cost 2000 gives 27000.0, which is shown and later
            // submitted.
            ztallprice = zzprice + wsj + chaValue;
            Log.d("价格:", "" + ztallprice);
            allprice2.setText("总价:￥" + ztallprice);
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Taocanxq item = (Taocanxq) parent.getAdapter().getItem(position);
    }


    /**
     * Rows come from HolderTaocanxqItem_ over the courses list that onGetDataSuccess fills.
     */
    private class Adapter extends MyBaseAdapter<Taocanxq, MyBaseAdapterHolder<Taocanxq>> {

        public Adapter(Context context, List<Taocanxq> objs, Object extra) {
            super(context, objs, extra);
        }

        @Override
        public MyBaseAdapterHolder<Taocanxq> getHolder() {
            return HolderTaocanxqItem_.build(getContext());
        }
    }
}
