/*
 * Shows one Product as a list row. bind writes its name, its current price and a struck-through
 * second price from getPrice_y into text views, then asks ImageLoader to load the picture from the
 * web server's uppic path into img. The view fields are filled by
 * HolderNewsCourseItem_.onViewChanged, not by this class, so bind expects an instance that has
 * already been inflated.
 */
package com.wy.baihe.holder;

import com.wy.baihe.api.ApiClient;

import android.content.Context;
import android.graphics.Paint;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.bean.Product;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 资讯课堂树状子
 */
@EViewGroup(R.layout.holder_news_course_item)
public class HolderNewsCourseItem extends MyBaseAdapterHolder<Product> {
    /**
     * Assigned by id in HolderNewsCourseItem_.onViewChanged once the layout is inflated, and null
     * before that.
     */
    @ViewById(R.id.title)
    TextView title;
    @ViewById(R.id.price)
    TextView price;
    @ViewById(R.id.price2)
    TextView price2;
    @ViewById(R.id.qg)
    TextView qg;
    @ViewById(R.id.img)
    ImageView img;

    private int[] imgWH;
    private DisplayImageOptions displayImageOptions;

    public HolderNewsCourseItem(Context context) {
        super(context);
    }

    @Override
    public void bind(int position, Product item, List<Product> list, BaseAdapter adapter, Object extra) {
        title.setText(item.getName());
        price.setText("￥:"+item.getPrice());
        // Strike-through is added to the paint's existing flags, which are kept
        // on price2.
        price2.getPaint().setFlags(price2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        price2.setText("￥:"+item.getPrice_y());
        ImageLoader.getInstance().displayImage(ApiClient.WEB_SERVER + "/uppic/"+item.getPic(), img, displayImageOptions);
    }
}
