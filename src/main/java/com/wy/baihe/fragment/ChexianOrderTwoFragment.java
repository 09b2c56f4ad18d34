/*
 * Shows a car-insurance order form: a list of coverage types fetched from the server, a one-row
 * grid of three installment plans, and contact, name and start-date fields. Selected coverages and
 * the chosen plan live on the shared MyApplication object, filled in by the item holders, and are
 * read back when the user presses send. Sending validates the form, flattens vehicle details from
 * preferences and the coverage selection into pipe-separated strings, posts them on a background
 * thread, and returns to the UI thread to report the result and open the finish screen.
 */
package com.wy.baihe.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.baihe.ActMain;
import com.wy.baihe.MyApplication;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapter;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Fenqi;
import com.wy.baihe.bean.OrdersPinglun;
import com.wy.baihe.bean.Xianzhong;
import com.wy.baihe.holder.HolderFenqiItem_;
import com.wy.baihe.holder.HolderXianzhongItem_;
import com.wy.baihe.provider.CheliangProvider_;
import com.wy.baihe.provider.LoginProvider;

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

@EFragment(R.layout.frag_toubaoxiangqing2)
public class ChexianOrderTwoFragment extends RefreshFragment<Xianzhong> implements AdapterView.OnItemClickListener {

    public static double age;

    @ViewById(R.id.all)
    ListView all;
    @ViewById(R.id.grid)
    GridView grid;
    @ViewById(R.id.et_mobile)
    EditText etmobile;
    @ViewById(R.id.et_uname)
    EditText etuname;
    @ViewById(R.id.et_tbriqi)
    EditText ettbriqi;
    @ViewById(R.id.tv_zprice)
    TextView tvzprice;

    private List<Xianzhong> xianzhongs=new ArrayList<>();
    List<Fenqi> fenqiList;

    MyApplication app;

    private ProgressDialog pd;

    @Pref
    CheliangProvider_ cheliangProvider;

    @FragmentArg
    int chexianid;
    @FragmentArg
    int ttype;

    /**
     * Order matters here: the coverage adapter must exist before getDatas, whose success callback
     * notifies it, and setFenqi must fill fenqiList before setGridView reads its size. Clearing
     * the application-wide coverage selection stops choices from an earlier visit counting toward
     * this order.
     */
    @AfterViews
    void init() {
        pd=new ProgressDialog(getActivity());
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);

        adapter=new Adapter(getContext(),xianzhongs,null);
        all.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        all.setOnItemClickListener(this);

        app = (MyApplication) getActivity().getApplication();
        app.getXianzhongs().clear();

