/*
 * Binds one regular order into a list row that shows its number, total and state, plus a nested
 * ListView of its products, and sizes the row to fit them. getFlag() decides the action: 1 shows a
 * delivery button that opens PeisongaddFragment, and 2 shows a finish button. Confirming finish
 * runs querenItemAsync in the background, which sends wjmdorder with code 1 and queues the order
 * in pendingJie. About 2000 ms later, showJieItemResult takes the order off that queue and out of
 * the bound list on the UI thread. Taps on the title or on a product push the matching detail
 * fragment onto ActMain.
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
import com.wy.baihe.fragment.OrdersDetailFragment;
import com.wy.baihe.fragment.OrdersDetailFragment_;
import com.wy.baihe.fragment.PeisongaddFragment;
import com.wy.baihe.fragment.PeisongaddFragment_;
import com.wy.baihe.fragment.ProductDetailFragment;
import com.wy.baihe.fragment.ProductDetailFragment_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_mddanorders_item)
public class HolderMddanOrdersItem extends MyBaseAdapterHolder<Orders> implements AdapterView.OnItemClickListener {

    @ViewById(R.id.ordersitem)
    LinearLayout ordersitem;
    @ViewById(R.id.all)
    ListView all;
    @ViewById(R.id.tv_state)
    TextView tvstate;
    @ViewById(R.id.tv_title)
    TextView tvTitle;
    @ViewById(R.id.tv_price)
    TextView tvPrice;
    @ViewById(R.id.btn_ps)
    TextView btnps;
    @ViewById(R.id.btn_wj)
    TextView btnwj;
    @ViewById(R.id.didiver)
    View divider;

    private Object extra;
    private int position;
    private List<Orders> list;
    private BaseAdapter adapter;
    private Adapter adapter2;
    private Orders item;
    private List<Product> products = new ArrayList<>();
    /**
     * Orders whose finish request has been sent, oldest first. The list is filled on the
     * background thread and drained on the UI thread, so both sides lock it.
     */
    private final List<Orders> pendingJie = new ArrayList<>();
    protected Activity act;
    protected ApiService api;


    /**
     * The context must be an Activity, because later navigation casts it to ActMain. The service
     * is fetched from the ApiClient singleton for each instance.
     */
    public HolderMddanOrdersItem(Context context) {
        super(context);
        act = (Activity) context;
        if (api == null)
            api = ApiClient.getInstance().getService();
    }


    /**
     * Saves the arguments for the click handlers and the delayed removals, then rebuilds the row
     * for this order, including the nested product list.
     */
    @Override
    public void bind(int position, final Orders item, List<Orders> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;
        // 订单号
        tvTitle.setText("订单号：" + item.getOrdernum());
        //总价
        tvPrice.setText("总计：￥" + item.getZprice());
        //订单状态
        tvstate.setText(item.getOrderstate());
        // A flag of 1 shows only the delivery button, and a flag of 2 shows only the finish
        // button. Any other flag hides both.
        if (item.getFlag() == 1) {
            btnps.setVisibility(View.VISIBLE);
        } else {
            btnps.setVisibility(View.GONE);
        }
        if (item.getFlag() == 2) {
            btnwj.setVisibility(View.VISIBLE);
        } else {
            btnwj.setVisibility(View.GONE);
        }
        // The holder reuses one products list, so it is cleared before the new order's products
        // are copied in.
        products.clear();
        products.addAll(item.getProducts());
        // A new inner Adapter is made on each bind, so its product holders are built with the flag
        // and id of the order just bound.
        adapter2 = new Adapter(getContext(), products, null);
        all.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();
        all.setOnItemClickListener(this);
        // The row height is set in pixels from the product count: 240 plus 245 per product. For
        // example, 3 products give 240 + 735 = 975.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ordersitem.getLayoutParams();
        params.height = 240 + 245 * products.size();
        ordersitem.setLayoutParams(params);
    }

    @Click(R.id.tv_title)
    void detail() {
        if (item == null) return;
        if (item != null) {
            OrdersDetailFragment fragment = OrdersDetailFragment_.builder().orderId(item.getId()).build();
            ((ActMain) act).pushFragment(fragment);
        }

    }

    /**
     * Reads item with no null check. The button only becomes visible through bind(), which sets
     * item first.
     */
    @Click(R.id.btn_ps)
    void ps() {
        PeisongaddFragment fragment = PeisongaddFragment_.builder().OId(item.getId()).build();
        ((ActMain) act).pushFragment(fragment);
    }


    @Click(R.id.btn_wj)
    void wj() {
        if (item == null) return;
        new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("您确定完结该订单吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        querenItemAsync();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();


    }

    @Background
    void querenItemAsync() {
        // Copies item to a local, so the request and the queued entry refer to the same order even
        // if bind() replaces the field meanwhile.
        Orders order = item;
        // Code 1 is sent with the order id, and the order is queued only after the call returns.
        api.wjmdorder(order.getId(), 1);
        synchronized (pendingJie) {
            pendingJie.add(order);
        }
        showJieItemResult();
    }

    /**
     * Runs on the UI thread after 2000 ms. It removes the order that was finished, whatever its
     * current position.
     */
    @UiThread(delay = 2000)
    void showJieItemResult() {
        Orders order;
        synchronized (pendingJie) {
            // Takes the oldest entry, so removals match the order in which finish requests
            // completed.
            order = pendingJie.remove(0);
        }
        list.remove(order);
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes by the position saved at the last bind, 2000 ms after being called, then shows a
     * toast and refreshes the list.
     */
    @UiThread(delay = 2000)
    void showDeleteItemResult() {
        list.remove(position);
        Toast.makeText(act, "删除成功", Toast.LENGTH_SHORT).show();
        adapter.notifyDataSetChanged();
    }


    /**
     * Adapter for the nested product list. Its rows are HolderProductMddanItem_ views built with
     * the enclosing order's flag and id.
     */
    private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter(Context context, List<Product> list, Object extra) {
            super(context, list, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            // Reads the outer item each time a product holder is created, so it relies on bind()
            // having set item.
            return HolderProductMddanItem_.build(getContext(), HolderMddanOrdersItem.this.item.getFlag(),
                    HolderMddanOrdersItem.this.item.getId());
        }
    }

    /**
     * Looks up the product through the list's own adapter at pos and pushes its detail fragment. A
     * null entry does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        Product item = (Product) adapterView.getAdapter().getItem(pos);
        if (item != null) {
            ProductDetailFragment fragment = ProductDetailFragment_.builder().productId(item.getId()).build();
            ((ActMain) act).pushFragment(fragment);
        }
    }


}
