/*
 * Shows one order as a list row, with its products in a nested ListView and actions that depend on
 * the order's flag. bind stores the row's arguments, sets the labels, shows or hides the delete
 * and pay buttons by flag, and refills a reused product list behind a new inner Adapter. The click
 * handlers read the stored item: detail and pay push fragments onto ActMain, while delete and the
 * receipt confirmation set pendingOrder and call an API method marked @Background. Each result
 * method removes pendingOrder from the outer list 2000 ms later and refreshes the adapter.
 */
package com.wy.baihe.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.baihe.ActMain;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapter;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Orders;
import com.wy.baihe.bean.Product;
import com.wy.baihe.fragment.GsetFragment;
import com.wy.baihe.fragment.GsetFragment_;
import com.wy.baihe.fragment.OrdersDetailFragment;
import com.wy.baihe.fragment.OrdersDetailFragment_;
import com.wy.baihe.fragment.ProductDetailFragment;
import com.wy.baihe.fragment.ProductDetailFragment_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_orders_item)
public class HolderOrdersItem extends MyBaseAdapterHolder<Orders> implements AdapterView.OnItemClickListener{

    @ViewById(R.id.tv_title)
    TextView tvTitle;
    @ViewById(R.id.tv_price)
    TextView tvPrice;
    @ViewById(R.id.tv_state)
    TextView tvstate;
    @ViewById(R.id.btn_delete)
    TextView btndelete;
    @ViewById(R.id.btn_pay)
    TextView btnpay;
    @ViewById(R.id.didiver)
    View divider;
    @ViewById(R.id.all)
    ListView all;
    @ViewById(R.id.ordersitem)
    LinearLayout ordersitem;

    private Orders item;
    private List<Orders> list;
    private int position;
    private BaseAdapter adapter;
    private Object extra;

    protected ApiService api;
    /**
     * Cast from the constructor's context; the click handlers cast it again to ActMain, so
     * building the holder with any other activity makes those pushes throw ClassCastException.
     */
    protected Activity act;
    private List<Product> products = new ArrayList<Product>();
    private Adapter adapter2;
    private CharSequence payLabel;
    /**
     * The order a dialog was confirmed for, which the delayed result methods remove from list.
     */
    private Orders pendingOrder;

    public HolderOrdersItem(Context context) {
        super(context);
        this.act = (Activity)context;
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(final int position, Orders item, List<Orders> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;

        tvTitle.setText("订单号："+item.getOrdernum());
        tvPrice.setText("总计：￥" + item.getZprice());
        tvstate.setText(item.getOrderstate());

        // The layout's own pay text is saved once, before any bind replaces it with 确认收货, so a
        // recycled row with flag 0 gets its original label back.
        if (payLabel == null) {
            payLabel = btnpay.getText();
        }
        // Flag 0 shows both buttons, flag 2 shows only the relabelled pay button, and flag 1 or
        // anything above 2 shows neither. A negative flag matches no branch and keeps whatever
        // visibility the recycled row had.
        if(item.getFlag()==0){
            btndelete.setVisibility(View.VISIBLE);
            btnpay.setVisibility(View.VISIBLE);
            btnpay.setText(payLabel);
        }else if(item.getFlag()==2){//待收货；
            btndelete.setVisibility(View.GONE);
            btnpay.setVisibility(View.VISIBLE);
            btnpay.setText("确认收货");
        }else if(item.getFlag()==1 || item.getFlag()>2){
            btndelete.setVisibility(View.GONE);
            btnpay.setVisibility(View.GONE);
        }

        // products is one list reused across binds, so it is cleared before the new order's
        // products are copied in.
        products.clear();
        products.addAll(item.getProducts());

        adapter2 = new Adapter(getContext(), products, null);
        all.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();
        all.setOnItemClickListener(this);
        LinearLayout.LayoutParams mm=(LinearLayout.LayoutParams)ordersitem.getLayoutParams();
        // Height grows with the product count; for example, 3 products give 240 + 245 × 3 = 975,
        // set as a raw pixel value.
        mm.height=240+245*products.size();
        ordersitem.setLayoutParams(mm);
    }

    //进入详情页面；
    @Click(R.id.ordersitem)
    void detail() {
        if (item == null) {
            return;
        }

        if (item != null) {
            OrdersDetailFragment productDetailFragment = OrdersDetailFragment_.builder()
                    .orderId(item.getId())
                    .build();

            ((ActMain) act).pushFragment(productDetailFragment);
        }
    }

    //删除
    @Click(R.id.btn_delete)
    void delete() {
        if (item == null) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("您确定删除该订单吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pendingOrder = item;
                        deleteItemAsync();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
    }

    //支付
    @Click(R.id.btn_pay)
    void pay(){
        if (item == null) {
            return;
        }
        // Flag 0 opens payment with the order's total, uname and order number, and flag 2 asks to
        // confirm receipt; any other flag does nothing, in line with the buttons hidden in bind.
        if(item.getFlag()==0){
            GsetFragment pay_frag=GsetFragment_.builder()
                    .zzprice(item.getZprice())
                    .content(item.getUname())
                    .ordernum(item.getOrdernum())
                    .build();
            ((ActMain) act).pushFragment(pay_frag);
        }else if(item.getFlag()==2){
            AlertDialog dialog = new AlertDialog.Builder(getContext())
                    .setTitle("提示")
                    .setMessage("您确定收货吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            pendingOrder = item;
                            querenItemAsync();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            dialog.show();
        }
    }

    @Background
    void deleteItemAsync() {
        // The return value is ignored and nothing is caught here, so showDeleteItemResult is
        // scheduled only if delorder returns without throwing.
        api.delorder(item.getId(),1);
        showDeleteItemResult();
    }

    @Background
    void querenItemAsync() {
        // Likewise, showJieItemResult is scheduled only if jieorder returns without throwing, and
        // its result is not checked.
        api.jieorder(item.getId(),1);
        showJieItemResult();
    }

    /**
     * Runs on the main thread 2000 ms later and removes the order that was confirmed, if list
     * still holds it.
     */
    @UiThread(delay = 2000L)
    void showJieItemResult() {
        // List.remove(Object) matches by equals and drops only the first match.
        list.remove(pendingOrder);
        adapter.notifyDataSetChanged();
    }

    /**
     * Same delay and removal rule as showJieItemResult, plus a toast.
     */
    @UiThread(delay = 2000L)
    void showDeleteItemResult() {
        list.remove(pendingOrder);
        Toast.makeText(act,"删除成功",Toast.LENGTH_SHORT).show();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked product is looked up through the inner ListView's own adapter; a null entry
        // opens nothing.
        Product item = (Product) parent.getAdapter().getItem(position);
        if (item != null) {
            ProductDetailFragment productDetailFragment = ProductDetailFragment_.builder().productId(item.getId()).build();
            ((ActMain) act).pushFragment(productDetailFragment);
        }
    }

    /**
     * Inner adapter over the order's products. getHolder builds each row as HolderProduct2Item_
     * and passes the outer item's flag and id, read at the moment the holder is created.
     */
    private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {
        public Adapter(Context context, List<Product> list, Object extra) {
            super(context, list, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderProduct2Item_.build(getContext(),HolderOrdersItem.this.item.getFlag(),HolderOrdersItem.this.item.getId());
        }
    }
}