        setFenqi();
        setGridView();
        getDatas();
    }

    /**
     * Builds three installment options, pairing each title with the id at the same index (ids 1,
     * 2, 3).
     */
    private void setFenqi() {
        String[] fenqititles=new String[]{"分三期","分六期","分十二期"};
        int[] fenqiids=new int[]{1,2,3};
        fenqiList = new ArrayList<Fenqi>();
        for (int i = 0; i < fenqititles.length; i++) {
            Fenqi fenqi = new Fenqi();
            fenqi.setId(fenqiids[i]);
            fenqi.setTitle(fenqititles[i]);
            fenqiList.add(fenqi);
        }
    }

    /*** 设置GirdView参数，绑定数据*/
    private void setGridView() {
        // Sizes the grid as a single horizontal row, one column per plan; for example 3 plans at
        // density 2.0 give a width of 3 * (100 + 4) * 2 = 624 px and columns 200 px wide.
        int size = fenqiList.size();
        int length = 100;
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (size * (length + 4) * density);
        int itemWidth = (int) (length * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        grid.setLayoutParams(params);
        grid.setColumnWidth(itemWidth);
        grid.setHorizontalSpacing(5);
        grid.setStretchMode(GridView.NO_STRETCH);
        grid.setNumColumns(size);
        // A new Adapter2 is attached on every call, so the reload in onGetDataSuccess rebinds the
        // grid too.
        adapter2=new Adapter2(getContext(),fenqiList,null);
        grid.setAdapter(adapter2);
    }

    @Click(R.id.btn_top_out)
    void back(){
        if(getActivity() instanceof ActMain){
            ((ActMain) getActivity()).popFragment();
        }
    }

    @Click(R.id.send)
    void send(){
        int weishu=0;
        // app.getChosenFenqi() supplies the Fenqi choice. Any value of zero or less is rejected below.
        weishu=app.getChosenFenqi();
        double zprice=0;
        // The sum runs over a deduplicated copy, so a coverage recorded twice counts once: ids 5,
        // 5, 7 priced 100, 100, 50 total 150.
        for(Xianzhong o: removeDuplicateWithOrder(new ArrayList<Xianzhong>(app.getXianzhongs()))){
            zprice+=o.getPrice();
        }
        String mobile=etmobile.getText().toString();
        String uname=etuname.getText().toString();
        String tbriqi=ettbriqi.getText().toString();

        // Checks run in this order, and the first failure shows its message and returns before the
        // progress dialog appears.
        if(zprice<=0){
            Toast.makeText(getActivity(),"请选择险种！",Toast.LENGTH_SHORT).show();
            return;
        }
        if(mobile.equals("")){
            Toast.makeText(getActivity(),"请输入联系电话！",Toast.LENGTH_SHORT).show();
            return;
        }
        if(uname.equals("")){
            Toast.makeText(getActivity(),"请输入联系人！",Toast.LENGTH_SHORT).show();
            return;
        }
        if(tbriqi.equals("")){
            Toast.makeText(getActivity(),"请输入投保时间！",Toast.LENGTH_SHORT).show();
            return;
        }
        if(weishu<=0) {
            Toast.makeText(getActivity(), "请选择分期！", Toast.LENGTH_SHORT).show();
            return;
        }

        pd.setMessage("正在提交信息，请稍等...");
        pd.show();

        String cheliangInfo="";
        // Vehicle details are sent only when an owner has been saved; each field ends with a pipe
        // separator.
        if(!cheliangProvider.owner().get().equals("")){
            cheliangInfo+="车主信息:"+ cheliangProvider.owner().get().toString()+"|";
            cheliangInfo+="车牌号:"+ cheliangProvider.chehao().get().toString()+"|";
            cheliangInfo+="品牌型号:"+ cheliangProvider.model().get().toString()+"|";
            cheliangInfo+="车辆识别代号:"+ cheliangProvider.chesbdh().get().toString()+"|";
            cheliangInfo+="发动机号码:"+ cheliangProvider.enginenum().get().toString()+"|";
        }

        String content="";
        for(Xianzhong o: app.getXianzhongs()){
            // The trailing comma in the search key keeps id 1 from matching an entry for id 12, so
            // each id is written once.
            if(!content.contains("序号:"+o.getId()+",")) {
                content += "序号:" + o.getId() + ",名称:" + o.getTitle() + ",价格:" + o.getPrice() + "|";
            }
        }

        postOrdersche(weishu, uname, mobile, tbriqi, zprice + "", cheliangInfo, content);
    }

    /**
     * 提交订单
     */
    @Background
    void postOrdersche(int weishu, String uname, String mobile, String tbriqi, String zprice, String cheliangInfo, String content){
        // Runs off the main thread; a RetrofitError is passed to showResult as the second argument
        // with a null response.
        int userid = LoginProvider.getInstance().getUser().getId();
        try {
            ApiResponse<OrdersPinglun> response = api.postOrdersche(userid, weishu, uname, mobile, tbriqi, zprice, cheliangInfo, content, ttype, chexianid);
            showResult(response, null);
        } catch (RetrofitError e) {
            showResult(null, e);
        }
    }

    @UiThread
    void showResult(ApiResponse<OrdersPinglun> response, RetrofitError e) {
        // The dialog is dismissed first so it closes whatever the outcome; on success the first
        // result is passed to the finish fragment.
        pd.dismiss();
        if (e != null) {
            Toast.makeText(getActivity(), "网络连接失败！", Toast.LENGTH_SHORT).show();
        } else if (!response.isSuccess()) {
            Toast.makeText(getActivity(), "提交失败！ " + response.getMsg(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "提交成功！", Toast.LENGTH_SHORT).show();
            OrdersPinglun o = response.getResults().get(0);
            startFragment(ChexianOrderFinishFragment_.builder().ordersPinglun(o).build(), true);
        }
    }

    @Override
    protected void getDatas() {
        // Loading is always asynchronous: the network call runs on a background thread and its
        // outcome is posted back to the UI thread.
        getDataAsync();
    }

    @Background
    void getDataAsync() {
        try {
            ApiResponse<Xianzhong> response = api.getXianzhong(1);
            showGetDataInUiThread(response, null);
        } catch (RetrofitError e) {
            showGetDataInUiThread(null, e);
        }
    }

    @UiThread
    void showGetDataInUiThread(ApiResponse<Xianzhong> response, RetrofitError e) {
        // Hands the response or error to the base class's showGetDataResult on the UI thread.
        showGetDataResult(response, e);
    }

    @Override
    protected void onGetDataSuccess(List<Xianzhong> datas, boolean cached, String[] errorMsg) {
        super.onGetDataSuccess(datas, cached, errorMsg);
        // Replaces the contents of the same list instance the adapter was built with, so notifying
        // the adapter is enough to redraw it.
        xianzhongs.clear();
        xianzhongs.addAll(datas);
        adapter.notifyDataSetChanged();
        setGridView();
        adapter2.notifyDataSetChanged();
    }

    @Override
    protected String getAnalyticsName() {
        return "购物车页";
    }


    private Adapter adapter;
    private class Adapter extends MyBaseAdapter<Xianzhong,MyBaseAdapterHolder<Xianzhong>> {

        public Adapter(Context context, List<Xianzhong> datas, Object moreFooter) {
            super(context, datas, moreFooter);
        }

        @Override
        public MyBaseAdapterHolder<Xianzhong> getHolder() {
            return HolderXianzhongItem_.build(getContext());
        }
    }

    private Adapter2 adapter2;
    private class Adapter2 extends MyBaseAdapter<Fenqi,MyBaseAdapterHolder<Fenqi>> {

        public Adapter2(Context context, List<Fenqi> datas, Object tag) {
            super(context, datas, tag);
        }

        @Override
        public MyBaseAdapterHolder<Fenqi> getHolder() {
            return HolderFenqiItem_.build(getContext());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Keeps the first item seen for each id and preserves order, comparing every item with all
     * kept ones; ids 3, 1, 3, 2 become 3, 1, 2.
     */
    public static ArrayList<Xianzhong> removeDuplicateWithOrder(ArrayList<Xianzhong> list) {
        ArrayList<Xianzhong> newList = new ArrayList<Xianzhong>();
        for (Xianzhong cd : list) {
            boolean same = false;
            for(Xianzhong o:newList){
                if(o.getId()==cd.getId()){
                    same=true;
                }
            }
            if (!same) {
                newList.add(cd);
            }
        }
        return newList;
    }

}
