/*
 * Form screen that creates a new address or edits the one passed in as addressob. init fills the
 * fields from addressob when it is present. Tapping the region text opens CitiesActivity, and its
 * result fills the region text and stores three parts in shen, shi and qu. save checks the inputs
 * on the UI thread, addressAsync sends them on a background thread, and showAddressResult reports
 * back on the UI thread. On success a CateEvent is posted, and the screen closes 100 ms later.
 */
package com.wy.baihe.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dd.processbutton.iml.ActionProcessButton;
import com.wy.baihe.CitiesActivity;
import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Address;
import com.wy.baihe.event.CateEvent;
import com.wy.baihe.provider.LoginProvider;
import com.wy.baihe.util.BitmapUtils;

import de.greenrobot.event.EventBus;

import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_addressedit)
public class AddressEditFragment extends BaseFragment {

    @ViewById(R.id.clientName)
    EditText clientName;
    @ViewById(R.id.tel)
    EditText tel;
    @ViewById(R.id.address)
    EditText txtaddress2;
    @ViewById(R.id.txtaddress)
    TextView txtaddress;

    private String shi;
    private String qu;
    private String shen;

    @ViewById(R.id.btnSave)
    ActionProcessButton btnSave;

    @AfterViews
    void init() {
        BitmapUtils.getDrawableWH(getActivity(), R.drawable.sign_button_toum);
        // addressob is null when the screen is opened to add an address, as
        // AddressFragment.doorder does by building it with no argument.
        if (addressob != null) {

            clientName.setText(addressob.getUname());
            tel.setText(addressob.getMobile());
            txtaddress.setText(addressob.getAddress());
            txtaddress2.setText(addressob.getAddress2());

        }
    }

    @Click(R.id.txtaddress)
    void gocitys() {

        Intent intent = new Intent();
        intent.setClass(getActivity(), CitiesActivity.class);
        // Request code 2 is passed here, but onActivityResult switches on the result code, not on
        // this request code.
        startActivityForResult(intent, 2);

    }

    @FragmentArg
    Address addressob;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The "input" extra must look like "label&a,b,c". The part before & becomes the region
        // text, with every N removed, and the three comma parts go to shen, shi and qu. For
        // example, "XNY&p,c,d" shows "XY" with shen=p, shi=c and qu=d. Input with no & or fewer
        // than three comma parts throws on the array index.
        switch (resultCode) {
            case 2:
                txtaddress.setText(intent.getStringExtra("input").split("&")[0]
                        .replace("N", ""));
                shen = intent.getStringExtra("input").split("&")[1].split(",")[0];
                shi = intent.getStringExtra("input").split("&")[1].split(",")[1];
                qu = intent.getStringExtra("input").split("&")[1].split(",")[2];

                break;
            default:
                break;

        }
    }

    @Click(R.id.btnSave)
    void save() {
        String _clientName = clientName.getText().toString();
        String _tel = tel.getText().toString();
        String _address = txtaddress.getText().toString();
        String _address2 = txtaddress2.getText().toString();
        // Checks run in this order and stop at the first failure, each with its own toast:
        // recipient empty, phone empty, phone format, region empty, detail address empty.
        if (TextUtils.isEmpty(_clientName)) {
            Toast.makeText(getActivity(), "请输入收货人", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(_tel)) {
            Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isMobile(_tel)) {
            Toast.makeText(getActivity(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // _address is read from the region TextView, so it stays empty until a region is picked or
        // addressob supplied one.
        if (TextUtils.isEmpty(_address)) {
            Toast.makeText(getActivity(), "请选择所在地区", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(_address2)) {
            Toast.makeText(getActivity(), "请输入详细地址", Toast.LENGTH_SHORT).show();
            return;
        }


        // addressAsync is annotated @Background, so the network call runs off the UI thread and
        // save returns at once.
        addressAsync(_clientName, _tel, _address, _address2);

    }

    @Background
    void addressAsync(String _clientName, String _tel, String _address,
                      String _address2) {
        int uid = LoginProvider.getInstance().getUserId();
        try {
            ApiResponse<Address> ret;
            // When editing, addressob's id goes to postaddressmod. A new address uses postaddress,
            // which takes no id.
            if (addressob != null) {
                ret = api
                        .postaddressmod(_clientName, _tel, _address, _address2, uid, addressob.getId());
            } else {
                ret = api
                        .postaddress(_clientName, _tel, _address, _address2, uid);
            }
            showAddressResult(ret, null);


        } catch (RetrofitError e) {
            showAddressResult(null, e);
        }
    }

    @UiThread
    void showAddressResult(ApiResponse<Address> ret, RetrofitError e) {
        // ret is read only when e is null, which is the case where the API call returned instead
        // of throwing.
        if (e == null && ret.isSuccess()) {
            btnSave.setProgress(100);
            btnSave.setCompleteText("提交成功");
            // Disabling the button blocks a second submit during the 100 ms before showSuccess
            // closes the screen.
            btnSave.setEnabled(false);
            showSuccess();
        } else {
            String error = null;
            btnSave.setErrorText("提交失败!");
            // The message is the server's msg when the call returned, or a network message when
            // Retrofit threw.
            if (e == null) {
                error = "提交失败：" + ret.getMsg();
            } else {
                error = "网络连接异常，请重试！";
            }
            Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
        }
    }

    @UiThread(delay = 100)
    void showSuccess() {
        // AddressFragment reloads its list on any CateEvent, and it does not read the values "",
        // 1, 1.
        EventBus.getDefault().post(new CateEvent("", 1, 1));
        finish();
    }

    /**
     * Matches exactly 11 characters: "1", one character from the class [34587], then nine
     * digits. For example, 13812345678 passes and 12812345678 fails.
     */
    public static boolean isMobile(final String str) {
        return Pattern.compile("^[1][34587][0-9]{9}$").matcher(str).matches(); // 验证手机号
    }

    @Click(R.id.btn_top_out)
    void back() {
        // Closes the screen without saving anything.
        finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "地址页面";
    }

}
