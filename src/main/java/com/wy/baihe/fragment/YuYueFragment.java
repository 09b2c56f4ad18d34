/*
 * A booking form where the user enters a name, phone, address and visit time, picks a category
 * from a spinner, and submits. On view creation, init checks for a logged-in user, registers with
 * EventBus and fetches the category list with OkHttp. The JSON reply is parsed with Gson on the
 * main thread and shown in the spinner through the nested adapter. Submitting validates the
 * fields, shows a blocking progress dialog and posts through the Retrofit api on a background
 * thread. showResult then dismisses the dialog and reports the outcome.
 */
package com.wy.baihe.fragment;

import com.wy.baihe.api.ApiClient;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.baihe.R;
import com.wy.baihe.adapter.MyBaseAdapter;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Common;
import com.wy.baihe.bean.User;
import com.wy.baihe.bean.fenlei_c;
import com.wy.baihe.event.LoginEvent;
import com.wy.baihe.holder.HolderfenleicItem_;
import com.wy.baihe.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_yuyue)
public class YuYueFragment extends BaseFragment implements TextWatcher {

    @ViewById(R.id.tv_name)
    EditText etname;
    @ViewById(R.id.et_fl)
    Spinner etfl;
    @ViewById(R.id.tv_ph)
    EditText etph;
    @ViewById(R.id.tv_address)
    EditText etaddress;
    @ViewById(R.id.tv_time)
    EditText tvtime;
    private DisplayImageOptions displayImageOptions;
    private User user;
    private ProgressDialog pd;
    /**
     * The number must be exactly 11 digits, starting with 1 and then one of 3, 5, 7 or 8. For
     * example, 13812345678 matches, 14812345678 fails on the second digit, and a 10-digit string
     * fails on length.
     */
    public static final String REGEX_MOBILE = "^[1][3578][0-9]{9}$";
    private Cache cache;
    /**
     * Backing list for the spinner. showResultInUi refills it in place instead of replacing it.
     */
    private List<fenlei_c> fenleis = new ArrayList<>();
    private Adapter adapter;

