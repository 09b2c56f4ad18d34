/*
 * Displays an ad order as a list header, using the same image sizing and URL-tagged binding as
 * GuanggaoMyViewHeader. setData fills the labels and chooses between two button sets by comparing
 * the order's ywyuid with the logged-in user id. btnmmm01, btnmmm02 and btnmmm04 push fragments
 * for the order's id on the hosting ActMain. btnmmm03 posts a request on a background thread, and
 * the UI-thread handler then changes button visibility and shows a toast. Every handler reads
 * guanggao, so setData must run before any click.
 */
package com.wy.baihe.holder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.baihe.ActMain;
import com.wy.baihe.MyApplication;
import com.wy.baihe.R;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Common;
import com.wy.baihe.bean.Guanggao;
import com.wy.baihe.bean.Section;
import com.wy.baihe.fragment.SaddFragment_;
import com.wy.baihe.fragment.ShangkanFragment_;
import com.wy.baihe.fragment.WebAdFragment_;
import com.wy.baihe.provider.LoginProvider;
import com.wy.baihe.provider.SizeProvider;
import com.wy.baihe.util.UIHelper;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EViewGroup(R.layout.lv_header_guanggaorw)
public class GuanggaoRwViewHeader extends LinearLayout {
	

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
	

	@ViewById(R.id.btn_mmm01)
	Button btnmmm01;
	@ViewById(R.id.btn_mmm02)
	Button btnmmm02;
	@ViewById(R.id.btn_mmm03)
	Button btnmmm03;
	@ViewById(R.id.btn_mmm04)
	Button btnmmm04;
	
	private Context c;
	private DisplayImageOptions displayImageOptions;
	private ProgressDialog pd;
	private Activity act;
	private List<Section> sections;
	private Guanggao guanggao;
	private ApiService api;
	
	/**
	 * Casting to Activity means the header only works inside an Activity, which the handlers need
	 * as an ActMain.
	 */
	public GuanggaoRwViewHeader(Context context) {
		super(context);
		c = context;
		act = (Activity) context;
		api= ApiClient.getInstance().getService();
	}

	/**
	 * Runs after the views are injected; width -1 is MATCH_PARENT and the height comes from the
	 * size provider's second value.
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
	 * The tag keeps the last URL, so rebinding the same src skips the load; a different src loads
	 * again.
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
	 * Unlike the other header, the state text here is shown without a label prefix.
	 */
	public void setData(Guanggao guanggao, List<Section> sections) {
		this.sections=sections;
		this.guanggao = guanggao;
		tvordernum.setText("订单编号："+guanggao.getOrdernum());
		tvadtitle.setText(guanggao.getAdtitle());
		tvstate.setText(guanggao.getState());
		tvtitle.setText(guanggao.getContent());
		cn01.setText(guanggao.getAdtype());

		tvarea.setText("投放区域："+guanggao.getAdarea());
		tvadmi.setText("覆盖范围："+guanggao.getAdmi());
		tvadtype.setText("广告场景："+guanggao.getAdtype());
		tvadggfl.setText("广告分类："+guanggao.getAdggfl());
		tvadtime.setText("投放时间："+guanggao.getAdtime());
		tvaddtime.setText("下单日期："+guanggao.getAddtime());
		tvadprice.setText("实付金额：￥"+guanggao.getAdprice());

		cn02.setText(" " + guanggao.getHit());
		cn03.setText(" " + guanggao.getJuli());

		// A matching id shows btnmmm01, btnmmm02 and btnmmm04 and hides btnmmm03; any other user
		// gets only btnmmm03, so exactly one set is visible.
		if (guanggao.getYwyuid()==LoginProvider.getInstance().getUserId()) {
			btnmmm01.setVisibility(View.VISIBLE);
			btnmmm02.setVisibility(View.VISIBLE);
			btnmmm04.setVisibility(View.VISIBLE);
			btnmmm03.setVisibility(View.GONE);
		} else
			{btnmmm03.setVisibility(View.VISIBLE);btnmmm01.setVisibility(View.GONE);
			btnmmm02.setVisibility(View.GONE);
			btnmmm04.setVisibility(View.GONE);}
		

		// cn04 is visible only for a positive hbprice.
		if (guanggao.getHbprice() > 0) {
			cn04.setVisibility(View.VISIBLE);
		} else
			cn04.setVisibility(View.GONE);
		// getYouhui is dereferenced directly, so it must not return null.
		if (guanggao.getYouhui().size() > 0) {
			cn05.setVisibility(View.VISIBLE);
		} else
			cn05.setVisibility(View.GONE);
		

		UIHelper.setTextViewSoftLayer(tvtitle);
		

	}

