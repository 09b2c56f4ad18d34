/*
 * A banner row that shows one product image at full width, with a height of a quarter of the
 * screen width. The constructor stores the flag, reads an image size and builds display options.
 * These options show the same placeholder while loading, on failure and for an empty address. bind
 * records the row data, sizes the ImageView and starts an asynchronous load from the server's
 * upload path.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.baihe.MyApplication;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Product;
import com.wy.baihe.provider.SizeProvider;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_banner_item)
public class HolderBannerItem extends MyBaseAdapterHolder<Product> {
    private int flag = 0;
    private int position;
    private Product item;
    private BaseAdapter adapter;
    private List<Product> list;
    private Object extra;
    private DisplayImageOptions displayImageOptions;
    private int[] imgWH;
    protected ApiService api;
    @ViewById(R.id.img)
    ImageView img;

    /**
     * flag is only stored here; nothing in this row reads it.
     */
    public HolderBannerItem(Context context, int flag) {
        super(context);

        this.flag = flag;

        imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();

        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(int position, Product item, List<Product> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;

        // Full width, height a quarter of the screen width
        img.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Integer arithmetic: a 1080-pixel-wide display gives 1080 * 1 / 4 = 270 px, and widths
        // that don't divide evenly round down, so 1081 also gives 270.
        img.getLayoutParams().height = wm.getDefaultDisplay().getWidth() * 1 / 4;

        // The image loader cancels any earlier load on this same ImageView, so a recycled row
        // shows only the image for its latest bind.
        ImageLoader.getInstance().displayImage(ApiClient.WEB_SERVER + "/uppic/" + item.getPic(), img, displayImageOptions);
    }
}
