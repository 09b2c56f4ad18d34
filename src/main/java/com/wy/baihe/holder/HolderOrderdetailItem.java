/*
 * Shows one Product in a list row and lets the user remove it from favourites. bind keeps the
 * row's position, item, list and adapter in fields and fills the picture, title, price and
 * quantity. star2 reads the kept item and asks for confirmation; on 确定 it passes the item to
 * deleteItemAsync through deleteTarget. deleteItemAsync calls delshoucang and then
 * showDeleteItemResult, which refreshes the adapter. The background and delayed main-thread
 * behaviour comes from the overrides in HolderOrderdetailItem_; called on this class directly,
 * these methods run on the caller's thread.
 */
package com.wy.baihe.holder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.baihe.MyApplication;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Product;
import com.wy.baihe.provider.LoginProvider;
import com.wy.baihe.provider.SizeProvider;
import com.wy.baihe.util.UIHelper;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EViewGroup(R.layout.holder_orderdetail_item)
public class HolderOrderdetailItem extends MyBaseAdapterHolder<Product> {

    @ViewById(R.id.tv_title)
    TextView tvTitle;
    @ViewById(R.id.text_02)
    TextView tvText02;
    @ViewById(R.id.cn01)
    TextView cn01;
    @ViewById(R.id.cn02)
    TextView cn02;
    @ViewById(R.id.cn03)
    TextView cn03;
    @ViewById(R.id.img)
    ImageView img;
    @ViewById(R.id.didiver)
    View divider;

    private Product item;
    private List<Product> list;
    private int position;
    private BaseAdapter adapter;
    private Object extra;
    private int flag = 0;
    private Product deleteTarget;

    private int[] imgWH;
    private DisplayImageOptions displayImageOptions;

    protected ApiService api;

    public HolderOrderdetailItem(Context context, int flag) {
        super(context);
        this.flag = flag;
        imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        // The same expansion_loading image is used for an empty URI, a failed load and while
        // loading, on top of the app's default options.
        displayImageOptions = MyApplication.getDefaultImageOptions().
                showImageForEmptyUri(R.mipmap.expansion_loading).
                showImageOnFail(R.mipmap.expansion_loading).
                showImageOnLoading(R.mipmap.expansion_loading).
                build();

        // api has no initializer, so this branch runs on every construction and takes the shared
        // service from ApiClient.
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(int position, Product item, List<Product> list, BaseAdapter adapter, Object extra) {
        // The row's arguments are kept because the click handlers run later and need the item last
        // bound to this recycled view.
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;

        //图片
        ImageLoader.getInstance().displayImage(ApiClient.WEB_SERVER + "/uppic/" + item.getPic(), img,displayImageOptions);

        //标题
        tvTitle.setText(item.getTitle());
        // Values are shown as returned; for example, a price of 12.5 and num 3 give ￥12.5 and x3.
        cn02.setText("￥" + item.getPrice());
        cn03.setText("x" + item.getNum());

        UIHelper.setTextViewSoftLayer(tvTitle);
    }

    //收藏
    //从我的收藏里面取消收藏
    @Click(R.id.star2)
    void star2() {
        if (item == null) {
            return;
        }
        // Captured now, so that if this recycled row is rebound while the dialog is open, the
        // product shown in the dialog is still the one removed.
        final Product target = item;

        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("您确定取消收藏吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // deleteItemAsync takes no parameter and reads deleteTarget, so the field
                        // must be set before the call.
                        deleteTarget = target;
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

    @Background
    void deleteItemAsync() {
        // The return value is ignored, so the refresh below is scheduled whatever the request
        // returned; a RetrofitError is passed on to be shown.
        try {
            api.delshoucang(deleteTarget.getId(), LoginProvider.getInstance().getUserId());
            showDeleteItemResult(null);
        } catch (RetrofitError e) {
            showDeleteItemResult(e);
        }
    }

    /**
     * Runs on the main thread 2000 ms after deleteItemAsync calls it. It only redraws through
     * adapter and leaves list unchanged, after a network message when the call failed.
     */
    @UiThread(delay = 2000L)
    void showDeleteItemResult(RetrofitError e) {
        if (e != null) {
            Toast.makeText(getContext(), "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
        }
        adapter.notifyDataSetChanged();
    }
}
