/*
 * Collects a shop application form and submits it for the logged-in user. init closes the screen
 * when nobody is logged in; otherwise it registers for login events. Tapping either image opens
 * SimpleActivity with request code 1 or 2. onActivityResult stores the returned file name and
 * shows the image from the server's uppic folder. updateProfile checks the text fields, shows a
 * blocking spinner and calls postSj off the main thread, sending both stored image names with the
 * text. showResult then reports the outcome and, on success, logs in the user object the server
 * returns.
 */
package com.wy.baihe.fragment;

import com.wy.baihe.api.ApiClient;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.baihe.R;
import com.wy.baihe.SimpleActivity;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.User;
import com.wy.baihe.event.LoginEvent;
import com.wy.baihe.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

/**
 * Declared abstract in behaviour only through annotations: the subclass SjAddFragment_ supplies
 * view binding, click wiring and the thread switches for postSj and showResult, so instances must
 * come from SjAddFragment_.builder().
 */
@EFragment(R.layout.frag_sjaddmod)
public class SjAddFragment extends BaseFragment implements TextWatcher {
    @ViewById(R.id.et_title)
    EditText ettitle;
    @ViewById(R.id.et_address)
    EditText etaddress;
    @ViewById(R.id.et_tel)
    EditText ettel;
    @ViewById(R.id.et_mdtel)
    EditText etmdtel;
    @ViewById(R.id.banknum)
    EditText banknum;
    @ViewById(R.id.et_fwlm)
    EditText etfwlm;
    @ViewById(R.id.et_yysj)
    EditText etyysj;
    @ViewById(R.id.et_people)
    EditText etpeople;
    /**
     * Spinner that cannot be dismissed by back or outside touches; shown just before postSj starts
     * and dismissed first thing in showResult, so the form stays locked for the whole request.
     */
    private ProgressDialog pd;
    /**
     * Read once in init to decide whether the form may open; postSj reads the user id again from
     * LoginProvider rather than from this field.
     */
    private User user;
    @ViewById(R.id.upyyzzpic)
    ImageView IMG_upyyzzpic;
    @ViewById(R.id.upsfzpic)
    ImageView IMG_upsfzpic;

    private DisplayImageOptions displayImageOptions;

    /**
     * Server-side file name of the first picked image; empty until request code 1 returns, and
     * sent as-is by postSj, so submitting without a pick sends an empty string.
     */
    String yyzzpicpath = "";
    String sfzpicpath = "";

    @AfterViews
    void init() {
        pd = new ProgressDialog(getActivity());
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        // The login check runs after the dialog is built but before bind and EventBus
        // registration, so a logged-out visit finishes without registering.
        user = LoginProvider.getInstance().getUser();

        if (user == null) {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            bind();
            // Registration happens only here; onDestroyView pairs it with unregister.
            EventBus.getDefault().register(this);
        }
    }
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread by EventBus; any logged-in LoginEvent refreshes the cached user
     * and closes this screen.
     */
    public void onEventMainThread(LoginEvent event) {
        if (event.isLogin()) {
            user = LoginProvider.getInstance().getUser();
            finish();
        }
    }

