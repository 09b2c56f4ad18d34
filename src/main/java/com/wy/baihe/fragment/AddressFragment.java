/*
 * List screen of the logged-in user's saved addresses. init registers on EventBus, binds courses
 * to the list through Adapter, and calls getDatas. getDatas fetches the addresses on a background
 * thread, and showGetAddressResultInUi replaces the list contents on the UI thread. Any CateEvent,
 * such as the one AddressEditFragment posts after saving, triggers a reload. Tapping an address
 * saves it into userPrefsProvider, posts a CateEvent and closes the screen, while the order button
 * opens AddressEditFragment with no address so that a new one is created.
 */
package com.wy.baihe.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wy.baihe.ActMain;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapter;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Address;
import com.wy.baihe.event.CateEvent;
import com.wy.baihe.holder.HolderAddressItem_;
import com.wy.baihe.provider.LoginProvider;
import com.wy.baihe.provider.UserPrefsProvider_;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_address)
public class AddressFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @Pref
    UserPrefsProvider_ userPrefsProvider;
    @ViewById(R.id.lsv_content)
    ListView lv;

    /**
     * Each row's holder comes from HolderAddressItem_, and the rows read from the courses list
     * passed in.
     */
    private class Adapter extends MyBaseAdapter<Address, MyBaseAdapterHolder<Address>> {
        public Adapter(Context context, List<Address> infos, Object setter) {
            super(context, infos, setter);
        }

        @Override
        public MyBaseAdapterHolder<Address> getHolder() {
            return HolderAddressItem_.build(getContext());
        }
    }

    /**
     * The adapter keeps this same list instance, so it is cleared and refilled in place and never
     * replaced.
     */
    private List<Address> courses = new ArrayList<Address>();
    private Adapter adapter;

    @AfterViews
    void init() {
        // Pairs with unregister in onDestroyView. init runs on each view creation, so registration
        // follows the view lifecycle and stays balanced.
        EventBus.getDefault().register(this);
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getDatas();
    }

    /**
     * Called on the main thread for every CateEvent, whatever its values.
     */
    public void onEventMainThread(CateEvent event) {
        getDatas();
    }

    @Click(R.id.btn_top_out)
    void back() {
        // Outside ActMain the back button does nothing.
        if (getActivity() instanceof ActMain) {
            ((ActMain) getActivity()).popFragment();
        }
    }

    @Click(R.id.btn_order)
    void doorder() {
        startFragment(AddressEditFragment_.builder().build(), true);
    }

    @Background
    protected void getDatas() {
        try {
            int uid = LoginProvider.getInstance().getUserId();
            ApiResponse<Address> ret = api.getAddress(uid);
            showGetAddressResultInUi(ret, null);
        } catch (RetrofitError e) {
            showGetAddressResultInUi(null, e);
        }
    }

    @UiThread
    void showGetAddressResultInUi(ApiResponse<Address> ret, RetrofitError e) {
        // A failure leaves the current list unchanged, and no error is shown.
        if (e == null && ret.isSuccess()) {
            courses.clear();
            courses.addAll(ret.getResults());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The row object is taken from the adapter by position. A null item skips the save, post
        // and close.
        Address object = (Address) parent.getAdapter().getItem(position);
        if (object != null) {

            // Preferences are written before the CateEvent is posted and the screen closes.
            setconfig(object);
            EventBus.getDefault().post(new CateEvent("", 1, 1));
            finish();
        }
        Log.d("删除开始", "mmmm" + position);
    }

    public void setconfig(Address object) {
        // One chained edit writes uname, mobile, address2, address1 (from getAddress) and rid
        // (from getId), then commits them with apply.
        userPrefsProvider.edit().uname()
                .put(object.getUname()).mobile()
                .put(object.getMobile()).address2()
                .put(object.getAddress2()).address1()
                .put((object.getAddress())).rid()
                .put((object.getId())).apply();
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super keeps registration balanced with init, which registers again
        // when the view is next created.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected String getAnalyticsName() {
        return "地址页";
    }

}
