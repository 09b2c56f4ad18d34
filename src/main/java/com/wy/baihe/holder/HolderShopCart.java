/*
 * Shows one locally stored ShopCart entry in a list and lets the user change its quantity or
 * remove it, writing each change through the ShopCartDao singleton. bind shows either the product
 * section (object type 2) or the store section (type 5), then fills in the price, count and image.
 * The add, reduce and delete handlers change the bound item, save or delete it, refresh the
 * adapter and call calculate. calculate only posts LoginEvent(true) on the default EventBus; no
 * total is computed in this class.
 */
package com.wy.baihe.holder;

import com.wy.baihe.api.ApiClient;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.baihe.MyApplication;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.dao.ShopCart;
import com.wy.baihe.dao.ShopCartDao;
import com.wy.baihe.event.LoginEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The instance is reused across binds, so the handlers act on whichever item, list and position
 * were last bound.
 */
@EViewGroup(R.layout.holder_shopcart_item)
public class HolderShopCart extends MyBaseAdapterHolder<ShopCart> {

    @ViewById(R.id.md_name)
    TextView mdname;
    @ViewById(R.id.shang_pin)
    View shangpin;
    @ViewById(R.id.men_dian)
    View mendian;

    @ViewById(R.id.cart_single_product_image)
    ImageView img;
    @ViewById(R.id.cart_single_product_name_new)
    TextView txt_name;
    @ViewById(R.id.cart_single_product_price)
    TextView txt_price;
    @ViewById(R.id.cart_single_product_et_num)
    TextView count;
    TextView txt_total_price;
    private BaseAdapter adapter;
    CheckBox cbselect;
    

    private Object extra;
    private int position;
    private ShopCart item;
    private List<ShopCart> list;
    private ProgressDialog pd;
    private DisplayImageOptions displayImageOptions;

    /**
     * The context must be an Activity. The ProgressDialog is built once per holder and cannot be
     * cancelled by back or by touching outside it.
     */
    public HolderShopCart(Context context) {
        super(context);
        Activity act = (Activity) context;
        pd = new ProgressDialog(act);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setMessage("正在删除中，请稍等...");
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        // Looked up in the host Activity's layout, not this row's, so it is null if the Activity
        // lacks that id.
        txt_total_price = act.findViewById(R.id.cart_count_price_tv);
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading).build();
    }

    @Override
    public void bind(int position, ShopCart item, List<ShopCart> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;

        // Only types 2 and 5 set the visibility. Any other type keeps whatever visibility the
        // reused view had.
        if(item.getObjectType() == 2){
            shangpin.setVisibility(View.VISIBLE);
            mendian.setVisibility(View.GONE);
            // Appends the second name in parentheses only when it is non-empty. For example, names
            // "Tea" and "Large" give "Tea(Large)", and an empty second name gives "Tea".
            if(item.getProductSName().length() != 0){
                txt_name.setText(item.getProductName()+"("+item.getProductSName()+")");
            }else{
                txt_name.setText(item.getProductName());
            }
        }else if(item.getObjectType() == 5){
            shangpin.setVisibility(View.GONE);
            mendian.setVisibility(View.VISIBLE);
            mdname.setText(item.getProductName());
        }
        txt_price.setText(""+item.getProductPrice());
        count.setText(""+item.getProductNum());
        // The URL is the server root plus /uppic/ plus the stored picture name. The options show
        // one placeholder while loading, on failure and for an empty URI.
        ImageLoader.getInstance().displayImage(ApiClient.WEB_SERVER + "/uppic/" + item.getProductPic(),
                img, displayImageOptions);
    }

    @UiThread
    void showProgressDialog() {
        pd.show();
    }

    @Click(R.id.cart_single_product_et_num_add)
    void add(){
        AddItem();
    }

    @Click(R.id.cart_single_product_et_num_reduce)
    void reduce(){
        ReduceItem();
    }

    /**
     * Does no work of its own besides scheduling showDeleteItemResult, which runs on the UI thread
     * two seconds later.
     */
    @Background
    void deleteItemAsync() {
        showDeleteItemResult();
    }

    @UiThread(delay = 2000)
    void showDeleteItemResult() {
        if (pd != null) {
            if (pd.isShowing()) {
                pd.dismiss();
            }
        }
        ShopCartDao.getInstance().delete(item);
        // Removes by index, so position must still match this item's place in list.
        list.remove(position);
        adapter.notifyDataSetChanged();

    }
    //删除
    void DeleteItem(){
        // Deletes from storage first, then from the list, then refreshes and triggers calculate.
        ShopCartDao.getInstance().delete(item);
        list.remove(position);
        adapter.notifyDataSetChanged();
        calculate();
    }
    //增加
    void AddItem(){
        // Each tap adds one and saves immediately; for example, a count of 3 becomes 4.
        item.setProductNum(item.getProductNum()+1);
        ShopCartDao.getInstance().save(item);
        adapter.notifyDataSetChanged();
        calculate();
    }
    //减少
    void ReduceItem(){
       // The count never goes below 1 here. At 1 the tap does nothing, and the entry can only be
       // removed through delete.
       if(item.getProductNum() > 1){
            item.setProductNum(item.getProductNum()-1);
            ShopCartDao.getInstance().save(item);
            adapter.notifyDataSetChanged();
            calculate();
        }
    }

    public void calculate(){
        EventBus.getDefault().post(new LoginEvent(true));
    }

    @Click(R.id.img_del)
    void delete() {
        // Ignores a click before the first bind.
        if (item == null) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("您确定删除吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DeleteItem();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
