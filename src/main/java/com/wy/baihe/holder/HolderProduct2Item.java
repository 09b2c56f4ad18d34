/*
 * Renders one Product row with a fixed-size picture, a title, and the price times the quantity. A
 * review button appears only when the holder's flag is 4 and the item's com is 0; tapping it
 * pushes a PinglunaddFragment carrying oid and the item. Tapping star2 asks for confirmation, then
 * deleteItemAsync calls api.delshoucang on a background thread, and two seconds later
 * showDeleteItemResult refreshes the adapter on the UI thread. Both click paths use the item, and
 * the adapter from the last bind.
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
import com.wy.baihe.ActMain;
import com.wy.baihe.MyApplication;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Product;
import com.wy.baihe.fragment.PinglunaddFragment_;
import com.wy.baihe.provider.LoginProvider;
import com.wy.baihe.provider.SizeProvider;
import com.wy.baihe.util.UIHelper;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_product2_item)
public class HolderProduct2Item extends MyBaseAdapterHolder<Product> {

    @ViewById(R.id.didiver)
    View divider;

    @ViewById(R.id.tv_title)
    TextView tvTitle;

    @ViewById(R.id.tv_num)
    TextView tvNum;

    @ViewById(R.id.btn_pinglun)
    TextView btnpinglun;
    @ViewById(R.id.img)
    ImageView img;

    private Product item;
    private int position;
    private Object extra;
    private BaseAdapter adapter;
    private List<Product> list;
    private Context context;
    /**
     * Set from the constructor and compared with 4 in bind to decide whether the review button
     * shows.
     */
    private int flag = 0;
    /**
     * Passed unchanged into PinglunaddFragment when the review button is tapped.
     */
    private int oid = 0;

    /**
     * Field initializers, including imgWH and displayImageOptions below, run before this body. api
     * has none, so the null check always fetches the service.
     */
    public HolderProduct2Item(Context context, int flag, int oid) {
        super(context);
        this.context = context;
        this.flag = flag;
        this.oid = oid;
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    private int[] imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
    private DisplayImageOptions displayImageOptions = MyApplication.getDefaultImageOptions().showImageForEmptyUri(R.mipmap.expansion_loading).showImageOnFail(R.mipmap.expansion_loading).showImageOnLoading(R.mipmap.expansion_loading).build();
    protected ApiService api;

    @Override
    public void bind(int position, Product item, List<Product> list, BaseAdapter adapter, Object extra) {
        // Fixed 140 pixels in both directions, not scaled by screen size or density.
        img.getLayoutParams().width = 140;
        img.getLayoutParams().height = 140;

        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;

        ImageLoader.getInstance().displayImage(ApiClient.WEB_SERVER + "/uppic/" + item.getPic(), img, displayImageOptions);
        tvTitle.setText(item.getTitle());
        // For example, price 9.9 and num 2 show as "￥9.9x2".
        tvNum.setText("￥" + item.getPrice() + "x" + item.getNum());

        // review button only for flag 4 items that have not been reviewed yet
        if (flag == 4 && item.getCom() == 0) {
            btnpinglun.setVisibility(View.VISIBLE);
        } else {
            btnpinglun.setVisibility(View.GONE);
        }

        UIHelper.setTextViewSoftLayer(tvTitle);
    }

    @Click(R.id.star2)
    void star2() {
        // Guards taps that arrive before any bind has stored an item.
        if (item == null) {
            return;
        }
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("您确定取消收藏吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletion starts only after the positive button is pressed; the negative
                        // button just closes the dialog.
                        deleteItemAsync();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Click(R.id.btn_pinglun)
    void pinglun() {

        ((ActMain) (Activity) context).pushFragment(PinglunaddFragment_.builder().oid(oid).product(item).build());
    }

    @Background
    void deleteItemAsync() {
        // Runs on a background thread because of @Background; any value returned by delshoucang is
        // ignored.
        api.delshoucang(item.getId(), LoginProvider.getInstance().getUserId());

        // Called from the background thread, but @UiThread posts it to the main thread after the
        // 2000 ms delay.
        showDeleteItemResult();
    }

    @UiThread(delay = 2000)
    void showDeleteItemResult() {
        // Reads the adapter stored by the last bind; it only asks the list to redraw from whatever
        // data the adapter holds.
        adapter.notifyDataSetChanged();

    }
}
