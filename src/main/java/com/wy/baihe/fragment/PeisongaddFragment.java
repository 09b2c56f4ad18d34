/*
 * Form fragment that collects a title, a note and an option chosen from a Spinner, and submits
 * them with the OId argument and the logged-in user id. On view setup, init calls getEnqueue.
 * getEnqueue requests the option list over OkHttp and hands the raw body to showResultInUi, which
 * parses it with Gson into fenlei_c items that fill the Spinner through Adapter. save checks login
 * and the three inputs, then gaddAsync posts through api.postPeisong in the background.
 * showGaddResult reports the outcome and closes the fragment 300 ms after a success.
 */
package com.wy.baihe.fragment;

import com.wy.baihe.api.ApiClient;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.wy.baihe.R;
import com.wy.baihe.SimpleActivity;
import com.wy.baihe.adapter.MyBaseAdapter;
import com.wy.baihe.adapter.MyBaseAdapterHolder;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Common;
import com.wy.baihe.bean.HeSuan;
import com.wy.baihe.bean.fenlei_c;
import com.wy.baihe.holder.HolderfenleicItem_;
import com.wy.baihe.provider.LoginProvider;
import com.wy.baihe.util.BitmapUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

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
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_peisongadd)
public class PeisongaddFragment extends RefreshFragment<HeSuan> {

    /**
     * Id sent with every submission. It is filled from the "OId" fragment argument and stays 0 if
     * that argument is absent.
     */
    @FragmentArg
    int OId;
    @ViewById(R.id.et_title)
    TextView ettitle;
    @ViewById(R.id.et_content)
    TextView etcontent;
    @ViewById(R.id.et_fl)
    Spinner etfl;
    /**
     * Backing list for the Spinner adapter. showResultInUi replaces its contents on each
     * successfully parsed load.
     */
    private List<fenlei_c> fenleis = new ArrayList<>();
    private Adapter adapter;
    private Cache cache;

    @AfterViews
    void init() {

        BitmapUtils.getDrawableWH(getActivity(), R.drawable.sign_button_toum);
        getEnqueue();
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    @Click(R.id.tv_save)
    void save() {
        // Login is checked before any input is read. A guest sees a dialog and nothing is sent.
        if (!LoginProvider.getInstance().isLogin()) {
            new SweetAlertDialog(getActivity())
                    .setTitleText("温馨提示")
                    .setContentText("您还没登录!")
                    .show();
            return;
        }
        // Checks run in the order title, note, option, so only the first missing one is reported.
        // An option with id 0 counts as no choice, as does a null selection when the Spinner has
        // no items.
        fenlei_c fl = (fenlei_c) etfl.getSelectedItem();
        String content = etcontent.getText().toString();
        String title = ettitle.getText().toString();
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(getActivity(), "请输入配送信息", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getActivity(), "请输入备注", Toast.LENGTH_SHORT).show();
            return;
        }
        if (fl == null || fl.getId()==0) {
            Toast.makeText(getActivity(), "请选择配送方式", Toast.LENGTH_SHORT).show();
            return;
        }

        gaddAsync(fl.getId(), title, content);
    }

    @Background
    void gaddAsync(int fl, String title, String content) {

        // The user id is read on the background thread at send time, so it reflects the login
        // state at that moment.
        int userId = LoginProvider.getInstance().getUserId();
        ApiResponse<Common> results = null;
        try {
            results = api.postPeisong(fl, OId, title, content, userId);
            // Both outcomes go to showGaddResult with exactly one of result and e non-null. Only
            // RetrofitError is caught here.
            showGaddResult(results, null);
        } catch (RetrofitError e) {
            showGaddResult(null, e);
        }
    }

