/*
 * Paged list of vehicles for the logged-in user, filtered by keyword and the app's city. init
 * attaches the adapter and starts the first load. getCourseAsync calls the API off the main thread
 * and hands the response or error to showGetDataResult on the UI thread. Successful pages land in
 * onGetDataSuccess, which keeps the courses list that the adapter displays. The cid argument picks
 * what a tap does: with 1 it saves the vehicle to preferences, broadcasts a CateEvent and closes,
 * and with 2 it opens the vehicle for editing. A CateEvent from anywhere reloads the list from
 * page 1.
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
import com.wy.baihe.event.CateEvent;
import com.wy.baihe.holder.HolderCheliangItem_;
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

@EFragment(R.layout.frag_chelianglist)
public class CheliangListFragment extends RefreshListViewFragment<Cheliang>
        implements AdapterView.OnItemClickListener {
    private Adapter adapter;
    /**
     * The same list instance is given to the adapter, so changes show after notifyDataSetChanged.
     */
    private List<Cheliang> courses = new ArrayList<Cheliang>();
    @FragmentArg
    String keyword;
    @ViewById(R.id.tv_title)
    TextView tvtitle;
    /**
     * Only 1 and 2 change the tap behaviour; 0, the value when the argument is absent, makes taps
     * do nothing.
     */
    @FragmentArg
    int cid;
    @ViewById(R.id.btn_top_out)
    Button btntopout;
    @Pref
    CheliangProvider_ cheliangProvider;

    @AfterViews
    void init() {
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getDatas();

        // The guard keeps registration to one, even if init runs again after the view is
        // recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(CateEvent event) {
        // Resetting to page 1 makes the next success replace the list rather than append to it.
        page = 1;
        getDatas();
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    @Override
    protected void onGetDataSuccess(List<Cheliang> data, boolean isLastPage,
                                    String[] params) {
        super.onGetDataSuccess(data, isLastPage, params);
        // Example: page 1 with 10 rows leaves 10 items; a later page with 10 more leaves 20.
        if (page == 1) {
            courses.clear();
        }
        courses.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    @Background
    void getCourseAsync() {
        int uid = LoginProvider.getInstance().getUserId();
        ApiResponse<Cheliang> res = null;
        RetrofitError error = null;
        try {
            // Only RetrofitError is caught; exactly one of res or error is non-null when the UI
            // step runs.
            res = api.getCheliang(page, pageSize, uid, keyword, app.getCity());
        } catch (RetrofitError e) {
            error = e;
        }
        showGetCourseResultInUi(res, error);
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<Cheliang> res,
                                 RetrofitError error) {
        showGetDataResult(res, error);
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Cheliang item = (Cheliang) parent.getAdapter().getItem(position);
        if (item != null) {
            if (cid == 1) {
                setconfig(item);
                // This fragment is registered too, so it reloads from page 1 before finish closes
                // it.
                EventBus.getDefault().post(new CateEvent("", 1, 1));
                finish();
            }
            if (cid == 2) {
                startFragment(
                        cheliangaddFragment_.builder().cheliang(item).build(), true);

            }

        }
    }

    public void setconfig(Cheliang item) {
        // apply writes the preferences asynchronously; clid stores the vehicle id next to its
        // descriptive fields.
        cheliangProvider.edit().owner().put(item.getOwner()).chehao().put(item.getChehao()).model().put(item.getModel()).chesbdh().put(item.getChesbdh()).enginenum().put(item.getEnginenum())
                .clid().put(item.getId()).apply();
    }

    @Click(R.id.tv_add)
    void add() {
        // Built with no cheliang argument, unlike the cid 2 tap path, which passes the tapped
        // item.
        startFragment(cheliangaddFragment_.builder().build(), true);
    }

    private class Adapter extends
            MyBaseAdapter<Cheliang, MyBaseAdapterHolder<Cheliang>> {
        public Adapter(Context context, List<Cheliang> list,
                       Object selectedManager) {
            super(context, list, selectedManager);
        }

        @Override
        public MyBaseAdapterHolder<Cheliang> getHolder() {
            return HolderCheliangItem_.build(getContext());
        }
    }

}
