/*
 * Shows a fixed list of six hotline entries and acts on a tap according to each entry's action
 * code. When the views are ready, init fills the items list, wraps it in an adapter whose rows
 * come from a contact-item holder, and attaches it to the list view. A tap goes to onItemClick,
 * which opens a web page, copies text or dials the entry's value. Dialing needs the CALL_PHONE
 * runtime permission on Android 6.0 and later. ListItem carries the icon, title, value, action
 * code and button label that the row holder and the tap handler read.
 */
package com.wy.baihe.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.baihe.MyApplication;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapter;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.holder.HolderContactusListItem_;
import com.wy.baihe.provider.ConfigProvider_;
import com.wy.baihe.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EFragment(R.layout.frag_contactus)
public class ContactUSFragment extends BaseFragment {
    @Pref
    ConfigProvider_ configProvider;
    @ViewById(R.id.lv)
    ListView lv;
    /**
     * Passed to the adapter in init and refilled in place by initItems, so the field itself is
     * never replaced.
     */
    private List<ListItem> items = new ArrayList<>();
    private Adapter adapter;
    private DisplayImageOptions displayImageOptions;

    @AfterViews
    void init() {
        // Filled before the adapter is created and attached, so the list already has its rows when
        // it is first shown.
        initItems();
        adapter = new Adapter(getActivity(), items, null);
        lv.setAdapter(adapter);

        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();

        initData();
    }

    private void initItems() {
        // init runs again whenever the view is recreated, but this list lives as long as the
        // fragment, so clearing first keeps it at exactly six entries instead of growing by six
        // each time.
        items.clear();
        // Every entry here uses the call action and the same button label, so each tap takes the
        // dialing branch of onItemClick; the third argument is the number appended after "tel:".
        items.add(new ListItem(
                R.mipmap.bx_01,
                "太平保险：",
                "95589",
                ListItem.ITEM_ACTION_CALL,
                "拨打"
        ));
        items.add(new ListItem(
                R.mipmap.bx_02,
                "太平洋保险：",
                "95500",
                ListItem.ITEM_ACTION_CALL,
                "拨打"
        ));
        items.add(new ListItem(
                R.mipmap.bx_03,
                "平安保险：",
                "95511",
                ListItem.ITEM_ACTION_CALL,
                "拨打"
        ));
        items.add(new ListItem(
                R.mipmap.bx_04,
                "PICC：",
                "95518",
                ListItem.ITEM_ACTION_CALL,
                "拨打"
        ));
        items.add(new ListItem(
                R.mipmap.bx_05,
                "阳光保险：",
                "95510",
                ListItem.ITEM_ACTION_CALL,
                "拨打"
        ));
        items.add(new ListItem(
                R.mipmap.bx_06,
                "人寿保险：",
                "95519",
                ListItem.ITEM_ACTION_CALL,
                "拨打"
        ));
    }


    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    @ItemClick(R.id.lv)
    void onItemClick(ListItem listItem) {
        // Dispatches on the entry's action code; a code other than the three constants matches no
        // case, and the tap does nothing.
        switch (listItem.getAction()) {
            case ListItem.ITEM_ACTION_OPEN_WEB:
                UIHelper.openSystemWeb(getActivity(), listItem.getValue());
                break;
            case ListItem.ITEM_ACTION_COPY:
                UIHelper.copy(getActivity(), listItem.getValue());
                break;
            case ListItem.ITEM_ACTION_CALL:
                // Runtime permissions exist only from API 23 (M); on older versions the manifest
                // grant is enough and the call starts directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Asks for CALL_PHONE through the host activity with request code 222 and
                        // returns without dialing, so the user must tap the entry again after
                        // granting it. The result is delivered to the activity's permission
                        // callback.
                        ActivityCompat.requestPermissions(getActivity(), new String[] {
                                Manifest.permission.CALL_PHONE
                        }, 222);
                        return;
                    }
                }
                // ACTION_CALL places the call at once rather than opening the dialer, which is why
                // the permission check above comes first; the value is appended to "tel:"
                // unchanged, so it must be a bare dialable number.
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + listItem.getValue())));
                break;
        }
    }

    @Override
    protected String getAnalyticsName() {
        return "关于我们页";
    }

    /**
     * Supplies row holders to the base adapter over the shared list; getHolder builds a
     * contact-item holder with the adapter's context each time it is asked.
     */
    private class Adapter extends MyBaseAdapter<ListItem, MyBaseAdapterHolder<ListItem>> {


        public Adapter(Context context, List<ListItem> data, Object tag) {
            super(context, data, tag);
        }

        @Override
        public MyBaseAdapterHolder<ListItem> getHolder() {
            return HolderContactusListItem_.build(getContext());
        }
    }

    /**
     * Data for one row: imgId is a drawable resource id for the icon, value is the URL, text or
     * number the action uses, and actionName is the button label. As a non-static inner class,
     * each instance holds a reference to the fragment and needs an enclosing fragment to be
     * created.
     */
    public class ListItem {
        /**
         * Action codes read by onItemClick: 1 opens value as a web address, 2 copies value, 3
         * dials value.
         */
        public static final int ITEM_ACTION_OPEN_WEB = 1;
        public static final int ITEM_ACTION_COPY = 2;
        public static final int ITEM_ACTION_CALL = 3;
        private int imgId;
        private String title;
        private String value;
        private int action;
        private String actionName;

        public ListItem(int imgId, String title, String value, int action, String actionName) {
            this.imgId = imgId;
            this.title = title;
            this.value = value;
            this.action = action;
            this.actionName = actionName;
        }

        public int getImgId() {
            return imgId;
        }

        public void setImgId(int imgId) {
            this.imgId = imgId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getActionName() {
            return actionName;
        }

        public void setActionName(String actionName) {
            this.actionName = actionName;
        }

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }
    }

    void initData() {

    }
}
