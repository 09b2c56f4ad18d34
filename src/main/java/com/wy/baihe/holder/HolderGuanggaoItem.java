/*
 * Shows one saved Guanggao entry with a picture, content text and three detail labels, and lets
 * the user remove it from their saved list. bind() keeps the row's item, list and adapter. The
 * star2 button asks for confirmation; on confirm the item is copied into deleting and a background
 * task sends the removal request with the logged-in user's id. Two seconds later the main thread
 * removes deleting from the shared list and redraws through the adapter.
 */
package com.wy.baihe.holder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.baihe.MyApplication;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Guanggao;
import com.wy.baihe.provider.LoginProvider;
import com.wy.baihe.provider.SizeProvider;
import com.wy.baihe.util.UIHelper;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 广告内容项
 */
@EViewGroup(R.layout.holder_guanggao_item)
public class HolderGuanggaoItem extends MyBaseAdapterHolder<Guanggao> {

    @ViewById(R.id.tv_title2)
    TextView tvTitle2;
    @ViewById(R.id.img)
    ImageView img;
    @ViewById(R.id.didiver)
    View divider;
    @ViewById(R.id.cn01)
    TextView cn01;
    @ViewById(R.id.cn02)
    TextView cn02;
    @ViewById(R.id.cn03)
    TextView cn03;


    private int[] imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
    private DisplayImageOptions displayImageOptions = MyApplication.getDefaultImageOptions()
            .showImageForEmptyUri(R.mipmap.expansion_loading)
            .showImageOnFail(R.mipmap.expansion_loading)
            .showImageOnLoading(R.mipmap.expansion_loading)
            .build();

    private Guanggao item;
    private Guanggao deleting;
    private List<Guanggao> list;
    private BaseAdapter adapter;
    private Object extra;
    private int position;
    protected ApiService api;


    public HolderGuanggaoItem(Context context) {
        super(context);

        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(int position, Guanggao item, List<Guanggao> list, BaseAdapter adapter, Object extra) {
        img.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
        // The image fills the row width and takes its height from the second entry of imgWH, not
        // from the picture itself.
        img.getLayoutParams().height = imgWH[1];
        this.extra = extra;

        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;
        // Pictures are fetched from the server's upfile folder, so a pic value of a.jpg loads
        // WEB_SERVER + "/upfile/a.jpg". The placeholder stays visible while loading or if the load
        // fails.
        ImageLoader.getInstance().displayImage(ApiClient.WEB_SERVER + "/upfile/"+item.getPic(), img, displayImageOptions);
        tvTitle2.setText(item.getContent());
        cn01.setText(item.getAdtype());
        cn02.setText("￥"+item.getHit());
        cn03.setText("积分:"+item.getJuli());
        UIHelper.setTextViewSoftLayer(tvTitle2);
    }
    @Click(R.id.star2)
    void star2() {
        if (item == null) {
            return;
        }

                new AlertDialog.Builder(getContext())
                        .setTitle("提示")
                        .setMessage("您确定取消收藏吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Copying the row's item at confirmation time keeps the removal tied to
                        // the entry the user confirmed. This holds even if the recycled row is
                        // rebound to another item before the background call finishes.
                        deleting = item;
                        deleteItemAsync();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    @Background
    void deleteItemAsync() {
        // Runs off the main thread. The request's return value is not inspected, and the list
        // update is scheduled once the call returns; an exception thrown here skips that update.
        api.delshoucang(deleting.getId(), LoginProvider.getInstance().getUserId());
        showDeleteItemResult();
    }

    /**
     * Runs on the main thread 2000 ms after the call. It removes the confirmed item from the list
     * passed to bind() and redraws through the adapter.
     */
    @UiThread(delay = 2000)
    void showDeleteItemResult() {
        list.remove(deleting);
        adapter.notifyDataSetChanged();
    }


}
