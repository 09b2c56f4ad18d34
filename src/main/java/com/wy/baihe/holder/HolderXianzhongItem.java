/*
 * List row for a Xianzhong entry whose checkbox adds the entry to, or removes it from, a selection
 * list held on MyApplication, and shows that selection's total in a text view of the hosting
 * activity. The adapter calls bind to show the title, the price and the check state. Tapping the
 * checkbox flips the item's check flag, toggles its membership in the selection, refreshes the
 * adapter and recomputes the total. The constructor needs an Activity context whose application is
 * MyApplication, and reads tv_zprice from that activity's current views. The star2 path follows
 * the same pattern as the other holders: confirm, delete in the background, then refresh after a
 * delay.
 */
package com.wy.baihe.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.baihe.MyApplication;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Xianzhong;
import com.wy.baihe.fragment.ChexianOrderTwoFragment;
import com.wy.baihe.provider.LoginProvider;
import com.wy.baihe.provider.SizeProvider;
import com.wy.baihe.util.StringUtils;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_xianzhong_item)
public class HolderXianzhongItem extends
        MyBaseAdapterHolder<Xianzhong> {

    @ViewById(R.id.tv_title)
    TextView tvtitle;

    @ViewById(R.id.cbox)
    CheckBox cb01;

    private Xianzhong item;

    private int position;

    private List<Xianzhong> list;

    private BaseAdapter adapter;

    private Object extra;

    private int[] imgWH = SizeProvider.getInstance()
            .getCourseSectionHeaderImageWH();
    private DisplayImageOptions displayImageOptions = MyApplication
            .getDefaultImageOptions()
            .showImageForEmptyUri(R.mipmap.expansion_loading)
            .showImageOnFail(R.mipmap.expansion_loading)
            .showImageOnLoading(R.mipmap.expansion_loading).build();
    protected ApiService api;
    protected ChexianOrderTwoFragment act2;
    private boolean hasChecked;
    protected Activity act;
    MyApplication app;
    @ViewById(R.id.tv_price)
    TextView tvprice;
    /**
     * Looked up once in the constructor, so the activity's layout must already contain tv_zprice
     * when the row is built; every row of that activity points at the same view.
     */
    TextView txt_total_price;
    public HolderXianzhongItem(Context context) {
        super(context);
        // Both casts throw ClassCastException for a context that is not an Activity, or whose
        // application is not MyApplication.
        act = (Activity) context;
        app=(MyApplication)act.getApplication();
        txt_total_price = act.findViewById(R.id.tv_zprice);
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(int position, Xianzhong item, List<Xianzhong> list,
                     BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;
        this.tvtitle.setText(item.getTitle());
        this.tvprice.setText(""+item.getPrice());
        // A null check flag counts as unchecked.
        this.cb01.setChecked(this.item.getCheck() != null && this.item.getCheck());
    }
    @Click(R.id.cbox)
    void cbox2() {
        if (item == null)
            return;
        // The item's flag, not the checkbox, decides the new state; cb01's selected state is set
        // to match.
        if(item.getCheck()!=null&&item.getCheck()) {
            item.setCheck(false);
            cb01.setSelected(false);
        }else{
            item.setCheck(true);
            cb01.setSelected(true);
        }
        // remove the item from the selection if one with the same id is present, otherwise add it
        boolean flag=false;
        List<Xianzhong> xes=app.getXianzhongs();
        // Matches by id rather than by reference, so a different object for the same entry counts
        // as present. For example, if the selection holds an entry with id 5 and this row's item
        // also has id 5, flag becomes true and remove is called.
        for (Xianzhong x:xes){
            if(x.getId()==item.getId()){
                flag=true;

            }
        }
        if(flag==true) {
            app.getXianzhongs().remove(item);
        }else
           app.getXianzhongs().add(item);
        // Redraws all rows so their checkboxes follow the flags, then recomputes the total from
        // the updated selection.
        adapter.notifyDataSetChanged();
        calculate();
    }
    /**
     * Sums getPrice over the whole selection and passes the sum to StringUtils.round with 1; an
     * empty selection gives 0. For example, prices 120 and 80.5 give 200.5 after the label.
     */
    public void calculate(){
        List<Xianzhong> xes=app.getXianzhongs();

        double price=0;
        for (Xianzhong x:xes) {
            price =price+ x.getPrice();
        }
        txt_total_price.setText("积分:"+StringUtils.round(price,1));
    }


    @Click(R.id.star2)
    void star2() {
        if (item == null)
            return;
        new AlertDialog.Builder(getContext()).setTitle("提示")
                .setMessage("您确定取消收藏吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteItemAsync();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }
    @Background
    void deleteItemAsync() {
        api.delshoucang(item.getId(), LoginProvider.getInstance().getUserId());
        showDeleteItemResult();
    }

    @UiThread(delay = 2000)
    void showDeleteItemResult() {
        adapter.notifyDataSetChanged();
    }
}
