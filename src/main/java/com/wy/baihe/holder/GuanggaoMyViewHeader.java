/*
 * Displays one ad order as a list header. Once the views are injected, init sizes the image and
 * builds the loader options. bind loads a picture only when its URL changes, and setData fills
 * every label, builds the payment request and shows or hides buttons by the order's flag. The
 * click handlers read the guanggao and contents fields that setData stores, so setData has to run
 * before any button is pressed. Cancelling an order goes through a confirmation dialog, then a
 * background delete call, then a callback on the UI thread two seconds later.
 */
package com.wy.baihe.holder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.baihe.ActMain;
import com.wy.baihe.MyApplication;
import com.wy.baihe.R;
import com.wy.baihe.alipay.ApayClient;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Guanggao;
import com.wy.baihe.bean.Section;
import com.wy.baihe.fragment.ShangkanFragment_;
import com.wy.baihe.provider.SizeProvider;
import com.wy.baihe.util.UIHelper;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EViewGroup(R.layout.lv_header_guanggaomy)
public class GuanggaoMyViewHeader extends LinearLayout {

	@ViewById(R.id.img)
	ImageView img;
	@ViewById(R.id.cn01)
	TextView cn01;
	@ViewById(R.id.cn02)
	TextView cn02;
	@ViewById(R.id.cn03)
	TextView cn03;
	@ViewById(R.id.cn04)
	TextView cn04;
	@ViewById(R.id.cn05)
	TextView cn05;
	@ViewById(R.id.tv_ordernum)
	TextView tvordernum;
	@ViewById(R.id.tv_state)
	TextView tvstate;
	@ViewById(R.id.tv_title2)
	TextView tvtitle;
	@ViewById(R.id.tv_adtitle)
	TextView tvadtitle;
	@ViewById(R.id.tv_area)
	TextView tvarea;
	@ViewById(R.id.tv_admi)
	TextView tvadmi;
	@ViewById(R.id.tv_adtype)
	TextView tvadtype;
	@ViewById(R.id.tv_adggfl)
	TextView tvadggfl;
	@ViewById(R.id.tv_adtime)
	TextView tvadtime;
	@ViewById(R.id.tv_addtime)
	TextView tvaddtime;
	@ViewById(R.id.tv_adprice)
	TextView tvadprice;
	@ViewById(R.id.btnSave)
	TextView btnSave;

	@ViewById(R.id.btn_mmm01)
	Button btnmmm01;

	@ViewById(R.id.btn_delete)
	TextView btndelete;

	
	private DisplayImageOptions displayImageOptions;
	private ProgressDialog pd;
	private Activity act;
	private List<Section> sections;
	private Guanggao guanggao;
	private Context c;
	private ApiService api;
	
	/**
	 * The context is cast to Activity because the handlers need it for the payment client and for
	 * ActMain.pushFragment; passing a context that is not an Activity throws ClassCastException
	 * here.
	 */
	public GuanggaoMyViewHeader(Context context) {
		super(context);
		c = context;
		act = (Activity) context;
		api= ApiClient.getInstance().getService();
	}

	/**
	 * Runs only after the layout's views are assigned, because it touches img; width -1 equals
	 * MATCH_PARENT, and the height is the second element of the size provider's header dimensions.
	 */
	@AfterViews
	void init() {

		int[] section_header_wh = SizeProvider.getInstance()
				.getCourseSectionHeaderImageWH();
		img.getLayoutParams().width = -1;
		img.getLayoutParams().height = section_header_wh[1];
		displayImageOptions = MyApplication.getDefaultImageOptions()
				.showImageForEmptyUri(R.mipmap.expansion_loading)
				.showImageOnFail(R.mipmap.expansion_loading)
				.showImageOnLoading(R.mipmap.expansion_loading).build();

	}

	/**
	 * The image tag holds the last URL shown, so a repeated bind with the same src skips the
	 * reload. For example, bind("a"), bind("a"), bind("b") loads twice.
	 */
	public void bind(String src) {
		if (img.getTag() == null) {
			ImageLoader.getInstance().displayImage(src, img, displayImageOptions);
		} else if (!img.getTag().toString().equals(src)) {
			ImageLoader.getInstance().displayImage(src, img, displayImageOptions);
		}

		img.setTag(src);

	}

