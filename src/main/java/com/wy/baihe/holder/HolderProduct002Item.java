/*
 * Renders one ProductHot block: a title, three pictures and a "more" link. The layout holds two
 * copies of the pictures: img001 to img003 inside zuo and img004 to img006 inside you. bind loads
 * pic1, pic2 and pic3 into both copies, sizes them from the screen width, and shows only one copy
 * depending on whether getK() is even. Each picture pair opens a ProductDetailFragment for the
 * matching classid, and gomore opens a ProductFragment for the item's fenlei. Every click reads
 * the last bound item and pushes onto the hosting ActMain.
 */
package com.wy.baihe.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.wy.baihe.bean.ProductHot;
import com.wy.baihe.fragment.ProductDetailFragment;
import com.wy.baihe.fragment.ProductDetailFragment_;
import com.wy.baihe.fragment.ProductFragment;
import com.wy.baihe.fragment.ProductFragment_;
import com.wy.baihe.provider.SizeProvider;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_product002_item)
public class HolderProduct002Item extends MyBaseAdapterHolder<ProductHot> {

    @ViewById(R.id.didiver)
    View divider;

    @ViewById(R.id.title)
    TextView Title;

    @ViewById(R.id.zuo)
    View zuo;

    @ViewById(R.id.you)
    View you;


    @ViewById(R.id.img001)
    ImageView img001;
    @ViewById(R.id.img002)
    ImageView img002;
    @ViewById(R.id.img003)
    ImageView img003;
    @ViewById(R.id.img004)
    ImageView img004;
    @ViewById(R.id.img005)
    ImageView img005;
    @ViewById(R.id.img006)
    ImageView img006;

    private ProductHot item;
    private int position;
    private DisplayImageOptions displayImageOptions;
    private Object extra;
    private BaseAdapter adapter;
    private List<ProductHot> list;
    private Context context;
    private Activity act;

    /**
     * The Context must be an Activity for the cast, and an ActMain for the click handlers. api
     * starts null here, so it is always fetched.
     */
    public HolderProduct002Item(Context context, int flag) {
        super(context);
        this.flag = flag;
        this.imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        this.context = context;
        act = (Activity) context;
        this.displayImageOptions = MyApplication.getDefaultImageOptions().showImageForEmptyUri(R.mipmap.expansion_loading).showImageOnFail(R.mipmap.expansion_loading).showImageOnLoading(R.mipmap.expansion_loading).build();
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    private int flag = 0;


    private int[] imgWH;
    protected ApiService api;


    @Override
    public void bind(int position, ProductHot item, List<ProductHot> list, final BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;

        // The first three views belong to the left copy and the next three to the right copy, so
        // each picture is loaded twice, once into each copy.
        ImageLoader.getInstance().displayImage(ApiClient.WEB_SERVER + "/uppic/" + item.getPic1(), img001, displayImageOptions);
        ImageLoader.getInstance().displayImage(ApiClient.WEB_SERVER + "/uppic/" + item.getPic2(), img002, displayImageOptions);
        ImageLoader.getInstance().displayImage(ApiClient.WEB_SERVER + "/uppic/" + item.getPic3(), img003, displayImageOptions);
        ImageLoader.getInstance().displayImage(ApiClient.WEB_SERVER + "/uppic/" + item.getPic1(), img004, displayImageOptions);
        ImageLoader.getInstance().displayImage(ApiClient.WEB_SERVER + "/uppic/" + item.getPic2(), img005, displayImageOptions);
        ImageLoader.getInstance().displayImage(ApiClient.WEB_SERVER + "/uppic/" + item.getPic3(), img006, displayImageOptions);


        // MATCH_PARENT is set and then overwritten a few lines below, so only the screen-based
        // sizes take effect.
        img001.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        img001.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        WindowManager wm1 = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // The first picture of each copy is a square of half the screen width; on a 1080 px
        // display that is 540 × 540.
        img001.getLayoutParams().width = wm1.getDefaultDisplay().getWidth() / 2;
        img001.getLayoutParams().height = wm1.getDefaultDisplay().getWidth() / 2;


        img002.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        img002.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        img002.getLayoutParams().width = wm1.getDefaultDisplay().getWidth() / 2;
        // The second and third pictures are half-width but quarter-height; on 1080 px they are 540
        // × 270.
        img002.getLayoutParams().height = wm1.getDefaultDisplay().getWidth() / 4;


        img003.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        img003.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        img003.getLayoutParams().width = wm1.getDefaultDisplay().getWidth() / 2;
        img003.getLayoutParams().height = wm1.getDefaultDisplay().getWidth() / 4;


        img004.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        img004.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        img004.getLayoutParams().width = wm1.getDefaultDisplay().getWidth() / 2;
        img004.getLayoutParams().height = wm1.getDefaultDisplay().getWidth() / 2;


        img005.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        img005.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        img005.getLayoutParams().width = wm1.getDefaultDisplay().getWidth() / 2;
        img005.getLayoutParams().height = wm1.getDefaultDisplay().getWidth() / 4;


        img006.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        img006.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        img006.getLayoutParams().width = wm1.getDefaultDisplay().getWidth() / 2;
        img006.getLayoutParams().height = wm1.getDefaultDisplay().getWidth() / 4;


        // even rows show the left-hand layout, odd rows the right-hand one
        if (item.getK() % 2 == 0) {
            zuo.setVisibility(View.VISIBLE);
            you.setVisibility(View.GONE);
        } else {
            zuo.setVisibility(View.GONE);
            you.setVisibility(View.VISIBLE);
        }

        Title.setText(item.getTitle());


    }

    /**
     * Both views show pic1, one in each copy, so both open classid1.
     */
    @Click({R.id.img001, R.id.img004})
    void img1() {
        ProductDetailFragment fragment = ProductDetailFragment_.builder().productId(item.getClassid1()).build();
        ((ActMain) act).pushFragment(fragment);
    }

    /**
     * Pairs img002 and img005, which both show pic2, with classid2.
     */
    @Click({R.id.img002, R.id.img005})
    void img2() {
        ProductDetailFragment fragment = ProductDetailFragment_.builder().productId(item.getClassid2()).build();
        ((ActMain) act).pushFragment(fragment);
    }

    /**
     * Pairs img003 and img006, which both show pic3, with classid3.
     */
    @Click({R.id.img003, R.id.img006})
    void img3() {
        ProductDetailFragment fragment = ProductDetailFragment_.builder().productId(item.getClassid3()).build();
        ((ActMain) act).pushFragment(fragment);
    }

    /**
     * Opens the product list filtered by the bound item's fenlei. gomore has no field; the
     * generated subclass finds it only to attach this click.
     */
    @Click(R.id.gomore)
    void gomore() {
        ProductFragment fragment = ProductFragment_.builder().cid(item.getFenlei()).build();
        ((ActMain) act).pushFragment(fragment);
    }

}
