/*
 * Renders one ContactUSFragment.ListItem as a row with an icon taken from a drawable resource id,
 * a title line and an action label.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.fragment.ContactUSFragment;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 联系我们列表项
 */
@EViewGroup(R.layout.holder_contact_us_list_item)
public class HolderContactusListItem extends MyBaseAdapterHolder<ContactUSFragment.ListItem> {

    @ViewById(R.id.tv_title)
    TextView tvTitle;
    @ViewById(R.id.tv_action)
    TextView tvAction;
    @ViewById(R.id.img)
    ImageView img;
    @ViewById(R.id.ll_msg)
    LinearLayout llmsg;


    public HolderContactusListItem(Context context) {
        super(context);
    }

    @Override
    public void bind(int position, ContactUSFragment.ListItem item, List<ContactUSFragment.ListItem> list, BaseAdapter adapter, Object extra) {
        img.setImageResource(item.getImgId());


        // Title and value are joined with no separator, so "Tel:" and "123" give "Tel:123". A null
        // value is appended as the text "null" by Java string concatenation.
        tvTitle.setText(item.getTitle() + item.getValue());
        tvAction.setText(item.getActionName());
    }
}