	/**
	 * Keeps the order and sections for later clicks, then fills the labels. It also builds the
	 * JSON request text in contents, where the body goes through JSONObject.quote so that quotes
	 * or newlines in the content stay valid JSON, while the order number is inserted as is.
	 */
	public void setData(Guanggao guanggao, List<Section> sections) {
		this.sections=sections;
		this.guanggao = guanggao;
		tvordernum.setText("订单编号："+guanggao.getOrdernum());
		tvadtitle.setText(guanggao.getAdtitle());
		tvarea.setText("投放区域："+guanggao.getAdarea());
		tvstate.setText("订单状态："+guanggao.getState());
		tvtitle.setText(guanggao.getContent());
		cn01.setText(guanggao.getAdtype());

		
		tvadmi.setText("覆盖范围："+guanggao.getAdmi());
		tvadtype.setText("广告场景："+guanggao.getAdtype());
		tvadggfl.setText("广告分类："+guanggao.getAdggfl());
		tvadtime.setText("投放时间："+guanggao.getAdtime());
		tvaddtime.setText("下单日期："+guanggao.getAddtime());
		tvadprice.setText("实付金额：￥"+guanggao.getAdprice());

		cn02.setText(" " + guanggao.getHit());
		cn03.setText(" " + guanggao.getJuli());
		
		// payment request passed to the Alipay client
		contents="{" +
				 "\"timeout_express\":" +
				 "\"30m\"," +
				 "\"product_code\":\"QUICK_MSECURITY_PAY\"," +
				 "\"total_amount\":" +
				 "\"0.1\"," +
				 "\"subject\":" +
				 "\"1\"," +
				 "\"body\":" +
				 JSONObject.quote(guanggao.getContent())+"," +
				 "\"out_trade_no\":" +
				 "\""+guanggao.getOrdernum()+"\"" +
				 "}";

		
		// A flag of 3 or more makes btnmmm01 visible; a lower flag leaves its visibility as it
		// was.
		if (guanggao.getFlag() >= 3) {
			btnmmm01.setVisibility(View.VISIBLE);
		}
		// The delete button appears only for flag 0; every other flag hides it.
		if (guanggao.getFlag() == 0) {
			btndelete.setVisibility(View.VISIBLE);
		} else 
			btndelete.setVisibility(View.GONE);
		

		// cn04 appears only for a positive hbprice, so 0 or a negative value hides it.
		if (guanggao.getHbprice() > 0) {
			cn04.setVisibility(View.VISIBLE);
		} else
			cn04.setVisibility(View.GONE);
		// getYouhui must return a list, not null, because size() is called on it directly.
		if (guanggao.getYouhui().size() > 0) {
			cn05.setVisibility(View.VISIBLE);
		} else
			cn05.setVisibility(View.GONE);
		
		// The pay button uses the same rule as delete, so both appear together only for flag 0.
		if (guanggao.getFlag()==0){
			btnSave.setVisibility(View.VISIBLE);
		}else btnSave.setVisibility(View.GONE);

		UIHelper.setTextViewSoftLayer(tvtitle);
		

	}

	/**
	 * Opens ShangkanFragment_ with flag 6 and this order's id on the hosting ActMain; guanggao
	 * must already be set by setData.
	 */
	@Click(R.id.btn_mmm01)
	void mmm01() {
		((ActMain) act).pushFragment(
				ShangkanFragment_.builder().flag(6).gid(guanggao.getId()).build());

	}

	/**
	 * Stays empty until setData fills it, so pressing pay earlier would hand an empty string to
	 * the payment client.
	 */
	String contents="";
	
	@Click(R.id.btnSave)
	void zhifu() {
		ApayClient.getInstance().StartPay(act, contents);
	}
	
	
	/**
	 * Only the positive button starts deletion; the negative button just dismisses the dialog.
	 */
	@Click(R.id.btn_delete)
	void deleteorder() {

		new AlertDialog.Builder(getContext())
				.setTitle("提示")
				.setMessage("确定取消订单？")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								deleteItemAsync();
							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).create().show();

	}

	/**
	 * The subclass runs this body on a background thread, so the network call does not block the
	 * UI; the result callback is then queued from here.
	 */
	@Background
	void deleteItemAsync() {
		api.delorder(guanggao.getId(),1);

		showDeleteItemResult();
	}

	/**
	 * The subclass posts this to the UI thread 2000 ms after the delete call returns.
	 */
	@UiThread(delay = 2000)
	void showDeleteItemResult() {
		

	}
	

}
