/*
 * Screen with save, picture and map buttons, each guarded by a login check that shows a notice
 * dialog when nobody is logged in. The picture and map buttons open other activities for a result,
 * under request codes 1 and 2. onActivityResult toasts one string returned by each. showGaddResult
 * reports an ApiResponse and, on success, closes the screen after a short delay.
 */
package com.wy.baihe.fragment;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.wy.baihe.R;
import com.wy.baihe.CitiesActivity;
import com.wy.baihe.SimpleActivity;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Common;
import com.wy.baihe.bean.HeSuan;
import com.wy.baihe.provider.LoginProvider;
import com.wy.baihe.util.BitmapUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_sijiadd)
public class SijiaddFragment extends RefreshFragment<HeSuan> {

    @AfterViews
    void init() {
        BitmapUtils.getDrawableWH(getActivity(), R.drawable.sign_button_toum);
    }

    @Click(R.id.btn_top_out)
    void back(){
        finish();
    }

    @Click(R.id.btn_save)
    void save(){
        if(!LoginProvider.getInstance().isLogin()){
            new SweetAlertDialog(getActivity())
                    .setTitleText("温馨提示")
                    .setContentText("您还没登录!")
                    .show();
            return;
        }
    }

    @Background
    void gaddAsync(String receivename,String tel,String occupation,String sex,String aimloves,String interests,String charm,String myhave,String bloodtype,String job,String height,String academy,String lovesinfo) {
        LoginProvider.getInstance().getUserId();
    }

    @UiThread
    void showGaddResult(ApiResponse<Common> response, RetrofitError e) {

        if (e == null && response.isSuccess()) {
            Toast.makeText(getActivity(), response.getMsg(), Toast.LENGTH_SHORT).show();
            showSuccess();
        } else {
            String errorMessage;
            if (e == null) {
                errorMessage = "提交失败：" + response.getMsg();
            } else {
                errorMessage = "网络连接异常，请重试！";
            }
            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @UiThread(delay = 300)
    void showSuccess() {
        finish();
    }

    @Click(R.id.uppic)
    void uppic(){
        if(!LoginProvider.getInstance().isLogin()){
            new SweetAlertDialog(getActivity())
                    .setTitleText("温馨提示")
                    .setContentText("您还没登录!")
                    .show();
            return;
        }
        Intent intent=new Intent();
        intent.setClass(getActivity(), SimpleActivity.class);
        // Request code 1 is matched in onActivityResult to read the "change01" extra.
        startActivityForResult(intent,1);
    }

    @Click(R.id.upmap)
    void upmap(){
        if(!LoginProvider.getInstance().isLogin()){
            new SweetAlertDialog(getActivity())
                    .setTitleText("温馨提示")
                    .setContentText("您还没登录!")
                    .show();
            return;
        }
        Intent intent=new Intent();
        intent.setClass(getActivity(),CitiesActivity.class);
        // Request code 2 is matched in onActivityResult, where "change03" is the value shown.
        startActivityForResult(intent,2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled activity can return a null Intent. The resulting exception from
        // getStringExtra is caught here, so nothing is shown.
        try{
            Log.i("TEST",requestCode+"===");
            Log.i("TEST2",resultCode+"===");
            if(requestCode==1){
                String karray01 = data.getStringExtra("change01");
                Toast.makeText(getActivity(),karray01,Toast.LENGTH_SHORT).show();
            }
            if(requestCode==2){
                String karray02 = data.getStringExtra("change02");
                String karray03 = data.getStringExtra("change03");
                Toast.makeText(getActivity(),karray03,Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
        }
        // Runs whether or not an extra was read.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected String getAnalyticsName() {
        return "地址页面";
    }
}
