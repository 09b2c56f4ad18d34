/*
 * Shows one score record: its type, the signed score and the time it was added.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.bean.Integral;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.holder_score_item)
public class HolderScoreItem extends MyBaseAdapterHolder<Integral> {

    private int[] imgWH;
    private DisplayImageOptions displayImageOptions;
    @ViewById(R.id.tv_type)
    TextView tvtype;
    @ViewById(R.id.tv_score)
    TextView tvscore;
    @ViewById(R.id.tv_addtime)
    TextView tvaddtime;

    public HolderScoreItem(Context context) {
        super(context);
    }

    /**
     * Flag 1 prefixes the score with a plus and flag 2 with a minus; for example, score 20 with
     * flag 2 shows -20. Any other flag leaves tvscore holding the text from the row this recycled
     * view showed before.
     */
    @Override
    public void bind(int position, Integral item, List<Integral> list, BaseAdapter adapter, Object extra) {
        tvtype.setText(item.getType());
        if (item.getFlag() == 1) {
            tvscore.setText("+" + item.getScore());
        } if (item.getFlag() == 2) {
            tvscore.setText("-" + item.getScore());
        }
        tvaddtime.setText(item.getAddtime());
    }

}
