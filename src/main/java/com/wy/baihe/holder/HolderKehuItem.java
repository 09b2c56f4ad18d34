/*
 * Lays out a News row from holder_kehu_item and exposes its didiver view as divider. bind ignores
 * all of its arguments, so every row shows the layout as inflated.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.bean.News;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

//设置布局
@EViewGroup(R.layout.holder_kehu_item)
public class HolderKehuItem extends MyBaseAdapterHolder<News> {
	//	定义属性
	private int[] imgWH;
	private DisplayImageOptions displayImageOptions;

	/**
	 * Assigned by HolderKehuItem_ after inflation and null before that.
	 */
	@ViewById(R.id.didiver)
	View divider;

	public HolderKehuItem(Context context) {
		super(context);
	}

	//以下是方法
	@Override
	public void bind(int position, News item, List<News> list,
					 BaseAdapter adapter, Object extra) {
	}
}
