/*
 * Renders one Product row in a list. bind remembers the row's data, sizes the picture to a square
 * just under half the screen width, loads it from the server's upload folder, and fills in the
 * title, price, sold count and time. Tapping cn04 builds a RushDetailFragment for the last bound
 * product and pushes it onto the hosting ActMain, so the Context given to the constructor must be
 * that activity.
 */
package com.wy.baihe.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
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
import com.wy.baihe.bean.Product;
import com.wy.baihe.fragment.RushDetailFragment;
import com.wy.baihe.fragment.RushDetailFragment_;
import com.wy.baihe.provider.SizeProvider;
import com.wy.baihe.util.UIHelper;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_product001_item)
public class HolderProduct001Item extends MyBaseAdapterHolder<Product> {

    @ViewById(R.id.didiver)
    View divider;

    @ViewById(R.id.tv_title)
    TextView tvTitle;
    @ViewById(R.id.text_02)
    TextView tvText02;
    @ViewById(R.id.cn01)
    TextView cn01;

    @ViewById(R.id.cn02)
    TextView cn02;
    @ViewById(R.id.cn03)
    TextView cn03;
    @ViewById(R.id.cn04)
    TextView cn04;
    @ViewById(R.id.tv_time)
    TextView time;
    @ViewById(R.id.img)
    ImageView img;
    @ViewById(R.id.img001)
    ImageView img001;

    /**
     * Product from the latest bind; cn4 reads its id, so a tap before any bind would fail.
     */
    private Product item;
    private int position;
    private DisplayImageOptions displayImageOptions;
    private Object extra;
    private BaseAdapter adapter;
    private List<Product> list;
    private Context context;
    private Activity act;

    /**
     * The cast means the Context must be an Activity, and cn4 later needs it to be an ActMain. api
     * has no initializer, so it is still null here and is always fetched from ApiClient.
     */
    public HolderProduct001Item(Context context, int flag) {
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

    /**
     * Field initializers run before the constructor body, so this 0 is replaced by the
     * constructor's flag argument.
     */
    private int flag = 0;


    private int[] imgWH;
    protected ApiService api;


    @Override
    public void bind(int position, Product item, List<Product> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;

        WindowManager wm1 = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        // Integer division makes a square with 30 px taken off half the display width; on a 1080
        // px wide display both sides become 1080 / 2 - 30 = 510.
        img.getLayoutParams().width = wm1.getDefaultDisplay().getWidth() / 2 - 30;
        img.getLayoutParams().height = wm1.getDefaultDisplay().getWidth() / 2 - 30;

        // The URL is the server root, then "/uppic/", then the picture name. A null name is joined
        // as the text "null", so it is not an empty URI.
        ImageLoader.getInstance().displayImage(ApiClient.WEB_SERVER + "/uppic/" + item.getPic(), img, displayImageOptions);
        tvTitle.setText(item.getName());


        cn02.setText("￥" + item.getPrice());
        cn03.setText("已抢购" + item.getNum() + "件");
        // Date and time are joined with no separator between them.
        time.setText(item.getDate()+item.getTime());

        UIHelper.setTextViewSoftLayer(tvTitle);
    }

    @Click(R.id.cn04)
    void cn4() {
        // Opens the detail screen with flag(1) for the row bound most recently, not necessarily
        // the row that was visible when the holder was created.
        RushDetailFragment fragment = RushDetailFragment_.builder().productId(item.getId()).flag(1).build();
        ((ActMain) act).pushFragment(fragment);
    }

}