    @Click(R.id.btn_top_out)
    void back() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        finish();
    }

    @Click(R.id.upyyzzpic)
    void upyyzzpic() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SimpleActivity.class);
        // Request code 1 routes the result to the first image in onActivityResult; upsfzpic uses 2
        // for the second.
        startActivityForResult(intent, 1);
    }


    @Click(R.id.upsfzpic)
    void upsfzpic() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SimpleActivity.class);
        startActivityForResult(intent, 2);
    }

    /**
     * The picker returns a file name in the "change01" extra, which is appended to WEB_SERVER +
     * "/uppic/". Example: request 2 with "a.jpg" sets sfzpicpath to "a.jpg" and loads
     * WEB_SERVER/uppic/a.jpg into IMG_upsfzpic. resultCode is only logged. A null intent makes
     * getStringExtra throw, and the empty catch then leaves both paths unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        try {
            Log.i("TEST", requestCode + "===");
            Log.i("TEST2", resultCode + "===");
            if (requestCode == 1) {
                yyzzpicpath = intent.getStringExtra("change01");
                Toast.makeText(getActivity(), yyzzpicpath, Toast.LENGTH_SHORT).show();
                // Both loader caches are cleared before display so the image is fetched again
                // rather than served from a copy cached for the same URL.
                ImageLoader.getInstance().clearMemoryCache();
                ImageLoader.getInstance().clearDiscCache();
                ImageLoader.getInstance().displayImage(ApiClient.WEB_SERVER + "/uppic/" + yyzzpicpath, IMG_upyyzzpic, displayImageOptions);
            }
            if (requestCode == 2) {
                sfzpicpath = intent.getStringExtra("change01");
                ImageLoader.getInstance().clearMemoryCache();
                ImageLoader.getInstance().clearDiscCache();
                ImageLoader.getInstance().displayImage(ApiClient.WEB_SERVER + "/uppic/" + sfzpicpath, IMG_upsfzpic, displayImageOptions);
            }
        } catch (Exception e) {
        }


        // Runs after the branch, whether or not the catch fired.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Checks fields in a fixed order and toasts only for the first empty one. For example, empty
     * address and tel report only the address. The images are not required. Only when every field
     * has text does it lock the form and start postSj.
     */
    @Click(R.id.btnSave)
    void updateProfile() {
        String title = ettitle.getText().toString();
        String address = etaddress.getText().toString();
        String tel = ettel.getText().toString();
        String mdtel = etmdtel.getText().toString();
        String fwalm = etfwlm.getText().toString();
        String yysj = etyysj.getText().toString();
        String people = etpeople.getText().toString();
        String bankNum = banknum.getText().toString();

        if (TextUtils.isEmpty(title)) {
            Toast.makeText(getActivity(), "请输入门店名称！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(address)) {
            Toast.makeText(getActivity(), "请输入门店地址！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mdtel)) {
            Toast.makeText(getActivity(), "请输入门店电话！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(fwalm)) {
            Toast.makeText(getActivity(), "请输入服务类目！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(yysj)) {
            Toast.makeText(getActivity(), "请输入营业时间！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(people)) {
            Toast.makeText(getActivity(), "请输入联系人！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(tel)) {
            Toast.makeText(getActivity(), "请输入联系人手机！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(tel)) {
            Toast.makeText(getActivity(), "请输入联系人手机！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(bankNum)) {
            Toast.makeText(getActivity(), "请输入联系人银行账号！", Toast.LENGTH_SHORT).show();
        } else {
            pd.setMessage("正在个性资料，请稍等...");
            pd.show();
            // Argument order here must match postSj's parameters, since several are Strings and a
            // swap would go unnoticed by the compiler.
            postSj(title, address, mdtel, fwalm, yysj, tel, people, bankNum);
        }
    }

    /**
     * Runs on a background thread through the subclass. RetrofitError is turned into a showResult
     * call; any other exception escapes to the subclass's background wrapper, and showResult is
     * then never called.
     */
    @Background
    void postSj(String title, String address, String mdtel, String fwlm, String yysj, String tel, String people, String bankNum) {
        // The user id is read at submit time, after init's login check.
        int uid = LoginProvider.getInstance().getUser().getId();
        try {
            ApiResponse<User> res = api.postSj(uid, title, address, mdtel, fwlm, yysj, tel, people, bankNum, yyzzpicpath, sfzpicpath);
            showResult(res, null);
        } catch (RetrofitError e) {
            showResult(null, e);
        }
    }

    /**
     * Runs on the main thread through the subclass and dismisses the spinner on every path. When e
     * is null, res must be non-null. On success, results must hold at least one User, whose first
     * entry replaces the stored login.
     */
    @UiThread
    void showResult(ApiResponse<User> res, RetrofitError e) {
        pd.dismiss();

        if (e != null) {
            Toast.makeText(getActivity(), "网络连接失败！", Toast.LENGTH_SHORT).show();
        } else {

            if (!res.isSuccess()) {
                Toast.makeText(getActivity(), "提交失败！ " + res.getMsg(), Toast.LENGTH_SHORT).show();
                return;
            } else {
                Toast.makeText(getActivity(), "提交成功！", Toast.LENGTH_SHORT).show();
                LoginProvider.getInstance().login(res.getResults().get(0));
            }
        }
    }


    private void bind() {
    }


    @Override
    protected String getAnalyticsName() {
        return "用户个人资料页";
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