    @AfterViews
    void init() {
        // The dialog cannot be cancelled by the user, so once a submit starts, only the dismiss in
        // showResult closes it.
        pd = new ProgressDialog(getActivity());
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        user = LoginProvider.getInstance().getUser();
        // Without a logged-in user, the screen closes before registering with EventBus or loading
        // categories. The return is needed because finish() does not stop this method.
        if (user == null) {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        bind();
        // Pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        getEnqueue();
    }

    public void onEventMainThread(LoginEvent event) {
        event.isLogin();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void bind() {
    }

    @Click(R.id.btn_top_out)
    void back() {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        finish();
    }

    @Click(R.id.btn_save)
    void updateProfile() {

        // Values are taken untrimmed, exactly as typed.
        String name = etname.getText().toString();
        String address = etaddress.getText().toString();
        String ph = etph.getText().toString();
        String time = tvtime.getText().toString();
        // Null when the spinner has no items, for example before the category list has loaded or
        // after loading failed. The check below handles that case.
        fenlei_c flid = (fenlei_c) etfl.getSelectedItem();


        // The checks run in order: name, phone present, phone format, time, then category. Each
        // one stops at the first failure with a toast. Address is never checked and may be empty.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getActivity(), "请输入姓名！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(ph)) {
            Toast.makeText(getActivity(), "手机号不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Pattern.matches(REGEX_MOBILE, ph)) {
            Toast.makeText(getActivity(), "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(time)) {
            Toast.makeText(getActivity(), "请输入上门时间！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (flid == null) {
            Toast.makeText(getActivity(), "请选择分类！", Toast.LENGTH_SHORT).show();
            return;
        }

        pd.setMessage("正在个性资料，请稍等...");
        pd.show();

        // Only the selected category's id is sent.
        postYuyue(name, address, ph, time, flid.getId());
    }

    @Background
    void postYuyue(String name, String address, String ph, String time, int fid) {
        // Runs on the worker thread and reads the user id again from LoginProvider rather than
        // from the cached user field.
        int uid = LoginProvider.getInstance().getUser().getId();
        try {
            // A synchronous Retrofit call that blocks this background thread. Network and
            // conversion failures surface as RetrofitError and go to the same result method.
            ApiResponse<Common> com = api.postYy(uid, name, address, ph, time, fid);
            showResult(com, null);
        } catch (RetrofitError e) {
            showResult(null, e);
        }
    }

    @UiThread
    void showResult(ApiResponse<Common> com, RetrofitError e) {
        // Dismissed before any branch, so the dialog closes on a network error, a server rejection
        // and a success alike.
        pd.dismiss();
        // A transport error takes precedence. Otherwise the response's success flag decides, and a
        // rejection shows the server's message after the prefix.
        if (e != null) {
            Toast.makeText(getActivity(), "网络连接失败！", Toast.LENGTH_SHORT).show();
        } else if (!com.isSuccess()) {
            Toast.makeText(getActivity(), "提交失败！ " + com.getMsg(), Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(getActivity(), "提交成功！", Toast.LENGTH_SHORT).show();
        }
    }

    @Background
    void getEnqueue() {
        LoginProvider.getInstance().getUserId();
        try {
            Log.d("---------c--------", "getEnqueue");
            // A new client is built for each call. Because the request is enqueued, OkHttp runs it
            // on its own dispatcher, and the callbacks arrive off the main thread.
            OkHttpClient client = new OkHttpClient.Builder().cache(cache).build();
            final Request request = new Request.Builder().url(ApiClient.WEB_SERVER + "/api/baihe.php?act=flclass").build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d("---------c--------", "getEnqueuefall");
                }

                @Override
                public void onResponse(final Call call, final Response response) throws IOException {
                    // A non-2xx reply has its body closed to release the connection and is
                    // otherwise ignored, so the spinner stays as it was.
                    if (!response.isSuccessful()) {
                        response.body().close();
                        return;
                    }
                    // Reads the whole body as text, then hands it to showResultInUi, which is
                    // posted to the main thread.
                    String result = response.body().string();
                    showResultInUi(result);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @UiThread
    void showResultInUi(String result) {
        // The view may have been destroyed while the request ran, which nulls etfl. In that case
        // nothing is touched.
        if (etfl == null) {
            return;
        }
        Gson gson = new Gson();
        ApiResponse<fenlei_c> apiResponse;
        try {
            // The anonymous TypeToken keeps the generic type, so Gson builds an ApiResponse whose
            // results are fenlei_c objects. Malformed JSON throws JsonParseException, and the
            // reply is dropped.
            apiResponse = gson.fromJson(result, new TypeToken<ApiResponse<fenlei_c>>() {
            }.getType());
        } catch (JsonParseException e) {
            return;
        }
        if (apiResponse == null || apiResponse.getResults() == null) {
            return;
        }
        // The shared list is refilled, then a fresh adapter wraps it and is set on the spinner.
        fenleis.clear();
        fenleis.addAll(apiResponse.getResults());
        adapter = new Adapter(getActivity(), fenleis, null);
        etfl.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        Log.d("---------c--------", fenleis.size() + "");
    }


    /**
     * Spinner adapter over fenlei_c items. Each row comes from HolderfenleicItem_, and the extra
     * param is passed as null.
     */
    private class Adapter extends MyBaseAdapter<fenlei_c, MyBaseAdapterHolder<fenlei_c>> {

        public Adapter(Context context, List<fenlei_c> list, Object param) {
            super(context, list, param);
        }

        @Override
        public MyBaseAdapterHolder<fenlei_c> getHolder() {
            return HolderfenleicItem_.build(getContext());
        }
    }

    @Override
    protected String getAnalyticsName() {
        return "用户个人资料页";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