    @UiThread
    void showGaddResult(ApiResponse<Common> result, RetrofitError e) {
        String msg = null;
        // Success needs both no network error and result.isSuccess(). A server-side failure shows
        // the server message after a failure prefix, and a network error shows a fixed retry
        // message.
        if (e == null && result.isSuccess()) {
            Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
            showSuccess();
        } else {
            if (e == null) {
                msg = "提交失败：" + result.getMsg();
            } else {
                msg = "网络连接异常，请重试！";
            }
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Background
    void getEnqueue() {

        LoginProvider.getInstance().getUserId();
        try {
            Log.d("---------c--------", "getEnqueue");
            //支持http缓存的
            OkHttpClient client = new OkHttpClient.Builder()
                    .cache(cache)
                    .build();

            // Option list endpoint. The response is later parsed as an ApiResponse of fenlei_c.
            String requestUrl = ApiClient.WEB_SERVER + "/api/app.php?act=flclass2";

            Request request = new Request.Builder()
                    .url(requestUrl)
                    .build();

            // enqueue returns at once and the callback runs on an OkHttp worker thread. That is
            // why the body is handed to the @UiThread method showResultInUi rather than used to
            // touch views here.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d("---------c--------", "getEnqueuefall");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A non-successful status closes the response and logs the code, leaving the
                    // Spinner unfilled.
                    if (!response.isSuccessful()) {
                        response.close();
                        Log.d("---------c--------", "getEnqueuefall " + response.code());
                        return;
                    }
                    // string() reads the whole body into memory and closes it.
                    final String result = response.body().string();
                    showResultInUi(result);
                }
            });
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @UiThread
    void showResultInUi(String result) {
        ApiResponse<fenlei_c> results;
        try {
            // A malformed body is logged and ignored. A null response or one with null results
            // also leaves the current list untouched.
            results = new Gson().fromJson(result,
                    new TypeToken<ApiResponse<fenlei_c>>() {
                    }.getType());
        } catch (JsonParseException e) {
            Log.d("---------c--------", "getEnqueuefall parse");
            return;
        }
        if (results == null || results.getResults() == null) {
            return;
        }
        // Clear-then-add keeps fenleis as the same list instance while replacing all its items.
        fenleis.clear();
        fenleis.addAll(results.getResults());
        // A new Adapter is created on every load over the same fenleis list.
        adapter = new Adapter(getActivity(), fenleis, null);
        etfl.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        Log.d("---------c--------", "" + fenleis.size());
    }

    @UiThread(delay = 300)
    void showSuccess() {
        finish();
    }

    @Click(R.id.uppic)
    void uppic() {
        // Same login gate as save. A guest gets the dialog and no activity is started.
        if (!LoginProvider.getInstance().isLogin()) {
            new SweetAlertDialog(getActivity())
                    .setTitleText("温馨提示")
                    .setContentText("您还没登录!")
                    .show();
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), SimpleActivity.class);
        //这里使用startActivityForResult（）的方法
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The catch-all swallows any exception, including the one from a null data Intent such as
        // a cancelled result. super.onActivityResult is still called afterwards.
        try {
            Log.i("TEST", requestCode + "===");
            Log.i("TEST2", resultCode + "===");
            // Request code 1 matches the startActivityForResult call in uppic. The returned
            // "change01" string is shown as a toast.
            if (requestCode == 1) {
                String temp01 = data.getStringExtra("change01");
                Toast.makeText(getActivity(), temp01, Toast.LENGTH_SHORT).show();
            }

            if (requestCode == 2) {
                data.getStringExtra("change02");
                String temp03 = data.getStringExtra("change03");
                Toast.makeText(getActivity(), temp03, Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {

        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected String getAnalyticsName() {
        return "地址页面";
    }


    /**
     * Spinner adapter whose rows come from HolderfenleicItem_. The caller passes null as the third
     * constructor argument.
     */
    private class Adapter extends MyBaseAdapter<fenlei_c, MyBaseAdapterHolder<fenlei_c>> {
        public Adapter(Context context, List<fenlei_c> list, Object holder) {
            super(context, list, holder);
        }

        @Override
        public MyBaseAdapterHolder<fenlei_c> getHolder() {
            return HolderfenleicItem_.build(getContext());
        }


    }
}
