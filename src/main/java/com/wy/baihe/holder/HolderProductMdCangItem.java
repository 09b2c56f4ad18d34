/*
 * Shows one product row with image and title, and lets the user cancel its 收藏 entry from the
 * tv_delete button. A tap opens a confirmation dialog. On confirm, the bound product is queued in
 * pendingDeletes and deleteItemAsync runs on a background thread, sends delshoucang with the
 * product id and the logged-in user id, moves the product to deletedItems and calls
 * showDeleteItemResult. That step runs on the main thread 2000 ms later, removes the product from
 * the list and refreshes the adapter. The two queues carry each product from the tap to its
 * removal across those threads.
 */
package com.wy.baihe.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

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
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * HolderProductMdCangItem_ inflates this layout, and its ids are the ones looked up to fill the
 * view fields below.
 */
@EViewGroup(R.layout.holder_productmdcang_item)
public class HolderProductMdCangItem extends MyBaseAdapterHolder<Product> {

    @ViewById(R.id.tv_title)
    TextView tvTitle;
    @ViewById(R.id.tv_brand)
    TextView tvbrand;
    @ViewById(R.id.tv_delete)
    TextView tvdelete;
    @ViewById(R.id.text_02)
    TextView tvText02;
    @ViewById(R.id.tv_select)
    TextView select;

    @ViewById(R.id.cn01)
    TextView cn01;
    @ViewById(R.id.cn02)
    TextView cn02;
    @ViewById(R.id.img)
    ImageView img;

    @ViewById(R.id.didiver)
    View divider;

    private int position;
    private Product item;
    private List<Product> list;
    private BaseAdapter adapter;
    private Object extra;
    private int flag = 0;
    private int[] imgWH;
    protected Activity act;
    private DisplayImageOptions displayImageOptions;
    protected ApiService api;
    /**
     * Confirmed deletions not yet sent. The UI thread adds to it and the background call drains
     * it, hence a concurrent queue. Each confirm adds one entry and each deleteItemAsync takes
     * one, so two quick confirms are sent oldest first.
     */
    private final Queue<Product> pendingDeletes = new ConcurrentLinkedQueue<Product>();
    /**
     * Products already sent to the server, waiting for the delayed main-thread step; each
     * showDeleteItemResult takes one.
     */
    private final Queue<Product> deletedItems = new ConcurrentLinkedQueue<Product>();

    public HolderProductMdCangItem(Context context, int flag) {
        super(context);
        this.flag = flag;

        imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        // The cast requires an Activity; building this row with any other Context throws
        // ClassCastException here.
        this.act = (Activity) context;
        // The same placeholder image is used while loading, on a failed load and for an empty uri.
        this.displayImageOptions = MyApplication.getDefaultImageOptions().showImageForEmptyUri(R.mipmap.expansion_loading).showImageOnFail(R.mipmap.expansion_loading).showImageOnLoading(R.mipmap.expansion_loading).build();
        if (api == null)
            api = ApiClient.getInstance().getService();
    }

    @Override
    public void bind(int position, Product item, List<Product> list,
                     BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;

        // The URL is the server root plus /uppic/ plus the product's pic value; a pic of a.jpg
        // gives WEB_SERVER/uppic/a.jpg.
        ImageLoader.getInstance().displayImage(ApiClient.WEB_SERVER + "/uppic/" + item.getPic(), img, displayImageOptions);
        tvTitle.setText(item.getTitle());

        UIHelper.setTextViewSoftLayer(tvTitle);
    }

    @Click(R.id.tv_delete)
    void delete() {
        if (item == null)
            return;
        // Captures the product now, so if the row is rebound while the dialog is open, the product
        // the user saw is still the one cancelled.
        final Product target = item;
        new AlertDialog.Builder(getContext()).setTitle("提示")
                .setMessage("您确定取消收藏吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Queue first: the background method reads its target from pendingDeletes,
                        // not from item.
                        pendingDeletes.offer(target);
                        deleteItemAsync();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    @Background
    void deleteItemAsync() {
        // This is a network call, so it runs off the main thread. The item is the one that was
        // bound when the cancel was tapped.
        Product target = pendingDeletes.poll();
        // Blocking call whose return value is not read; the product goes on to removal as soon as
        // it returns.
        api.delshoucang(target.getId(), LoginProvider.getInstance().getUserId());
        deletedItems.offer(target);
        showDeleteItemResult();
    }

    /**
     * Removes the cancelled item from the list and asks the adapter to redraw, 2000 ms later.
     */
    @UiThread(delay = 2000)
    void showDeleteItemResult() {
        // remove(Object) takes out the first equal entry, using the list and adapter from the
        // latest bind.
        list.remove(deletedItems.poll());
        adapter.notifyDataSetChanged();
    }

}
