/*
 * Shows the signed-in user's ID and a QR code for a registration link that carries that ID. The
 * view fields are bound before init runs. init fills both views from the same user ID, and the
 * back button closes the screen.
 */
package com.wy.baihe.fragment;

import com.wy.baihe.api.ApiClient;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.karics.library.zxing.encode.CodeCreator;
import com.wy.baihe.R;
import com.wy.baihe.provider.LoginProvider;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 *          推广二维码
 */
@EFragment(R.layout.frag_tuiguang)
public class TuiguangFrament extends BaseFragment {
    @ViewById(R.id.tv_tgid)
    TextView tgid;// id
    @ViewById(R.id.tv_tgimg)
    ImageView tgimg;// 二维码
    // progress dialog
    private ProgressDialog loadingDialog;

    @AfterViews
    void init() {
        tgid.setText("我的ID:" + LoginProvider.getInstance().getUserId());
        Bitmap bitmap;
        try {
            // With user id 42 the encoded text is WEB_SERVER followed by /mobile/reg.php?id=42. If
            // encoding throws WriterException, the stack trace is printed and the image view keeps
            // its layout content.
            bitmap = CodeCreator.createQRCode(ApiClient.WEB_SERVER + "/mobile/reg.php?id=" + LoginProvider.getInstance().getUserId());
            tgimg.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }
    @Override
    protected String getAnalyticsName() {
        return "登录页";
    }
}