	/**
	 * Opens SaddFragment_ for this order's id.
	 */
	@Click(R.id.btn_mmm01)
	void mmm01() {
		((ActMain) act).pushFragment(
				SaddFragment_.builder().gid(guanggao.getId()).build());

	}
	/**
	 * Opens ShangkanFragment_ with only the order id and no flag.
	 */
	@Click(R.id.btn_mmm02)
	void mmm02() {
		((ActMain) act).pushFragment(
				ShangkanFragment_.builder().gid(guanggao.getId()).build());

	}
	/**
	 * Builds the page address from WEB_SERVER plus the path and the order id. For example, id 42
	 * gives WEB_SERVER followed by /erweima/index.php?id=42.
	 */
	@Click(R.id.btn_mmm04)
	void mmm04() {
		((ActMain) act).pushFragment(
				WebAdFragment_.builder().url(ApiClient.WEB_SERVER + "/erweima/index.php?id="+Integer.valueOf(guanggao.getId())).title("广告示例").build());

	}


	/**
	 * Sends index 0 and state 9, with the order id going into the parameter named type.
	 */
	@Click(R.id.btn_mmm03)
    void mmm03() {

        commonAsync(0, 9, guanggao.getId());

    }

	/**
	 * Only RetrofitError is caught and passed on as the error argument; other exceptions escape
	 * this method.
	 */
	@Background
	void commonAsync(int index, int state,int type) {

		try {
			ApiResponse<Common> response = api.postCommon(index, state,type,
					LoginProvider.getInstance().getUserId());
			showCommonResult(response, null);
		} catch (RetrofitError e) {
			showCommonResult(null, e);
		}
	}

	/**
	 * Runs on the UI thread, so it may touch the buttons and show toasts.
	 */
	@UiThread
    void showCommonResult(ApiResponse<Common> response, RetrofitError e) {
        String msg = "";
       
        // Success needs no error, isSuccess true and at least one result, of which only the first
        // is read. When e is null, response is non-null, so dereferencing it is valid.
        if (e == null&&response.isSuccess() && response.getResults().size() >= 1) {

            Common common=response.getResults().get(0);
            // Flag 1 shows btnmmm01 and btnmmm02 and hides btnmmm03.
            if (common.getFlag()==1) {
                   
                    btnmmm01.setVisibility(View.VISIBLE);
                    btnmmm02.setVisibility(View.VISIBLE);
                    btnmmm03.setVisibility(View.GONE);
                    
                }
            // Flag 2 hides all three buttons; any other flag leaves them unchanged, and btnmmm04
            // is never touched here.
            if (common.getFlag()==2) {

                btnmmm01.setVisibility(View.GONE);
                btnmmm02.setVisibility(View.GONE);
                btnmmm03.setVisibility(View.GONE);
                
              
            }
            
            msg=response.getMsg();
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
           
           
        } else {
           
            // With no error, the server's message is appended to a fixed prefix; a RetrofitError
            // shows a fixed network-failure text instead.
            if (e == null) {
                msg = "登录失败: " + response.getMsg();
            } else {
                msg = "网络连接失败，请重试！";
            }
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }

    }

	
	
	
}
