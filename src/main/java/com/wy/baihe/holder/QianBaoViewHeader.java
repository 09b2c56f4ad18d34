/*
 * Header view with three summary lines and two tables whose content depends on the flag passed in
 * at construction. Flag 1 shows three role amounts with table1, and flag 2 shows two point totals
 * with table2. init runs once the views are bound, and setData fills the labels from a string
 * array.
 */
package com.wy.baihe.holder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.baihe.R;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Qianbao;
import com.wy.baihe.bean.Section;
import com.wy.baihe.bean.User;
import com.wy.baihe.util.BitmapUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.lv_header_qianbao)
public class QianBaoViewHeader extends LinearLayout  {

	

	@ViewById(R.id.tv_ttt01)
	TextView tvttt01;
	@ViewById(R.id.tv_ttt02)
	TextView tvttt02;
	@ViewById(R.id.tv_ttt03)
	TextView tvttt03;
	@ViewById(R.id.table1)
	TableLayout table1;
	@ViewById(R.id.table2)
	TableLayout table2;


	private Context c;
	private Activity act;
	private ApiService api;



	private DisplayImageOptions displayImageOptions;
	private List<Section> sections;

	/**
	 * Casts the context to Activity, so an Activity must be passed.
	 */
	public QianBaoViewHeader(Context context,int flag) {
		super(context);
		c = context;
		this.flag=flag;
		act = (Activity) c;
		api = ApiClient.getInstance().getService();
		
	
	}
	private int flag;
	private Qianbao qianbao;
	private User user;
	private ProgressDialog pd;

	
	    
	    @AfterViews
		void init() {
	    	BitmapUtils.getDrawableWH(getContext(), R.drawable.sign_button_toum);
			
	    }
	    
	   

		/**
		 * str is read at indexes 0 and 1, and for flag 1 also at 2, so a shorter array throws.
		 * Values other than 1 or 2 change nothing. Because flag has no setter, flag 2 hides the
		 * third line for the life of the view.
		 */
		public void setData(String[] str) {
			if(flag==1){
				tvttt01.setText("业务员:"+str[0]);
				tvttt02.setText("经理:"+str[1]);
				tvttt03.setText("合伙人:"+str[2]);
				table1.setVisibility(View.VISIBLE);
				table2.setVisibility(View.GONE);
			}
			if(flag==2){
				tvttt01.setText("业务员积分:"+str[0]);
				tvttt02.setText("经理积分:"+str[1]);
				tvttt03.setVisibility(View.GONE);
				table1.setVisibility(View.GONE);
				table2.setVisibility(View.VISIBLE);
			}
		}

		
	}
