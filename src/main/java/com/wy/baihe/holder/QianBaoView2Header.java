/*
 * Header view with two year spinners and either a three-line commission summary with table1 or a
 * two-line points summary with table2, chosen by the flag given at construction. After the views
 * are bound, init attaches listeners that toast the chosen spinner item and post it on the default
 * EventBus as a YongjinEvent. setData fills the labels from a string array.
 */
package com.wy.baihe.holder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.baihe.R;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Qianbao;
import com.wy.baihe.bean.Section;
import com.wy.baihe.bean.User;
import com.wy.baihe.event.YongjinEvent;
import com.wy.baihe.util.BitmapUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.lv_header_qianbao2)
public class QianBaoView2Header extends LinearLayout  {

	@ViewById(R.id.g_year)
	Spinner gyear;
	@ViewById(R.id.g_year2)
	Spinner gyear2;
	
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
	 * The context must be an Activity, since it is cast to one here; any other context throws
	 * ClassCastException.
	 */
	public QianBaoView2Header(Context context,int flag) {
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
	    	
	    	gyear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
				
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int pos,
						long id) {
					// The event carries the item's toString text, so subscribers receive the
					// spinner label itself, not its position.
					String selected = arg0.getItemAtPosition(pos).toString();
					Toast.makeText(c, selected, Toast.LENGTH_SHORT).show();
					EventBus.getDefault().post(new YongjinEvent(selected));
						
					
					
				}
			});
	    	
	    	gyear2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
				
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int pos,
						long id) {
					String selected = arg0.getItemAtPosition(pos).toString();
					Toast.makeText(c, selected, Toast.LENGTH_SHORT).show();
					EventBus.getDefault().post(new YongjinEvent(selected));
						
					
					
				}
			});
	    	

			
	    }
	    
	   

		/**
		 * Index 0 fills the first line, 1 the second and 2 the third. With flag 1, str needs at
		 * least three entries, and with flag 2 at least two, or an ArrayIndexOutOfBoundsException
		 * follows; any other flag leaves the view unchanged. For example, flag 2 with {"10","5"}
		 * shows the two points labels followed by 10 and 5 and hides the third line.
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
