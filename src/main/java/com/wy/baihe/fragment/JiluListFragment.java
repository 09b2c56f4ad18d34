/*
 * Shows a paged list of Jilu records for the logged-in user. Each request runs in the background
 * through api.getJilu, and the result goes back to the main thread into showGetDataResult. A
 * result for page 1 replaces the shown list, and later pages are appended. A CateEvent on the
 * EventBus resets to page 1 and reloads. Tapping a Cheliang item either stores it in
 * CheliangProvider preferences and closes (cid 1) or opens cheliangaddFragment_ to edit it (cid
 * 2).
 */
package com.wy.baihe.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapter;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Cheliang;
import com.wy.baihe.bean.Jilu;
import com.wy.baihe.event.CateEvent;
import com.wy.baihe.holder.HolderJiluItem_;
import com.wy.baihe.provider.CheliangProvider_;
import com.wy.baihe.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_jilulist)
public class JiluListFragment extends RefreshListViewFragment<Jilu> implements AdapterView.OnItemClickListener {



	private Adapter adapter;
	/**
	 * Backing list handed to the adapter; onGetDataSuccess changes it and then notifies the
	 * adapter.
	 */
	private List<Jilu> courses = new ArrayList<Jilu>();
	@ViewById(R.id.tv_title)
	TextView tvtitle;
	@ViewById(R.id.btn_top_out)
	Button btntopout;
	@Pref
	CheliangProvider_ cheliangProvider;
	@AfterViews
	void init() {


		adapter = new Adapter(getActivity(),courses,null);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		getDatas();
		// Registered in init so onEventMainThread receives CateEvents; onDestroy unregisters.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * EventBus delivers this on the main thread. Setting page to 1 makes the next result clear the
	 * list instead of appending.
	 */
	public void onEventMainThread(CateEvent event) {
		page = 1;
		getDatas();
	}
	@FragmentArg
	String keyword; //关键字
	@FragmentArg
	int cid;
	@Click(R.id.btn_top_out)
	void back() {
		finish();
	}

	@Override
	protected void onGetDataSuccess(List<Jilu> list, boolean isRefash, String[] tag) {
		super.onGetDataSuccess(list, isRefash, tag);
		// On page 1 the old rows are cleared. For example, a page-2 result of 10 rows is appended
		// after page 1's rows.
		if (page == 1) {//刷新
			courses.clear();
		}
		courses.addAll(list);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void getDatas() {
		getCourseAsync();
	}

	@Background
	void getCourseAsync() {
		// The user id is read again on the background thread for each request.
		int userid = LoginProvider.getInstance().getUserId();
		try {
			ApiResponse<Jilu> result = api.getJilu(page,pageSize,userid,keyword,app.getCity());
			// Exactly one of result or error is passed on, and showGetDataResult decides between
			// the success and failure paths.
			showGetCourseResultInUi(result, null);
		} catch (RetrofitError e) {
			showGetCourseResultInUi(null, e);
		}
	}

	@UiThread
	void showGetCourseResultInUi(ApiResponse<Jilu> result, RetrofitError e) {
		showGetDataResult(result, e);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getAdapter().getItem(position);
		if (!(item instanceof Cheliang)) return;
		Cheliang model = (Cheliang) item;
		if (null == model) return;
		// cid 1 saves the car, broadcasts a CateEvent and closes. cid 2 opens the edit form with
		// the car. Any other cid, including the default 0, does nothing.
		if(cid==1){
			setconfig(model);
			EventBus.getDefault().post(new CateEvent("",1,1));
			finish();
		}
		if(cid==2){
			startFragment(cheliangaddFragment_.builder().cheliang(model).build(),true);
		}
	}
	public void setconfig(Cheliang model){
		// Writes owner, plate, model, chesbdh and id into one editor; apply() commits them
		// together in the background.
		cheliangProvider.edit().owner().put(model.getOwner()).chehao().put(model.getChehao()).model().put(model.getModel()).chesbdh().put(model.getChesbdh())
				.clid().put(model.getId()).apply();
	}

	@Override
	protected String getAnalyticsName() {
		return "新闻列表页";
	}

	@Override
	protected boolean isHidePlayer() {
		return false;
	}

	@Click(R.id.tv_add)
	void add() {
		startFragment(cheliangaddFragment_.builder().build(),true);
	}

	private class Adapter extends MyBaseAdapter<Jilu, MyBaseAdapterHolder<Jilu>> {

		public Adapter(Context context, List<Jilu> list, Object object) {
			super(context, list, object);
		}

		@Override
		public MyBaseAdapterHolder<Jilu> getHolder() {
			// Each row holder comes from HolderJiluItem_.build with this adapter's context.
			return HolderJiluItem_.build(getContext());
		}
	}

}
