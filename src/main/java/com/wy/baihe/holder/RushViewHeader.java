/*
 * Header view for a product page: it shows the product's image, name, sales count and price, and
 * keeps a purchase quantity that starts at 1 and is changed by the add and reduce buttons. A share
 * button opens a bottom sheet that sends a fixed web page link through the IWXAPI client, to
 * either the session scene or the timeline scene. getDatas starts a background fetch of order
 * comments for the current product, and showGetCourseResultInUi refills the shared items list on
 * the UI thread. Views are bound before init runs, so bind and setData work only on a built
 * header, and setData must come before getDatas because the fetch reads product.
 */
package com.wy.baihe.holder;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wy.baihe.MyApplication;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapter;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Common;
import com.wy.baihe.bean.OrdersPinglun;
import com.wy.baihe.bean.Product;
import com.wy.baihe.bean.Section;
import com.wy.baihe.provider.SizeProvider;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.simcpux.Util;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EViewGroup(R.layout.lv_header_rush)
public class RushViewHeader extends LinearLayout {
	/**
	 * Image options built once in init and reused by every bind call, so bind must not run before
	 * init.
	 */
	private DisplayImageOptions displayImageOptions;
	@ViewById(R.id.img)
	ImageView img;

	@ViewById(R.id.tv_title)
	TextView tvtitle;
	@ViewById(R.id.cn02)
	TextView cn02;
	@ViewById(R.id.cn03)
	TextView cn03;
	@ViewById(R.id.cn05)
	TextView cn05;

	/**
	 * Shows the current value of quantity, the only field that add and reduce change.
	 */
	@ViewById(R.id.cart_single_product_et_num)//总数量
	TextView count;

	private ProgressDialog pd;

	private Product product;

	private Context context;
	private Activity act;
	private ApiService api;
	/**
	 * Stored by setData next to product; not read by the methods in this class.
	 */
	private List<Section> sections;
	private Adapter adapters;
	String tel = "";

	/**
	 * Comment rows shared with the adapter; only the UI-thread result handler clears and refills
	 * it, so the list is never changed from the background thread.
	 */
	private List<OrdersPinglun> items = new ArrayList<OrdersPinglun>();
	/**
	 * The context must be an Activity, because the cast fails with a ClassCastException otherwise;
	 * the API service and share client are created here, before any view is bound.
	 */
	public RushViewHeader(Context context) {
		super(context);
		this.context = context;
		this.act = (Activity) context;
		api = ApiClient.getInstance().getService();
		wxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID");
	}
	/**
	 * Runs only after the view fields are bound, so img, count and the other views are non-null
	 * here.
	 */
	@AfterViews
	void  init(){

		SizeProvider.getInstance().getCourseSectionHeaderImageWH();
		// Keeps the image at three quarters of the screen width; integer division truncates first,
		// so a width of 1080 gives 270 * 3 = 810, and 1082 also gives 810.
		img.getLayoutParams().width = LayoutParams.MATCH_PARENT;
		WindowManager wm = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);

		img.getLayoutParams().height=(wm.getDefaultDisplay().getWidth()/4)*3 ;

		// The same loading image is shown while loading, on failure and for an empty URL.
		displayImageOptions = MyApplication.getDefaultImageOptions()
				.showImageForEmptyUri(R.mipmap.expansion_loading)
				.showImageOnFail(R.mipmap.expansion_loading)
				.showImageOnLoading(R.mipmap.expansion_loading).build();

