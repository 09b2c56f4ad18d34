/*
 * A list row that shows one address (name, mobile and the two address parts) with edit and delete
 * buttons. bind stores the row's position, item, backing list and adapter. Edit pushes an
 * address-edit fragment for the item onto the ActMain host. Delete asks for confirmation and then
 * works in three steps: the confirm handler copies item into deleteTarget, deleteItemAsync calls
 * the API off the main thread, and showDeleteItemResult either removes the entry and refreshes the
 * adapter or shows a toast.
 */
package com.wy.baihe.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.baihe.ActMain;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Address;
import com.wy.baihe.fragment.AddressEditFragment_;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EViewGroup(R.layout.holder_address_item)
public class HolderAddressItem extends MyBaseAdapterHolder<Address> {
    protected ApiService api;
    private Context context;
    private int position;
    private Address item;
    private BaseAdapter adapter;
    private List<Address> list;
    private Object extra;
    /**
     * Set only when the user confirms; read by both deleteItemAsync and showDeleteItemResult.
     */
    private Address deleteTarget;

    public HolderAddressItem(Context context) {
        super(context);
        this.context = context;
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    @ViewById(R.id.order_receiver_name_content)
    TextView order_receiver_name_content;
    @ViewById(R.id.order_receiver_mobile_content)
    TextView order_receiver_mobile_content;
    @ViewById(R.id.order_receiver_addr_content)
    TextView order_receiver_addr_content;

    @Override
    public void bind(int position, Address item, List<Address> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;
        order_receiver_name_content.setText(item.getUname());
        order_receiver_mobile_content.setText(item.getMobile());
        // The two parts are joined with no separator, so "A" and "B" display as "AB".
        order_receiver_addr_content.setText(item.getAddress() + item.getAddress2());
    }

    /**
     * Casts the context to ActMain, so the row must be built with that activity.
     */
    @Click(R.id.btn_mod)
    void mod() {
        ((ActMain) ((Activity) context)).pushFragment(AddressEditFragment_.builder().addressob(item).build());
    }

    @Click(R.id.btn_delete)
    void delete() {
        // Clicks that arrive before the first bind do nothing.
        if (item == null) {
            return;
        }
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("您确定删除该地址吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Captured on confirmation rather than when the dialog opens, so
                        // cancelling leaves deleteTarget as it was.
                        deleteTarget = item;
                        deleteItemAsync();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    @Background
    void deleteItemAsync() {
        ApiResponse<Address> ar = null;
        RetrofitError e1 = null;
        // Only RetrofitError is caught; any other exception leaves this method before the result
        // step.
        try {
            ar = api.deladdress(deleteTarget.getId());
        } catch (RetrofitError e) {
            e1 = e;
        }
        showDeleteItemResult(ar, e1);
    }

    /**
     * The two-second delay applies to both the success and the failure path.
     */
    @UiThread(delay = 2000)
    void showDeleteItemResult(final ApiResponse<Address> ar, final RetrofitError e) {
        // Success needs no error, a success flag and at least one result entry. For example, a
        // successful response with an empty result list takes the failure branch and shows the
        // server's message.
        if (e == null && ar.isSuccess() && ar.getResults().size() >= 1) {
            // Removes the item that was confirmed for deletion, even if this row was bound again
            // meanwhile.
            list.remove(deleteTarget);
            // List.remove(Object) removes the first element equal to deleteTarget; if none
            // matches, nothing is removed but the adapter still refreshes.
            adapter.notifyDataSetChanged();
        } else {
            String msg = null;
            if (e == null) {
                msg = "删除失败: " + ar.getMsg();
            } else {
                msg = "网络连接失败，请重试！";
            }
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
