/*
 * Form for rating and commenting on a product from an order. init shows the product picture or a
 * placeholder. save checks the star rating and the text, disables the button and hands off to
 * rateAsync, which posts the grade, comment, uploaded picture path, user id, oid and product id
 * off the UI thread. showBankResult then either closes the form 300 ms later through showSuccess
 * or re-enables the button for another try. picpath starts empty and is set in onActivityResult
 * when the picture screen returns under request code 1.
 */
package com.wy.baihe.fragment;

import com.wy.baihe.api.ApiClient;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.baihe.R;
import com.wy.baihe.SimpleActivity;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Banks;
import com.wy.baihe.bean.Common;
import com.wy.baihe.bean.Product;
import com.wy.baihe.event.CateEvent;
import com.wy.baihe.provider.LoginProvider;
import com.wy.baihe.util.BitmapUtils;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_pinglunadd)
public class PinglunaddFragment extends BaseFragment {

    @ViewById(R.id.et_comment)
    EditText etcomment;

    @ViewById(R.id.rat_comment)
    RatingBar ratcomment;

    /**
     * Needed before the view is set up: init dereferences product without a null check.
     */
    @FragmentArg
    Product product;

    @FragmentArg
    int oid;

    @ViewById(R.id.iv_goods_image)
    ImageView ivgoodsimage;

    @ViewById(R.id.uppic)
    ImageView IV_uppic;

    @ViewById(R.id.btnSave)
    Button btnSave;
    @AfterViews
    void init() {
        BitmapUtils.getDrawableWH(getActivity(), R.drawable.sign_button_toum);
        // A null or empty picture name falls back to the bundled placeholder. Otherwise the image
        // is loaded from the server's /uppic/ folder.
        if(product.getPic()!=null&&!product.getPic().equals("")) {
            ImageLoader.getInstance().displayImage(ApiClient.WEB_SERVER + "/uppic/" + product.getPic(), ivgoodsimage, displayImageOptions);
        }else{
            ivgoodsimage.setImageResource(R.mipmap.dlb_38);
        }
    }

    @Click(R.id.btnSave)
    void save(){
        String com = etcomment.getText().toString();
        float s = ratcomment.getRating();
        // A RatingBar with no star chosen reports 0, so any positive rating passes. The rating is
        // checked before the text, so a missing rating is reported first.
        if (s <= 0){
            Toast.makeText(getActivity(), "请进行评星", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(com)){
            Toast.makeText(getActivity(), "请输入评价内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled before the request starts so repeated taps cannot send duplicate comments while
        // the post is in flight.
        btnSave.setEnabled(false);
        rateAsync(s,com);
    }

    @Background
    void rateAsync(float grade, String comment){
        int userId = LoginProvider.getInstance().getUserId();
        try{
            // picpath is sent as "" when no picture was chosen.
            ApiResponse<Common> response = api.postpinglun(grade,comment,picpath,userId,oid,product.getId());
            showBankResult(response, null);
        }catch (RetrofitError e){
            // Only RetrofitError is caught here and turned into the network-error branch of
            // showBankResult.
            showBankResult(null,e);
        }
    }

    @UiThread
    void showBankResult(ApiResponse<Common> response, RetrofitError e){
        // A successful response closes the form; otherwise a message is shown and the button is
        // enabled again. When e is set, the short-circuit means response is never read.
        if (e == null && response.isSuccess()){
            Toast.makeText(getActivity(), response.getMsg(), Toast.LENGTH_SHORT).show();
            // Kept disabled so a second tap cannot post again during the 300 ms before the
            // fragment closes.
            btnSave.setEnabled(false);
            showSuccess();
        } else {
            btnSave.setEnabled(true);
            String msg = (e == null && response != null) ? response.getMsg() : "网络错误";
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @UiThread(delay = 300)
    void showSuccess(){
        // Posted before closing so registered listeners can refresh; ProductCangFragment reacts to
        // a CateEvent by reloading from page 1.
        EventBus.getDefault().post(new CateEvent("", 1, 1));
        finish();
    }

    @Click(R.id.btn_top_out)
    void back(){
        finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "地址页面";
    }

    private Banks banks;
    private DisplayImageOptions displayImageOptions;
    /**
     * Server-side name of the chosen picture; stays "" until the picture screen returns one.
     */
    String picpath = "";
    @Click(R.id.uppic)
    void uppic() {
        Intent intent=new Intent();
        intent.setClass(getActivity(), SimpleActivity.class);
        // Request code 1 must match the case handled in onActivityResult.
        startActivityForResult(intent,1);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // resultCode is not checked. An exception, for example from a null data Intent, is
            // caught and ignored, and picpath keeps its previous value.
            case 1: try{
                picpath = data.getStringExtra("change01");
                Toast.makeText(getActivity(), picpath, Toast.LENGTH_SHORT).show();
                // Both caches are cleared so an image stored under a reused path is fetched again
                // rather than served stale.
                ImageLoader.getInstance().clearMemoryCache();
                ImageLoader.getInstance().clearDiscCache();
                ImageLoader.getInstance().displayImage(ApiClient.WEB_SERVER + "/uppic/" + picpath, IV_uppic, this.displayImageOptions);
            }catch (Exception e){
            }
            break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
