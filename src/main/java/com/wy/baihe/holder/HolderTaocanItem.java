/*
 * List cell for a Taocan tied to one store, whose id and name are fixed at construction. bind
 * shows the item's note, name and price1 and loads its picture, using a bundled drawable when
 * there is none. Tapping clickview builds a TaocanxqListFragment from the item and the store and
 * pushes it onto the host ActMain. The HolderTaocanItem_ subclass supplies views and the click
 * hook.
 */
package com.wy.baihe.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.baihe.ActMain;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Taocan;
import com.wy.baihe.fragment.TaocanxqListFragment;
import com.wy.baihe.fragment.TaocanxqListFragment_;

import java.io.IOException;
import java.net.URL;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_taocan_item)
public class HolderTaocanItem extends MyBaseAdapterHolder<Taocan> {
    @ViewById(R.id.tv_beizhu1)
    TextView tvbeizhu1;
    @ViewById(R.id.tv_price1)
    TextView tvprice1;
    @ViewById(R.id.tv_name)
    TextView tvname;
    @ViewById(R.id.img1)
    ImageView image1;
    @ViewById(R.id.mo1)
    View mo1;

    protected ApiService api;
    protected Activity act;

    private Taocan item;
    private List<Taocan> list;
    private BaseAdapter adapter;
    private Object extra;
    private int position;
    private int[] imgWH;
    private DisplayImageOptions displayImageOptions;
    /**
     * Not part of the item: passed into every detail fragment this cell opens.
     */
    protected int mendianId;
    protected String mendianName;

    public HolderTaocanItem(Context context, int mendianId, String mendianName) {
        super(context);
        // The context must be an Activity; the cast throws otherwise, and click later also needs
        // it to be an ActMain.
        act = (Activity) context;

        this.mendianId = mendianId;
        this.mendianName = mendianName;

        if (api == null) {
            api = ApiClient.getInstance().getService();
        }

    }

    @Override
    public void bind(int position, Taocan item, List<Taocan> list,
                     BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;
        tvbeizhu1.setText(item.getBeizhu());
        tvname.setText(item.getName());
        tvprice1.setText(item.getPrice1());

        // A null or empty pic shows bht_58 directly and makes no network request.
        if (item.getPic() == null || item.getPic().equals("")) {
            image1.setImageResource(R.mipmap.bht_58);
        } else {
            ImageLoader.getInstance().displayImage(
                    ApiClient.WEB_SERVER + "/uppic/" + item.getPic(), image1,
                    displayImageOptions);
        }
        // Set visible on every bind, so a reused cell never keeps an earlier hidden state.
        mo1.setVisibility(View.VISIBLE);
    }

    /**
     * Blocking download decoded into a Drawable. An IOException is logged and null returned, and
     * the outcome is logged either way.
     */
    private Drawable loadImageFromNetwork(String imageUrl) {
        Drawable drawable = null;
        try {
            drawable = Drawable.createFromStream(
                    new URL(imageUrl).openStream(), "image.jpg");
        } catch (IOException e) {
            Log.d("test", e.getMessage());
        }
        if (drawable == null) {
            Log.d("test", "null drawable");
        } else {
            Log.d("test", "not null drawable");
        }

        return drawable;
    }

    @Click(R.id.clickview)
    void click() {
        // mid and mName come from the constructor, the rest from the bound item. xprice carries
        // price1's value while price passes the literal key "price1".
        TaocanxqListFragment cefragment = TaocanxqListFragment_.builder()
                .Tid(item.getId()).xprice(item.getPrice1())
                .mid(mendianId).toilet_price(item.getToilet_price())
                .mName(mendianName).banner(item.getBanner()).price("price1")
                .build();
        ((ActMain) act).pushFragment(cefragment);
    }
}
