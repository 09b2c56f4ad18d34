/*
 * Shows one Fenqi option as a button in a list whose selected row is kept in MyApplication, not in
 * the row. bind() stores the row's arguments and colours the button red when the stored selection
 * matches this position, black otherwise. A tap writes the new selection into the application and
 * asks the adapter to redraw, which re-runs bind() on every visible row.
 */
package com.wy.baihe.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.baihe.MyApplication;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Fenqi;
import com.wy.baihe.provider.SizeProvider;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 左侧菜项
 */
@EViewGroup(R.layout.holder_fenqi_item)
public class HolderFenqiItem extends MyBaseAdapterHolder<Fenqi> {

    @ViewById(R.id.bt_title)
    Button bttitle;


    private int[] imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
    private DisplayImageOptions displayImageOptions = MyApplication.getDefaultImageOptions()
            .showImageForEmptyUri(R.mipmap.expansion_loading)
            .showImageOnFail(R.mipmap.expansion_loading)
            .showImageOnLoading(R.mipmap.expansion_loading)
            .build();

    private Fenqi item;
    private List<Fenqi> list;
    private BaseAdapter adapter;
    private Object extra;
    private int position;
    protected Activity act;
    MyApplication app;
    protected ApiService api;
    /**
     * The context must be an Activity, since it is cast to one to reach MyApplication; any other
     * context throws ClassCastException here.
     */
    public HolderFenqiItem(Context context) {
        super(context);

            act = (Activity)context;
            app = (MyApplication) act.getApplication();
        if (api == null) {
            api = ApiClient.getInstance().getService();
        }
    }

    @Override
    public void bind(int position, Fenqi item, List<Fenqi> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;

        this.position = position;
        this.item = item;
        this.adapter = adapter;
        this.list = list;
        bttitle.setText(item.getTitle());
        Log.d("xxxxxx+++++++++++++", ""+app.getChosenFenqi());
        // 选中项在 Application 中以 position+1 保存，选中的标红
        if(app.getChosenFenqi() == position+1)
            bttitle.setTextColor(Color.RED);
        else
            bttitle.setTextColor(Color.BLACK);

    }
    @Click(R.id.bt_title)
    void sel01() {
        // Returns early until bind() has supplied an item, so a tap on a row that has never been
        // bound changes nothing.
        if (item == null) {
            return;
        }
        // Tapping the row at position 2 stores 3. After the redraw only the row bound at position
        // 2 satisfies 3 == 2 + 1 and turns red. The previously red row goes back to black because
        // bind() sets both colours explicitly.
        app.setChosenFenqi(position+1);
        adapter.notifyDataSetChanged();
    }

}
