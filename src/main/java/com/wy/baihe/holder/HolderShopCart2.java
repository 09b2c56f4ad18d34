/*
 * Binds one locally stored ShopCart entry in a second cart layout. It offers the same quantity and
 * delete actions as HolderShopCart, but uses its own view ids and text formats. bind shows the
 * product or store section by object type, the price with a currency sign and the count as "x n".
 * The add, reduce and delete handlers save or delete through the ShopCartDao singleton, refresh
 * the adapter and then call calculate. calculate sums a total from the DAO itself and writes it
 * into a TextView that belongs to the host Activity.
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
import com.wy.baihe.util.StringUtils;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The holder is reused across binds, so the handlers always act on the last bound item, list and
 * position.
 */
@EViewGroup(R.layout.holder_shopcart2_item)
public class HolderShopCart2 extends MyBaseAdapterHolder<ShopCart> {
    @ViewById(R.id.md_name2)
    TextView mdname;
    @ViewById(R.id.shang_pin2)
    View shangpin;
    @ViewById(R.id.men_dian2)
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
     * The context must be an Activity: it is cast for the ProgressDialog and for finding the total
     * view.
     */
    public HolderShopCart2(Context context) {
        super(context);
        Activity act = (Activity) context;
        pd = new ProgressDialog(act);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setMessage("正在删除中，请稍等...");
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        // calculate writes here, so the host Activity's layout must contain this id.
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

        // Only types 2 and 5 set the visibility; other types keep the reused view's visibility.
        if(item.getObjectType() == 2){
            shangpin.setVisibility(View.VISIBLE);
            mendian.setVisibility(View.GONE);
            // Appends the second name in parentheses only when it is non-empty; for example, "Tea"
            // and "Large" give "Tea(Large)".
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
        // For example, price 9.5 shows as "￥9.5" and count 3 as "x 3".
        txt_price.setText("￥"+item.getProductPrice());
        count.setText("x "+item.getProductNum());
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

    @Background
    void deleteItemAsync() {
        // Only schedules showDeleteItemResult, which runs on the UI thread two seconds later.
        showDeleteItemResult();
    }

    @UiThread(delay = 2000)
    void showDeleteItemResult() {
        if (pd != null) {
            if (pd.isShowing()) {
                pd.dismiss();
            }
        }
        // Deletes the bound entry from storage and removes the list element at position, which
        // must still be this entry's index.
        ShopCartDao.getInstance().delete(item);
        list.remove(position);
        adapter.notifyDataSetChanged();

    }
    //删除
    void DeleteItem(){
        ShopCartDao.getInstance().delete(item);
        // Index-based removal, so position must match this item's place in list at the time of the
        // click.
        list.remove(position);
        adapter.notifyDataSetChanged();
        calculate();
    }
    //增加
    void AddItem(){
        // Adds one and saves immediately, then recomputes the total shown in the Activity.
        item.setProductNum(item.getProductNum()+1);
        ShopCartDao.getInstance().save(item);
        adapter.notifyDataSetChanged();
        calculate();
    }
    //减少
    void ReduceItem(){
        // The count stops at 1; removal goes through delete instead.
        if(item.getProductNum() > 1){
            item.setProductNum(item.getProductNum()-1);
            ShopCartDao.getInstance().save(item);
            adapter.notifyDataSetChanged();
            calculate();
        }
    }

    public void calculate(){
        double money = 0;
        // Totals only what getLastestCart(10) returns, not the adapter's list. Each entry adds
        // price times quantity; for example, 2 × 9.5 plus 1 × 3 gives 22.0.
        for(ShopCart shopCart:ShopCartDao.getInstance().getLastestCart(10)){
            money += shopCart.getProductPrice()*shopCart.getProductNum();
        }

        // The sum goes through StringUtils.round with 2 before being shown in the Activity's total
        // view.
        txt_total_price.setText("应付金额:："+ StringUtils.round(money,2)+"元");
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
