package com.wy.baihe.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.baihe.ActMain;
import com.wy.baihe.MyApplication;
import com.wy.baihe.R;
import com.wy.baihe.fragment.ProductDetailFragment_;
import com.wy.baihe.fragment.WebAdFragment_;

import java.util.List;

/**
 * Pages of full-width pictures for the auto-scrolling pagers. Mode 1 is the banner: a tap on page
 * i opens links[i] as types[i] says, type "1" a product id (the number WebAdFragment's page bridge
 * also uses for products), any other an http address. Mode 2 (product pictures) opens nothing.
 * With infinite loop on, positions wrap round the list.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private Context context;
    private List<String> imageUrls;
    private String[] links;
    private String[] types;
    private int mode;
    private boolean isInfiniteLoop;
    private DisplayImageOptions displayImageOptions;

    public ImagePagerAdapter(Context context, List<String> imageUrls, String[] links, String[] types, int mode) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.links = links;
        this.types = types;
        this.mode = mode;
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading).build();
    }

    public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    @Override
    public int getCount() {
        int size = imageUrls == null ? 0 : imageUrls.size();
        // An empty list stays empty even when looping, so position % size never divides by zero.
        return isInfiniteLoop && size > 0 ? Integer.MAX_VALUE : size;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final int index = position % imageUrls.size();
        ImageView img = new ImageView(context);
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.getInstance().displayImage(imageUrls.get(index), img, displayImageOptions);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(index);
            }
        });
        container.addView(img);
        return img;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Pushes the page's target onto ActMain. Missing or empty links, and a start screen host,
     * leave the tap without effect.
     */
    private void open(int index) {
        if (mode != 1 || links == null || types == null || index >= links.length || index >= types.length
                || TextUtils.isEmpty(links[index]) || !(context instanceof ActMain)) {
            return;
        }
        String link = links[index].trim();
        if ("1".equals(types[index].trim())) {
            try {
                ((ActMain) context).pushFragment(ProductDetailFragment_.builder().productId(Integer.parseInt(link)).build());
            } catch (NumberFormatException e) {
                // not a product id
            }
        } else if (link.startsWith("http")) {
            ((ActMain) context).pushFragment(WebAdFragment_.builder().url(link).build());
        }
    }
}
