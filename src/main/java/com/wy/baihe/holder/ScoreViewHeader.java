/*
 * Header that shows the logged-in user's total score, written into tv_zscore once by init after
 * the view is bound. It depends on LoginProvider having a current user at that time.
 */
package com.wy.baihe.holder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.baihe.R;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Qianbao;
import com.wy.baihe.bean.Section;
import com.wy.baihe.provider.LoginProvider;
import com.wy.baihe.util.BitmapUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.lv_header_score)
public class ScoreViewHeader extends LinearLayout {
	private DisplayImageOptions displayImageOptions;


	@ViewById(R.id.tv_zscore)
	TextView tvzscore;


	private ProgressDialog pd;
	private int flag;
	private Qianbao qianbao;

	private Context context;

	private Activity act;
	private ApiService api;
	private List<Section> sections;

	/**
	 * The context must be an Activity for the cast to succeed; flag is stored as given.
	 */
	public ScoreViewHeader(Context context, int flag) {
		super(context);
		this.context = context;
		this.flag = flag;
		this.act = (Activity) context;
		api = ApiClient.getInstance().getService();
	}

	@AfterViews
	void init() {
		BitmapUtils.getDrawableWH(this.getContext(), R.drawable.sign_button_toum);


		// getUser must return a user here; the score is turned into text by concatenating it with
		// an empty string.
		tvzscore.setText(LoginProvider.getInstance().getUser().getZscore() + "");
	}

	public void setData(String[] strs) {

	}
	
}
