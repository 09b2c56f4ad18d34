/*
 * List row for a Xiangmu entry that shows its title, its subtitle and a price prefixed with the
 * yuan sign, and lets the user remove the entry from a saved list. The adapter calls bind for each
 * row, which stores the item and adapter and writes the text views. Tapping star2 opens a
 * confirmation dialog. Confirming runs deleteItemAsync on a background thread, which calls
 * delshoucang with the item id and the logged-in user id. It then schedules showDeleteItemResult
 * on the UI thread 2000 ms later to refresh the adapter.
 */
package com.wy.baihe.holder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.baihe.MyApplication;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Xiangmu;
import com.wy.baihe.provider.LoginProvider;
import com.wy.baihe.provider.SizeProvider;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_xiangmu_item)
public class HolderXiangmuItem extends
        MyBaseAdapterHolder<Xiangmu> {

    @ViewById(R.id.tv_title)
    TextView tvtitle;

    @ViewById(R.id.tv_subtitle)
    TextView tvsubtitle;

    @ViewById(R.id.tv_price)
    TextView tvprice;

    private Xiangmu item;

    private int position;

    private List<Xiangmu> list;

    private BaseAdapter adapter;

    private Object extra;

    private int[] imgWH = SizeProvider.getInstance()
            .getCourseSectionHeaderImageWH();
    private DisplayImageOptions displayImageOptions = MyApplication
            .getDefaultImageOptions()
            .showImageForEmptyUri(R.mipmap.expansion_loading)
            .showImageOnFail(R.mipmap.expansion_loading)
            .showImageOnLoading(R.mipmap.expansion_loading).build();
    /**
     * Set in the constructor from the shared ApiClient; it has no initializer, so the null check
     * there always passes.
     */
    protected ApiService api;


    public HolderXiangmuItem(Context context) {
        super(context);

        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    /**
     * Writes through the view fields that the subclass assigns, so the row must already be
     * inflated; a null item throws when its title is read.
     */
    @Override
    public void bind(int position, Xiangmu item, List<Xiangmu> list,
                     BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;
        this.tvtitle.setText(item.getTitle());
        this.tvprice.setText("￥"+item.getPrice());
        this.tvsubtitle.setText(item.getSubtitle());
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
                        deleteItemAsync();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }
    /**
     * Reads item when the background task runs, not when the dialog was confirmed, so the id sent
     * belongs to whichever entry is bound at that moment.
     */
    @Background
    void deleteItemAsync() {
        api.delshoucang(item.getId(), LoginProvider.getInstance().getUserId());
        showDeleteItemResult();
    }

    /**
     * Runs on the UI thread 2000 ms after being scheduled and only calls notifyDataSetChanged; it
     * does not remove the entry from list.
     */
    @UiThread(delay = 2000)
    void showDeleteItemResult() {
        adapter.notifyDataSetChanged();
    }
}