		// Matches the starting value of quantity, so the display and the field agree before the
		// first click.
		count.setText("1");
	}
	/**
	 * Builds a new bottom dialog on each click, with one button that shares to the session scene
	 * and one that shares to the timeline scene.
	 */
	@Click(R.id.fenxiangimg)
	void fenxiang(){



		// 底部显示dialog
		final Dialog dialog = new Dialog(act, R.style.BottomDialog);
		View contentView = LayoutInflater.from(act).inflate(
				R.layout.dialog_content_normal, null);
		contentView.findViewById(R.id.zzz01).setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = ApiClient.WEB_SERVER + "/app/tuiguang.html";
				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = "示例商城";
				msg.description = "示例商城";
				Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
				// Scales the launcher icon to a 150 by 150 thumbnail and recycles the full-size
				// bitmap, which is no longer needed once the scaled copy exists.
				Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
				thumb.recycle();
				msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				// The transaction is "webpage" followed by the current time in milliseconds, so
				// each request gets its own id.
				req.transaction = buildTransaction("webpage");
				req.message = msg;
				req.scene =  SendMessageToWX.Req.WXSceneSession;
				wxapi.sendReq(req);
			}
		});
		// Identical to the first button except that the scene is the timeline.
		contentView.findViewById(R.id.zzz02).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				WXWebpageObject webpage = new WXWebpageObject();

				webpage.webpageUrl = ApiClient.WEB_SERVER + "/app/tuiguang.html";
				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = "示例商城";
				msg.description = "示例商城";
				Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
				Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
				thumb.recycle();
				msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("webpage");
				req.message = msg;
				req.scene =  SendMessageToWX.Req.WXSceneTimeline;
				wxapi.sendReq(req);
			}
		});



		// 设置contentview
		dialog.setContentView(contentView);
		// Read after setContentView, which attaches the layout params; the width is set to the
		// full screen width so the sheet spans the bottom edge.
		ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
		layoutParams.width = getResources().getDisplayMetrics().widthPixels;
		contentView.setLayoutParams(layoutParams);
		// 设置dialog的位置在底部
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		// 设置dialog弹出时的动画效果，从屏幕底部向上弹出
		dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
		dialog.show();


	}

	private IWXAPI wxapi;

	private static final String SDCARD_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();

	private static final int THUMB_SIZE = 150;
	private int mTargetScene = SendMessageToWX.Req.WXSceneTimeline;

	/**
	 * A null type gives the bare millisecond count; any other type gets the count appended, so
	 * "webpage" gives "webpage" plus the digits.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	/**
	 * Shows one toast: the server message on success, "失败: " plus the message when the server
	 * reports failure, or a network message when a RetrofitError was given.
	 */
	@UiThread
	void showCommonResult(ApiResponse<Common> ar, RetrofitError e) {
		String  s="";
		// When e is null the response is expected to be non-null, since ar.isSuccess() is called
		// on it.
		if (e == null && ar.isSuccess()) {
			s = ar.getMsg();
			Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();

		} else {
			if (e == null) {
				s = "失败: " + ar.getMsg();
			} else {
				s = "网络连接失败，请重试！";
			}
			Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
		}
	}

	@Click(R.id.cart_single_product_num_add)//增加
	void add() {
		AddItem();
	}

	/**
	 * There is no upper limit; each call adds one and redraws the count.
	 */
	void AddItem() {
		quantity++;
		count.setText(""+quantity);

	}

	@Click(R.id.cart_single_product_num_reduce)//减少
	void reduce() {

		// Keeps quantity at 1 or more: at 2 it drops to 1, and at 1 nothing changes.
		if (quantity >=2) {
			quantity--;
			count.setText(""+quantity);
		}
	}

	private int quantity = 1;

	public int getQuantity() {
		return quantity;
	}



	/**
	 * The view's tag holds the last URL loaded into it, so calling bind twice with the same URL
	 * loads the image only once, while a new URL reloads it and replaces the tag.
	 */
	public void bind(String imgurl) {
		ImageView imageView = img;
		if (imageView.getTag() == null) {
			ImageLoader.getInstance().displayImage(imgurl, imageView,
					displayImageOptions);
		} else {

			if (!imageView.getTag().toString().equals(imgurl)) {
				ImageLoader.getInstance().displayImage(imgurl, imageView,
						displayImageOptions);
			}

		}
		imageView.setTag(imgurl);
	}


	/**
	 * course must be non-null; it becomes the product whose id getCourseAsync sends in its
	 * request.
	 */
	public void setData(Product course, List<Section> _sections) {
		sections = _sections;
		product = course;
		tvtitle.setText(course.getName());
		cn02.setText("已售：" + course.getSales());
		cn03.setText("￥" + course.getPrice());
	}


	protected void getDatas() {
		getCourseAsync();
	}
	@Background
	void getCourseAsync() {

		ApiResponse<OrdersPinglun> ar = null;
		RetrofitError e = null;

		try {
			// Only a RetrofitError is caught; the error or the response is passed to the UI method
			// below either way.
			ar = api.getOrdersPinglun(1, 10, 2, product.getId(), 2);

		} catch (RetrofitError ex) {
			e = ex;
		}
		showGetCourseResultInUi(ar, e);
	}

	/**
	 * A RetrofitError or a null response both give the network toast and leave the current items
	 * untouched.
	 */
	@UiThread
	void showGetCourseResultInUi(ApiResponse<OrdersPinglun> ar, RetrofitError e) {
		if (e != null || ar == null) {
			Toast.makeText(getContext(), "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
			return;
		}
		// Clears before adding, so a second fetch replaces the rows instead of appending
		// duplicates.
		items.clear();

		items.addAll(ar.getResults());

		// The adapter is notified only when one is set; without it, items is still refilled.
		if (adapters != null) {
			adapters.notifyDataSetChanged();
		}

	}
	/**
	 * List adapter over OrdersPinglun items whose rows are built by HolderPinglunListItem_.build.
	 */
	private class Adapter extends MyBaseAdapter<OrdersPinglun, MyBaseAdapterHolder<OrdersPinglun>> {

		public Adapter(Context context, List<OrdersPinglun> items,
					   Object mAQuery) {
			super(context, items, mAQuery);
		}

		@Override
		public MyBaseAdapterHolder<OrdersPinglun> getHolder() {
			return HolderPinglunListItem_.build(this.getContext());
		}

	}

}
