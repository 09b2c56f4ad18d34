/*
 * List cell for a Sing: bind sets the name and loads its picture from the server's uppic folder
 * into a fixed-size image. Tapping the dianji view builds a ProductFragment for the bound item's
 * id and pushes it onto the host ActMain. Views and the click hook are filled in by the
 * HolderSing2Item_ subclass, so instances are made through its build method.
 */
package com.wy.baihe.holder;

import android.app.Activity;
import android.content.Context;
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
import com.wy.baihe.bean.Sing;
import com.wy.baihe.dao.ShopCart;
import com.wy.baihe.fragment.ProductFragment;
import com.wy.baihe.fragment.ProductFragment_;
import com.wy.baihe.provider.SizeProvider;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_sing2_item)
public class HolderSing2Item extends MyBaseAdapterHolder<Sing> {
    @ViewById(R.id.tv_name)
    TextView tvname;
    @ViewById(R.id.img)
    ImageView img;
    List<ShopCart> listcart;
    protected ApiService api;
    protected Activity act;

    private Sing item;
    private List<Sing> list;
    private BaseAdapter adapter;
    private Object extra;
    private int position;
    private int[] imgWH = SizeProvider.getInstance()
            .getCourseSectionHeaderImageWH();
    MyApplication app;

    private DisplayImageOptions displayImageOptions;

    /**
     * The context must be an Activity whose application is a MyApplication, or these casts throw
     * ClassCastException.
     */
    public HolderSing2Item(Context context) {
        super(context);
        act = (Activity) context;
        app = (MyApplication) act.getApplication();
        // One placeholder drawable is used while loading, on failure and for an empty URI.
        displayImageOptions = MyApplication
                .getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading).build();
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }

    }

    @Override
    public void bind(int position, Sing item, List<Sing> list,
                     BaseAdapter adapter, Object extra) {
        // Fixed 150 by 150 in raw pixels, not dp, set on every bind.
        img.getLayoutParams().width = 150;
        img.getLayoutParams().height = 150;
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;
        item.getId();
        // URL is WEB_SERVER + "/uppic/" + pic; for example pic "a.jpg" gives
        // WEB_SERVER/uppic/a.jpg.
        ImageLoader.getInstance().displayImage(
                ApiClient.WEB_SERVER + "/uppic/"+item.getPic(), img,
                displayImageOptions);
        tvname.setText(item.getName());
    }



    /**
     * Refreshes the adapter from the last bind, run on the UI thread two seconds later by the
     * subclass.
     */
    @UiThread(delay = 2000)
    void showDeleteItemResult() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Needs a prior bind for item, and act must be an ActMain for the cast to succeed.
     */
    @Click(R.id.dianji)
    void dianji() {
        ProductFragment cefragment = ProductFragment_.builder().cid(item.getId()).build();
        ((ActMain)act).pushFragment(cefragment);
    }
}
