/*
 * Renders one order row in a list: the order number, the total, the state text, a nested list of
 * the order's products, and action buttons chosen by the order's flag. Taps on the title or on a
 * product push a detail fragment onto the hosting ActMain, so the context must be that activity.
 * Delete and confirm-receipt each start with a confirmation dialog that copies the bound order
 * into pendingOrder. The API is then called on a background thread. After 2000 ms, on the UI
 * thread, that order is removed from the shared list and the outer adapter is refreshed. The
 * holder is reused across rows, so bind overwrites all row state each time.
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
import com.wy.baihe.fragment.RushDetailFragment;
import com.wy.baihe.fragment.RushDetailFragment_;
import com.wy.baihe.fragment.RushOrdersDetailFragment;
import com.wy.baihe.fragment.RushOrdersDetailFragment_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_rushorders_item)
public class HolderRushOrdersItem extends MyBaseAdapterHolder<Orders> implements AdapterView.OnItemClickListener {

    @ViewById(R.id.ordersitem)
    LinearLayout ordersitem;
    @ViewById(R.id.didiver)
    View divider;
    @ViewById(R.id.all)
    ListView all;
    @ViewById(R.id.tv_title)
    TextView tvTitle;
    @ViewById(R.id.tv_price)
    TextView tvPrice;
    @ViewById(R.id.btn_delete)
    TextView btndelete;
    @ViewById(R.id.btn_pay)
    TextView btnpay;
    @ViewById(R.id.tv_state)
    TextView tvstate;

    /**
     * Backing list for the nested product ListView; it is cleared and refilled on each bind rather
     * than replaced.
     */
    private List<Product> products = new ArrayList<Product>();
    private Adapter adapter2;

    protected Activity act;
    private Object extra = null;
    private int position;
    private Orders item;
    private List<Orders> list;
    private BaseAdapter adapter;
    /**
     * Order captured when a dialog is confirmed. The background call and the delayed removal both
     * read it later, so a rebind in between does not change which order is acted on.
     */
    private Orders pendingOrder;
    /**
     * Text the pay button had in the layout, saved on the first bind. Flag 0 rows use it to
     * restore the label after the recycled view showed the confirm-receipt text for a flag 2
     * order.
     */
    private CharSequence payLabel;

    /**
     * The cast requires the context to be an Activity, and the later casts to ActMain narrow this
     * further.
     */
    public HolderRushOrdersItem(Context context) {
        super(context);
        act = (Activity) context;
        if (api == null)
            api = ApiClient.getInstance().getService();
    }

    protected ApiService api;

    @Override
    public void bind(int position, Orders data, List<Orders> list, BaseAdapter adapter, Object extra) {
        if (payLabel == null)
            payLabel = btnpay.getText();
        this.extra = extra;
        this.position = position;
        this.item = data;
        this.adapter = adapter;
        this.list = list;
        tvTitle.setText("订单号：" + data.getOrdernum());
        tvPrice.setText("总计：￥" + data.getZprice());
        tvstate.setText(data.getOrderstate());
        // Flag 0 shows both buttons with the pay label. Flag 2 hides delete and relabels pay as
        // confirm receipt. Flag 1 or anything above 2 hides both. A negative flag matches no
        // branch, so the buttons keep whatever visibility and text the recycled view last had.
        if (data.getFlag() == 0) {
            btndelete.setVisibility(View.VISIBLE);
            btnpay.setVisibility(View.VISIBLE);
            btnpay.setText(payLabel);
        } else if (data.getFlag() == 2) {
            btndelete.setVisibility(View.GONE);
            btnpay.setVisibility(View.VISIBLE);
            btnpay.setText("确认收货");
        } else if (data.getFlag() == 1 || data.getFlag() > 2) {
            btndelete.setVisibility(View.GONE);
            btnpay.setVisibility(View.GONE);
        }
        products.clear();
        products.addAll(data.getProducts());
        // A fresh adapter is made on each bind; its product holders read the flag of the order
        // bound when each product row is created.
        adapter2 = new Adapter(getContext(), products, null);
        all.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();
        all.setOnItemClickListener(this);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) ordersitem.getLayoutParams();
        // Height is 245 px per product on top of a fixed 240 px, for example 3 products give 3 *
        // 245 + 240 = 975.
        param.height = products.size() * 245 + 240;
        ordersitem.setLayoutParams(param);
    }

    /**
     * Opens the order detail fragment for the bound order's id; a tap before any bind returns
     * early.
     */
    @Click(R.id.tv_title)
    void detail() {
        if (item == null)
            return;
        if (item != null) {
            RushOrdersDetailFragment fragment = RushOrdersDetailFragment_.builder().orderId(item.getId()).build();
            ((ActMain) act).pushFragment(fragment);
        }
    }

    @Click(R.id.btn_delete)
    void delete() {
        if (item == null)
            return;
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("您确定删除该订单吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // pendingOrder is set only when the user confirms, so the order removed is
                        // the one bound at that moment.
                        pendingOrder = item;
                        HolderRushOrdersItem.this.deleteItemAsync();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * Flag 0 opens the payment fragment with the total, the user name and the order number. Flag 2
     * asks for confirmation of receipt. Any other flag does nothing here.
     */
    @Click(R.id.btn_pay)
    void pay() {
        if (item == null)
            return;
        if (item.getFlag() == 0) {
            GsetFragment fragment = GsetFragment_.builder().zzprice(this.item.getZprice()).content(this.item.getUname()).ordernum(this.item.getOrdernum()).build();
            ((ActMain) act).pushFragment(fragment);
        } else if (item.getFlag() == 2) {
            new AlertDialog.Builder(getContext())
                    .setTitle("提示")
                    .setMessage("您确定收货吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            pendingOrder = item;
                            HolderRushOrdersItem.this.querenItemAsync();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        }
    }

    /**
     * Runs off the UI thread; the delayed UI update is scheduled right after the API call returns.
     */
    @Background
    void deleteItemAsync() {
        api.delorder(pendingOrder.getId(), 2);
        showDeleteItemResult();
    }

    @Background
    void querenItemAsync() {
        api.jieorder(pendingOrder.getId(), 1);
        showJieItemResult();
    }

    /**
     * Runs on the UI thread 2000 ms after the call. It removes the order confirmed in the dialog,
     * even if the holder now shows another row.
     */
    @UiThread(delay = 2000)
    void showJieItemResult() {
        list.remove(pendingOrder);
        adapter.notifyDataSetChanged();
    }

    /**
     * Removal goes through List.remove(Object), so the first element equal to pendingOrder is
     * dropped. If none matches, the list stays unchanged but the success toast still appears.
     */
    @UiThread(delay = 2000)
    void showDeleteItemResult() {
        list.remove(pendingOrder);
        Toast.makeText(act, "删除成功", Toast.LENGTH_SHORT).show();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Product item = (Product) parent.getAdapter().getItem(position);
        if (item != null) {
            RushDetailFragment fragment = RushDetailFragment_.builder().productId(item.getId()).build();
            ((ActMain) act).pushFragment(fragment);
        }
    }

    /**
     * Adapter for the nested product list; each holder it creates is built with the flag of the
     * order this row currently shows.
     */
    private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {
        public Adapter(Context context, List<Product> list, Object extra) {
            super(context, list, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderRush2Item_.build(getContext(), item.getFlag());
        }
    }

}
