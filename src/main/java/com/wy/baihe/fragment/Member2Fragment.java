/*
 * Merchant page whose header shows the current user's name or uid, points and avatar, and whose
 * three entries each open their screen when logged in or the login screen otherwise. init builds
 * the image options, registers with EventBus and fills the header; each LoginEvent delivered on
 * the main thread refills it. Tapping the avatar or name opens login only when logged out, and
 * logout asks for confirmation before calling LoginProvider.logout.
 */
package com.wy.baihe.fragment;

import com.wy.baihe.api.ApiClient;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.baihe.MyApplication;
import com.wy.baihe.R;
import com.wy.baihe.event.LoginEvent;
import com.wy.baihe.provider.LoginProvider;
import com.wy.baihe.widget.RoundedImageView;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Merchant member page: the same header as MemberFragment, with sales statistics, the store's
 * orders and its products.
 */
@EFragment(R.layout.frag_member2)
public class Member2Fragment extends BaseFragment {
    @ViewById(R.id.gomen)
    TextView gomen;
    @ViewById(R.id.gotel)
    TextView gotel;
    @ViewById(R.id.avatar)
    RoundedImageView avatar;
    /**
     * Built once in init; the same placeholder image covers empty, failed and loading states.
     */
    private DisplayImageOptions displayImageOptions;

    @AfterViews
    void init() {
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        displayImageOptions = MyApplication
                .getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();
        initItems();
    }

    public void onEventMainThread(LoginEvent event) {
        initItems();
    }

    /**
     * Fills the header from LoginProvider, as MemberFragment does.
     */
    private void initItems() {
        if (LoginProvider.getInstance().isLogin()) {
            // An empty name falls back to the uid; otherwise the name is shown after a label.
            if (LoginProvider.getInstance().getUser().getName().equals(""))
                gomen.setText(LoginProvider.getInstance().getUser().getUid());
            else
                gomen.setText("用户名:" + LoginProvider.getInstance().getUser().getName());

            // The point total is read from the user's score field.
            gotel.setText("当前积分:" + LoginProvider.getInstance().getUser().getZscore());
            // A non-empty pic is loaded from WEB_SERVER + "/uppic/" + pic, so "a.jpg" becomes
            // WEB_SERVER/uppic/a.jpg; a null or empty pic shows the default drawable.
            if (LoginProvider.getInstance().getUser().getPic() != null && !LoginProvider.getInstance().getUser().getPic().equals("")) {
                ImageLoader.getInstance()
                        .displayImage(ApiClient.WEB_SERVER + "/uppic/" + LoginProvider.getInstance().getUser().getPic()
                                , avatar, displayImageOptions);
            } else {
                avatar.setImageResource(R.drawable.user);
            }
        } else {
            // Logged out: a login prompt, no points text and the default avatar.
            gomen.setText("请登录");
            gotel.setText("");
            avatar.setImageResource(R.drawable.user);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected String getAnalyticsName() {
        return "商家会员页";
    }

    @Click(R.id.tongji)
    void tongji() {
        if (LoginProvider.getInstance().isLogin()) {
            // Opens QianBaoTFragment with flag 1.
            startFragment(QianBaoTFragment_.builder().flag(1).build(), true);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }
    }

    @Click(R.id.myorder)
    void myorder() {
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(MdorderSelectFragment_.builder().build(), true);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }
    }

    @Click(R.id.myshangpin)
    void myshangpin() {
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(ShangpinListFragment_.builder().build(), true);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }
    }

    @Click(R.id.avatar)
    void gotoLogin() {
        // When already logged in this tap does nothing.
        if (!LoginProvider.getInstance().isLogin())
            startFragment(LoginFrament_.builder().build(), false);
    }

    @Click(R.id.gomen)
    void login2() {
        if (!LoginProvider.getInstance().isLogin())
            startFragment(LoginFrament_.builder().build(), false);
    }

    @Click(R.id.logout)
    void logout() {
        new AlertDialog.Builder(getActivity()).setMessage("是否退出当前账户？").setPositiveButton("退出", new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button logs out; the negative button has no listener
                        // and just closes the dialog.
                        LoginProvider.getInstance().logout();
                        Toast.makeText(getActivity(), "退出登录成功", Toast.LENGTH_SHORT).show();
                    }
                }).setNegativeButton("取消", null).create().show();
    }
}
