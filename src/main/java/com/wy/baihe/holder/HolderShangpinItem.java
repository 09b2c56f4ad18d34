/*
 * Renders one editable Xiangmu row in an adapter-backed list and sends its edits, flag toggles and
 * deletions to the ApiService. bind stores the row's position, item, list and adapter, then fills
 * the title and price fields and the button labels. The click handlers mod, sj and delete ask for
 * confirmation, except mod on the id-1 row, and then call a @Background method that makes the
 * blocking Retrofit call. Each background method hands its response or RetrofitError to a
 * @UiThread result method, which toasts through failed and refreshes the adapter on success. The
 * deleting field carries the confirmed item from the dialog to the background call and on to the
 * list removal.
 */
package com.wy.baihe.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Common;
import com.wy.baihe.bean.Xiangmu;
import com.wy.baihe.provider.LoginProvider;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

/**
 * One instance is reused across binds, so every handler reads the fields last set by bind instead
 * of capturing the item at click time.
 */
@EViewGroup(R.layout.holder_shangpin_item)
public class HolderShangpinItem extends MyBaseAdapterHolder<Xiangmu> {

    @ViewById(R.id.et_title)
    EditText ettitle;
    @ViewById(R.id.et_price)
    EditText etprice;
    @ViewById(R.id.bt_sj)
    Button btsj;
    @ViewById(R.id.bt_del)
    Button btdel;
    @ViewById(R.id.tv_mod)
    TextView tvmod;

    private int position;
    private Xiangmu item;
    private List<Xiangmu> list;
    private BaseAdapter adapter;
    private Object extra;
    private DisplayImageOptions displayImageOptions;
    private int[] imgWH;
    /**
     * Holds tvmod's label as inflated from the layout. It is captured on the first bind so that a
     * row reused after showing the id-1 label can restore the original text.
     */
    private CharSequence modLabel;
    /**
     * Set in the delete confirmation before the background call, then read by both deleteItemAsync
     * and showDeleteItemResult. A second confirmation before the first result lands replaces it.
     */
    private Xiangmu deleting;

    protected Activity act;
    protected ApiService api;


    /**
     * The context must be an Activity, or the cast throws; act is later the context for every
     * Toast.
     */
    public HolderShangpinItem(Context context) {
        super(context);
        this.act = (Activity) context;
        // api is null on every new instance, so the service is always taken from the ApiClient
        // singleton here.
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(int position, Xiangmu item, List<Xiangmu> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;
        if (modLabel == null) modLabel = tvmod.getText();

        ettitle.setText(item.getTitle());
        // Concatenating with an empty string turns the price into its String form for the
        // EditText.
        etprice.setText(""+item.getPrice());
        // Flag 1 picks one label and any other value picks the other. The label is reset on every
        // bind because the views are reused.
        if(item.getFlag() == 1) btsj.setText("下架");
        else btsj.setText("上架");
        // The id-1 row offers only the tvmod action, with its own label, and hides both buttons.
        // The else branch makes the buttons visible again, because a reused view may have hidden
        // them.
        if(item.getId() == 1){
            tvmod.setText("添加");
            btdel.setVisibility(View.GONE);
            btsj.setVisibility(View.GONE);
        } else {
            tvmod.setText(modLabel);
            btdel.setVisibility(View.VISIBLE);
            btsj.setVisibility(View.VISIBLE);
        }

    }

    @Click(R.id.tv_mod)
    void mod() {
        // Ignores a click that arrives before the first bind.
        if (item == null) return;
        // The id-1 row submits straight away, with no confirmation dialog.
        if(item.getId() == 1){
            modItemAsync();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("您确定修改该产品吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        modItemAsync();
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

    @Background
    void modItemAsync() {
        // Reads the fields' current text, so edits typed since bind are what get sent.
        String title = ettitle.getText().toString();
        String price = etprice.getText().toString();
        // Both ids come from the LoginProvider singleton, so a user must be logged in when this
        // runs.
        int lid = LoginProvider.getInstance().getUserId();
        int mid = LoginProvider.getInstance().getUser().getMendianid();
        // A refusal or a RetrofitError is passed on to the result step, which says why.
        try {
            showModItemResult(api.modxiangmu(item.getId(), title, price + "", lid,mid), null);
        } catch (RetrofitError e) {
            showModItemResult(null, e);
        }
    }

    /**
     * Runs on the UI thread one second after the call returns. On success, the adapter refresh
     * re-binds the visible rows.
     */
    @UiThread(delay = 1000)
    void showModItemResult(ApiResponse<Common> response, RetrofitError e) {
        if (failed(response, e)) return;
        Toast.makeText(act, "处理成功", Toast.LENGTH_SHORT).show();
        adapter.notifyDataSetChanged();
    }

    @Click(R.id.bt_del)
    void delete() {
        if (item == null) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("您确定删除该产品吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Records the item now, so the background call and the later removal use
                        // the confirmed item even if this holder is re-bound in the meantime.
                        deleting = item;
                        deleteItemAsync();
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

    @Click(R.id.bt_sj)
    void sj() {
        if (item == null) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("您确定上架该产品吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sjItemAsync();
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

    @Background
    void sjItemAsync() {
        // Sends the flag as bound; once the server turns it over, the local item's flag follows.
        try {
            ApiResponse<Common> response = api.sjxiangmu(item.getId(),item.getFlag());
            // Toggles the flag: 1 becomes 0 and any other value becomes 1. For example, flag 0 is
            // sent, and on success it becomes 1, so the next bind shows the flag-1 label.
            if (response.isSuccess()) item.setFlag(item.getFlag() == 1 ? 0 : 1);
            showSjItemResult(response, null);
        } catch (RetrofitError e) {
            showSjItemResult(null, e);
        }
    }

    /**
     * Two-second delay. The adapter refresh re-runs bind, which makes the button label follow the
     * toggled flag.
     */
    @UiThread(delay = 2000)
    void showSjItemResult(ApiResponse<Common> response, RetrofitError e) {
        if (failed(response, e)) return;
        Toast.makeText(act, "提交成功", Toast.LENGTH_SHORT).show();
        adapter.notifyDataSetChanged();
    }

    @Background
    void deleteItemAsync() {
        try {
            showDeleteItemResult(api.delxiangmu(deleting.getId()), null);
        } catch (RetrofitError e) {
            showDeleteItemResult(null, e);
        }
    }

    @UiThread(delay = 2000)
    void showDeleteItemResult(ApiResponse<Common> response, RetrofitError e) {
        if (failed(response, e)) return;
        // Removes the item that was confirmed for deletion, two seconds after the request
        // returns.
        list.remove(deleting);
        Toast.makeText(act, "删除成功", Toast.LENGTH_SHORT).show();
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows why a call failed, the server's message or a network message, and answers true; answers
     * false when it succeeded.
     */
    private boolean failed(ApiResponse<Common> response, RetrofitError e) {
        // When there is no error, the response is read for its success flag. When an error is
        // present, the network message is shown and the response is not read. For example, e ==
        // null with isSuccess() false toasts the server's msg and returns true.
        if (e == null && response.isSuccess()) return false;
        Toast.makeText(act, e == null ? "失败: " + response.getMsg() : "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
        return true;
    }
}
