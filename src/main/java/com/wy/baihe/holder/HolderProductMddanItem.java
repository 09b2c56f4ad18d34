/*
 * Shows one product in a list row: a 140 by 140 image, the title, and the unit price times the
 * quantity. The constructor keeps the context, f and oid and fetches the API service, and bind
 * stores the row's data and fills the views. A star2 click asks for confirmation. On confirm,
 * deleteItemAsync sends delshoucang for the bound product and the logged-in user on a background
 * thread, then calls showDeleteItemResult, which refreshes the adapter on the main thread 2000 ms
 * later.
 */
package com.wy.baihe.holder;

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

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_productmddan_item)
public class HolderProductMddanItem extends MyBaseAdapterHolder<Product> {

    @ViewById(R.id.tv_title)
    TextView tvTitle;
    @ViewById(R.id.tv_num)
    TextView tvNum;

    @ViewById(R.id.img)
    ImageView img;

    @ViewById(R.id.didiver)
    View divider;

    private int position;
    private Product item;
    private List<Product> list;
    private BaseAdapter adapter;
    private int f = 0;
    private int oid = 0;

    private Object extra;
    private int[] imgWH = SizeProvider.getInstance()
            .getCourseSectionHeaderImageWH();
    /**
     * Field initializers run after the superclass constructor returns and before the body below.
     * The same placeholder covers loading, failure and an empty uri.
     */
    private DisplayImageOptions displayImageOptions = MyApplication
            .getDefaultImageOptions()
            .showImageForEmptyUri(R.mipmap.expansion_loading)
            .showImageOnFail(R.mipmap.expansion_loading)
            .showImageOnLoading(R.mipmap.expansion_loading).build();

    protected ApiService api;
    private Context context;

    public HolderProductMddanItem(Context context, int f, int oid) {
        super(context);
        this.context = context;
        this.f = f;
        this.oid = oid;
        if (api == null)
            api = ApiClient.getInstance().getService();
    }

    @Override
    public void bind(int position, Product item, List<Product> list,
                     BaseAdapter adapter, Object extra) {

        // Layout params are in pixels, so the image is 140 px square at any screen density. This
        // is reset on every bind because rows are reused.
        img.getLayoutParams().width = 140;
        img.getLayoutParams().height = 140;

        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;

        // Image URL is the server root plus /uppic/ plus the product's pic value.
        ImageLoader.getInstance().displayImage(
                ApiClient.WEB_SERVER + "/uppic/" + item.getPic(), img, displayImageOptions);
        tvTitle.setText(item.getTitle());
        // Price and count are joined by x after a yuan sign; price 12.5 and num 3 show as ￥12.5x3.
        tvNum.setText("￥" + item.getPrice() + "x" + item.getNum());

        UIHelper.setTextViewSoftLayer(tvTitle);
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
                        // item is read when the confirm button is pressed, not when the dialog
                        // opened, so a rebind in between changes which product is sent.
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
        // Runs off the main thread and uses item as it is at that moment; the API return value is
        // not read.
        api.delshoucang(item.getId(), LoginProvider.getInstance().getUserId());
        showDeleteItemResult();
    }

    @UiThread(delay = 2000)
    void showDeleteItemResult() {
        // Redraws from the adapter's current data only; this method does not change list.
        adapter.notifyDataSetChanged();
    }

}
