/*
 * Lets a logged-in user change their password. init() sets up a non-cancellable spinner and closes
 * the screen when no user is logged in; the text watcher keeps the save button enabled only while
 * both new-password fields have text. changePwd checks the three fields, shows the spinner and
 * starts changePwdAsync, which calls the API off the main thread and hands the result or the
 * network error to showChangePwdResult on the UI thread.
 */
package com.wy.baihe.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.User;
import com.wy.baihe.provider.LoginProvider;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_pwdmod)
public class PwdModFragment extends BaseFragment implements TextWatcher{

    /**
     * User read in init(); a null value ends the screen before any listener is attached.
     */
    private User user;
    @ViewById(R.id.ET_oldpass)
    EditText EToldpass;

    @ViewById(R.id.ET_newpass)
    EditText ETnewpass;

    @ViewById(R.id.ET_renewpass)
    EditText ETrenewpass;

    @ViewById(R.id.btnSave)
    Button btnSave;


    private ProgressDialog pd;

    @AfterViews
    void init() {
        pd = new ProgressDialog(getActivity());
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Back presses and outside touches cannot dismiss the dialog, so the form stays blocked
        // until showChangePwdResult dismisses it.
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        user = LoginProvider.getInstance().getUser();
        if (user == null) {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
            finish();
            // Returning here skips attaching the watchers, so with no user the save button's state
            // is never updated.
            return;
        }
        ETnewpass.addTextChangedListener(this);
        ETrenewpass.addTextChangedListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Click(R.id.btn_top_out)
    void back(){
        InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard through the new-password field's window token before closing.
        inputMethodManager.hideSoftInputFromWindow(ETnewpass.getWindowToken(), 0);
        finish();
    }

    @Click(R.id.btnSave)
    void changePwd() {

        Log.d("调试日志","你好");
        InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(ETnewpass.getWindowToken(), 0);
        String oldpwd = EToldpass.getText().toString();
            String newpwd = ETnewpass.getText().toString();
        String repwd = ETrenewpass.getText().toString();
        // Checks run in order: old password, new password, then match; the first failing check
        // shows its message and stops, so an empty old password reports only that.
        if (TextUtils.isEmpty(oldpwd)) {
            Toast.makeText(getActivity(), "请输入旧密码", Toast.LENGTH_SHORT).show();

            return;
        }
        if (TextUtils.isEmpty(newpwd)) {
            Toast.makeText(getActivity(), "请输入新密码", Toast.LENGTH_SHORT).show();

            return;
        }
        // An empty confirmation can only match an empty new password, which the previous check
        // already rejects.
        if (!newpwd.equals(repwd)) {
            Toast.makeText(getActivity(), "新密码和确认密码不一致！", Toast.LENGTH_SHORT).show();

            return;
        }

        pd.setMessage("正在修改密码，请稍等...");
        pd.show();

        changePwdAsync(oldpwd, newpwd);
    }


    /**
     * Required by TextWatcher; only afterTextChanged reacts to edits.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        String newpwd = ETnewpass.getText().toString();

        String repwd = ETrenewpass.getText().toString();

        // Enabling depends only on both fields being non-empty: "abc" with "" disables the button,
        // "abc" with "abd" enables it, and the mismatch is then caught in changePwd.
        if (!TextUtils.isEmpty(newpwd)&&!TextUtils.isEmpty(repwd)) {
            btnSave.setEnabled(true);
        } else {
            btnSave.setEnabled(false);
        }
    }

    @Background
    void changePwdAsync(String oldpwd, String newpwd) {
        RetrofitError error = null;
        ApiResponse<Void> result = null;
        try {
            // The user id becomes a string by concatenation; a RetrofitError is captured and
            // passed on instead of thrown.
            result = api.changePwd(LoginProvider.getInstance().getUserId() + "",
                    oldpwd, newpwd);
        } catch (RetrofitError e) {
            error = e;
        }
        showChangePwdResult(result, error);
    }

    @UiThread
    void showChangePwdResult(ApiResponse<Void> result, RetrofitError error) {
        // Dismissed before the attachment check so the spinner does not stay up when the fragment
        // has left its activity.
        pd.dismiss();
        // A null activity means the fragment is detached, so no toast is shown and finish is not
        // called.
        if (getActivity() == null) {
            return;
        }
        // A RetrofitError shows the network message and a refusal the server's message; both keep
        // the screen open. Otherwise a success message is shown and the screen closes.
        if (error != null) {
            Toast.makeText(getActivity(), "网络连接失败！", Toast.LENGTH_SHORT).show();
        } else if (!result.isSuccess()) {
            Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "修改密码成功！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected String getAnalyticsName() {
        return "密码修改";
    }

}
