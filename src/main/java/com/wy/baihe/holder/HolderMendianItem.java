/*
 * Shows one store (Mendian) in a list row. The row has a title, two labelled text lines, a main
 * picture loaded from its value as given, and up to three small pictures loaded from
 * WEB_SERVER/uppic/. The display options built in the constructor show a loading placeholder while
 * loading, on failure and for an empty URI. Tapping the main picture pushes MendianDetailFragment
 * for the store last bound.
 */
package com.wy.baihe.holder;

import com.wy.baihe.api.ApiClient;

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
import com.wy.baihe.bean.Mendian;
import com.wy.baihe.fragment.MendianDetailFragment_;
import com.wy.baihe.provider.SizeProvider;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Rows should come from HolderMendianItem_.build, which inflates holder_mendian and fills the view
 * fields before bind() can use them.
 */
@EViewGroup(R.layout.holder_mendian)
public class HolderMendianItem extends MyBaseAdapterHolder<Mendian> {

    @ViewById(R.id.tv_title)
    TextView tvtitle;
    @ViewById(R.id.tv_address)
    TextView tvaddress;
    @ViewById(R.id.tv_biaoqian)
    TextView tvbiaoqian;
    @ViewById(R.id.img)
    ImageView img;
    @ViewById(R.id.tv_img1)
    ImageView img1;
    @ViewById(R.id.tv_img2)
    ImageView img2;
    @ViewById(R.id.tv_img3)
    ImageView img3;
    private int flag = 0;
    private Mendian mendian;

    private int[] imgWH;
    private DisplayImageOptions displayImageOptions;

    /**
     * The display options are built once per holder and reused on every bind.
     */
    public HolderMendianItem(Context context, int flag) {
        super(context);
        this.flag = flag;
        imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
        displayImageOptions = MyApplication.getDefaultImageOptions().showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading).showImageOnLoading(R.mipmap.expansion_loading)
                .build();
    }

    /**
     * The store is saved so that img() opens the one last bound, which is the one the recycled row
     * currently shows.
     */
    @Override
    public void bind(int position, Mendian mendian, List<Mendian> list, BaseAdapter adapter, Object extra) {
        this.mendian = mendian;
        tvtitle.setText(mendian.getTitle());
        tvaddress.setText("套餐："+mendian.getAddress());
        tvbiaoqian.setText("产品："+mendian.getBiaoqian());
        // The main picture's value is used as a full URL, unlike the three small pictures, which
        // get the server prefix.
        ImageLoader.getInstance().displayImage(mendian.getPic(), img, displayImageOptions);
        // A null or empty first picture shows the bh_49 drawable instead of a blank, so the first
        // slot is never left empty.
        if(mendian.getTpic1()!=null && !mendian.getTpic1().equals("")){
            ImageLoader.getInstance().displayImage(ApiClient.WEB_SERVER + "/uppic/" + mendian.getTpic1(), img1, displayImageOptions);
        }else {
            img1.setImageResource(R.mipmap.bh_49);
        }
        // For the second and third pictures, the view is cleared when the name is null or empty.
        if(mendian.getTpic2()!=null && !mendian.getTpic2().equals("")){
            ImageLoader.getInstance().displayImage(ApiClient.WEB_SERVER + "/uppic/" + mendian.getTpic2(), img2, displayImageOptions);
        }else {
            // Cancelling first stops a load started for a store bound earlier from filling this
            // slot after it has been cleared.
            ImageLoader.getInstance().cancelDisplayTask(img2);
            img2.setImageDrawable(null);
        }
        if(mendian.getTpic3()!=null && !mendian.getTpic3().equals("")){
            ImageLoader.getInstance().displayImage(ApiClient.WEB_SERVER + "/uppic/" + mendian.getTpic3(), img3, displayImageOptions);
        }else {
            ImageLoader.getInstance().cancelDisplayTask(img3);
            img3.setImageDrawable(null);
        }

    }

    /**
     * The store's picture opens its detail page; a tap elsewhere on the row opens its packages.
     */
    @Click(R.id.img)
    void img() {
        ((ActMain) getContext()).pushFragment(MendianDetailFragment_.builder().mendainId(mendian.getId()).mendianTemp(mendian).build());
    }
}
