/*
 * Feedback form: the user types a description and submits it with the logged-in user's id. save
 * rejects empty text with a toast; otherwise fkAsync posts it on a background thread and
 * showFanKuaiResult reports the outcome on the UI thread. On success the save button is disabled
 * and the screen closes 300 ms later through showSuccess.
 */
package com.wy.baihe.fragment;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Common;
import com.wy.baihe.provider.LoginProvider;
import com.wy.baihe.util.BitmapUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_fankuiadd)
public class FankuiaddFragment extends BaseFragment {

    private static final int REQUEST_CODE_SCAN = 0;
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";
    @ViewById(R.id.shuoming)
    EditText shuoming;
    @ViewById(R.id.btnSave)
    Button btnSave;

    @AfterViews
    void init() {
        BitmapUtils.getDrawableWH(getActivity(), R.drawable.sign_button_toum);
    }

    @Click(R.id.btnSave)
    void save() {
        String desc = shuoming.getText().toString();
        // TextUtils.isEmpty fails only for empty text, so whitespace-only text still passes; empty
        // text shows a prompt and nothing is sent.
        if (TextUtils.isEmpty(desc)) {
            Toast.makeText(getActivity(), "请输入说明", Toast.LENGTH_SHORT).show();
            return;
        }
        fkAsync(desc);
    }

    @Background
    void fkAsync(String content) {
        // Read on the background thread at submit time, so the id is that of whoever is logged in
        // when the button is pressed.
        int uid = LoginProvider.getInstance().getUserId();
        try {
            showFanKuaiResult(api.postfankui(content, uid), null);
        } catch (RetrofitError e) {
            showFanKuaiResult(null, e);
        }
    }

    @UiThread
    void showFanKuaiResult(ApiResponse<Common> response, RetrofitError e) {
        // The result can arrive after the fragment is detached or its view destroyed, when btnSave
        // is null; in that case nothing is shown.
        if (getActivity() == null || btnSave == null) {
            return;
        }
        if (e == null && response.isSuccess()) {
            Toast.makeText(getActivity(), response.getMsg(), Toast.LENGTH_LONG).show();
            // Disabling the button stops a second submission during the delay before the screen
            // closes.
            btnSave.setEnabled(false);

            showSuccess();
        } else {
            String errMsg;
            // A null error means the server answered but refused, so its message is shown;
            // otherwise the request failed on the network and a generic retry message is used.
            if (e == null) {
                errMsg = "提交失败：" + response.getMsg();
            } else {
                errMsg = "网络连接异常，请重试！";
            }
            Toast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @UiThread(delay = 300)
    void showSuccess() {
        finish();
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "地址页面";
    }
}
