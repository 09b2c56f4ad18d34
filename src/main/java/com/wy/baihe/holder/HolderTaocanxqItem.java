/*
 * Shows one entry of a package detail list. bind fills either a heading section, when the item's
 * lid is nonzero, or a content section with titles, product name, brand, model and a picture from
 * the server's uppic folder. While bound, the row listens on the default EventBus. A TaocanEvent
 * whose pkid equals this item's id rewrites that package's record in the taocan preference string
 * and repaints the product fields. Both buttons push a ProductFragment through ActMain, so the
 * hosting context has to be an ActMain.
 */
package com.wy.baihe.holder;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.baihe.ActMain;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Taocanxq;
import com.wy.baihe.event.TaocanEvent;
import com.wy.baihe.fragment.ProductFragment;
import com.wy.baihe.fragment.ProductFragment_;
import com.wy.baihe.provider.TaocanProvider_;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EViewGroup(R.layout.holder_taocanxq_item)
public class HolderTaocanxqItem extends MyBaseAdapterHolder<Taocanxq> {

	/**
	 * Set from the constructor's context; both click handlers cast it to ActMain.
	 */
	protected Activity act;
	protected ApiService api;
	@ViewById(R.id.tv_title)TextView tvtitle;
	@ViewById(R.id.tv_title_fu)TextView tvtitle_fu;
	@ViewById(R.id.biaoti)View biaoti;
	@ViewById(R.id.neirong)View neirong;
	@ViewById(R.id.tv_biaoti)TextView tvbiaoti;
	@ViewById(R.id.tv_gomore)Button gomore;
	@ViewById(R.id.tv_gomore2)Button gomore2;
	@ViewById(R.id.tv_ptitle)TextView ptitle;
	@ViewById(R.id.tv_brand)TextView brand;
	@ViewById(R.id.tv_model)TextView model;
	@ViewById(R.id.t_pic)ImageView tpic;
	/**
	 * Assigned in HolderTaocanxqItem_.init_, which runs after this class's constructor, so it is
	 * still null inside that constructor.
	 */
	@Pref
	TaocanProvider_ taocanProvider;
	private BaseAdapter adapter;
	private List<Taocanxq> list;
	private int position;
	private Taocanxq item;
	private Object extra;
	String taocan;
	private int[] imgWH;
	private DisplayImageOptions displayImageOptions;

	public HolderTaocanxqItem(Context context) {
		super(context);
		act = (Activity) context;
		// The row registers on the default bus when bound and leaves it when detached from its
		// window. Every live row receives each TaocanEvent, and onEventMainThread keeps only the
		// one whose id matches this row's item.
		if (api == null) {
			api = ApiClient.getInstance().getService();
		} 
	}

	@Override
	protected void onDetachedFromWindow() {
		EventBus.getDefault().unregister(this);
		super.onDetachedFromWindow();
	}

	@Override
	public void bind(int position, Taocanxq item, List<Taocanxq> list,
			BaseAdapter adapter, Object extra) {
		// bind may be called many times on the same row, so the isRegistered check keeps the row
		// to a single registration.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		this.extra = extra;
		this.position = position;
		this.item = item;
		this.adapter = adapter;
		this.list = list;
		// Only one of the two sections is visible at a time: a nonzero lid shows the heading, zero
		// shows the content.
		if(item.getLid()!=0){
			biaoti.setVisibility(View.VISIBLE);
			neirong.setVisibility(View.GONE);
		}else{
			biaoti.setVisibility(View.GONE);
			neirong.setVisibility(View.VISIBLE);
		}
		tvtitle.setText(item.getTitle());
		tvtitle_fu.setText(item.getTitle_fu());
		tvbiaoti.setText(item.getLname());
		ptitle.setText("名称:"+item.getPtitle());
		brand.setText("品牌:"+item.getBname());
		model.setText("型号:"+item.getModel());
		// With no picture name, any pending load is cancelled and the image view is cleared.
		if(item.getPic()!=null&&!item.getPic().equals("")){
		// For a pic of "a.jpg" the request goes to ApiClient.WEB_SERVER + "/uppic/a.jpg".
		ImageLoader.getInstance().displayImage(ApiClient.WEB_SERVER + "/uppic/"+item.getPic(),tpic, displayImageOptions);
		}else{
			ImageLoader.getInstance().cancelDisplayTask(tpic);
			tpic.setImageDrawable(null);
		}
	}
	
	public void onEventMainThread(TaocanEvent taocanEvent) {
		Log.d("ddddddd+++", taocanEvent.getPkid()+"");
		if(item.getId()==taocanEvent.getPkid()){
			taocan = taocanProvider.taocan().get();
			// Stored records are comma-separated "pkid|pid" pairs. Take "5|12,7|30" with pkid 7
			// and pid 41: record 5 is copied and record 7 is replaced, giving "5|12,7|41,". The
			// trailing comma does not add an empty record on the next pass, because String.split
			// drops trailing empty strings. Each record must begin with an integer, since
			// Integer.parseInt throws on anything else, including an empty stored value.
			String taocans[] = taocan.split(",");
			// 用新选的产品替换该套餐对应的记录，其余记录原样保留
			String taocanss="";
			for(int i=0;i<taocans.length;i++){
				if(Integer.parseInt(taocans[i].split("\\|")[0])==taocanEvent.getPkid()){
					Log.d("测试一",taocanEvent.getPkid()+"");
					String record = taocanEvent.getPkid()+"|"+taocanEvent.getPid();
					taocanss = taocanss + record +",";
				}else{
					 taocanss = taocanss+taocans[i]+",";
				}
			}
			// The value is written twice, first empty and then the rebuilt string, each time with
			// saved set to true; the second write is the one that remains.
			taocanProvider.edit().taocan().put("").saved().put(true).apply();
			taocanProvider.edit().taocan().put(taocanss).saved().put(true).apply();
			Log.d("123", taocanss);
			// Only the views change here. item keeps its own product fields, and the next bind
			// paints from item.
			ptitle.setText("名称:"+taocanEvent.getTitle());
			brand.setText("品牌:"+taocanEvent.getBrand());
			// Without a new picture name the current image stays, unlike bind, which clears it.
			if(taocanEvent.getPpic()!=null&&!taocanEvent.getPpic().equals("")){
			ImageLoader.getInstance().displayImage(ApiClient.WEB_SERVER + "/uppic/"+taocanEvent.getPpic(),tpic, displayImageOptions);
			}
			model.setText("型号:"+taocanEvent.getModel());
		}
		
	}
	
	@Click(R.id.tv_gomore)
	void tv_gomore() {
		// Uses flagger 2 and this package's id; the handler below differs only by flagger 3 and
		// the added tid.
		ProductFragment fragment = ProductFragment_.builder().flagger(2).pkid(item.getId()).build();
		((ActMain) act).pushFragment(fragment);
	}
	
	@Click(R.id.tv_gomore2)
	void tv_gomore2() {
		ProductFragment fragment = ProductFragment_.builder().flagger(3).pkid(item.getId()).tid(item.getTid()).build();
		((ActMain) act).pushFragment(fragment);
	}

}
