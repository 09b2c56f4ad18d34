/*
 * Shows one Chexian entry as a list row with a title, a summary and a picture. The picture spans
 * the full row width and is two thirds of the screen width tall. bind() sizes the image, fills the
 * texts and hands the picture URL to the shared ImageLoader. The loader shows the
 * expansion_loading placeholder while loading, on failure and for an empty URL.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.baihe.MyApplication;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.bean.Chexian;
import com.wy.baihe.provider.SizeProvider;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 车险
 */
@EViewGroup(R.layout.holder_chexian)
public class HolderChexianItem extends MyBaseAdapterHolder<Chexian> {

    @ViewById(R.id.tv_title)
    TextView tvtitle;
    @ViewById(R.id.tv_summary)
    TextView tvsummary;
    @ViewById(R.id.img)
    ImageView img;

    private int[] imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
    private DisplayImageOptions displayImageOptions = MyApplication.getDefaultImageOptions()
            .showImageForEmptyUri(R.mipmap.expansion_loading)
            .showImageOnFail(R.mipmap.expansion_loading)
            .showImageOnLoading(R.mipmap.expansion_loading)
            .build();
    public HolderChexianItem(Context context) {
        super(context);
    }

    @Override
    public void bind(int position, Chexian item, List<Chexian> list, BaseAdapter adapter, Object extra) {
        img.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Integer math multiplies before dividing, so a 1080-pixel-wide screen gives a 720-pixel
        // image and a 1000-pixel one gives 666. The width is read again on every bind, so it
        // follows the display in effect at that moment.
        img.getLayoutParams().height = width * 2/3;
        tvtitle.setText(item.getTitle());
        tvsummary.setText(item.getSummary());
        ImageLoader.getInstance().displayImage(item.getPic(), img, displayImageOptions);
    }
}
