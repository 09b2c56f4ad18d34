/*
 * Member screen that shows the signed-in user's name, points and avatar in a header and turns taps
 * on its rows into navigation to other fragments. init subscribes to EventBus and builds the image
 * options before the first header fill. LoginEvent posts refill the header, and onDestroy
 * unsubscribes. Most row handlers ask LoginProvider first and open the login fragment when nobody
 * is signed in; back, about and the three order shortcuts skip that check. Tapping the avatar
 * starts HeadPicActivity with request code 1, and onActivityResult loads the returned picture path
 * into the avatar.
 */
package com.wy.baihe.fragment;

import com.wy.baihe.api.ApiClient;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.baihe.HeadPicActivity;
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

@EFragment(R.layout.frag_member)
public class MemberFragment extends BaseFragment {
    @ViewById(R.id.gomen)
    TextView gomen;
    @ViewById(R.id.gotel)
    TextView gotel;
    @ViewById(R.id.avatar)
    RoundedImageView avatar;
    /**
     * Built in init and shared by initItems and onActivityResult. The same loading drawable covers
     * the empty-URI, failure and in-progress states.
     */
    private DisplayImageOptions displayImageOptions;

    @AfterViews
    void init() {
        // Pairs with the unregister in onDestroy. Without it, onEventMainThread never receives
        // LoginEvent.
        EventBus.getDefault().register(this);
        displayImageOptions = MyApplication
                .getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();
        initItems();
    }

    /**
     * EventBus finds this by its method name and calls it on the main thread, so updating views
     * here is allowed. It redraws the header after a login state change.
     */
    public void onEventMainThread(LoginEvent event) {
        initItems();
    }

    private void initItems() {
        if (LoginProvider.getInstance().isLogin()) {
            // An empty name shows the bare uid with no prefix. Any other name is shown after the
            // 用户名: prefix.
            if (LoginProvider.getInstance().getUser().getName().equals(""))
                gomen.setText(LoginProvider.getInstance().getUser().getUid());
            else
                gomen.setText("用户名:" + LoginProvider.getInstance().getUser().getName());

            gotel.setText("当前积分:" + LoginProvider.getInstance().getUser().getZscore());
            // The picture is fetched from WEB_SERVER + "/uppic/" + the stored file name, so
            // "a.jpg" becomes WEB_SERVER/uppic/a.jpg. A null or empty name falls back to the
            // bundled user drawable.
            if(LoginProvider.getInstance().getUser().getPic()!=null && !LoginProvider.getInstance().getUser().getPic().equals("")) {
                ImageLoader.getInstance()
                        .displayImage(ApiClient.WEB_SERVER + "/uppic/" +  LoginProvider.getInstance().getUser().getPic()
                                , avatar, displayImageOptions);
            }else{
                avatar.setImageResource(R.drawable.user);
            }
        } else {
            // The logged-out branch resets all three header views, so data from an earlier session
            // does not stay on screen.
            gomen.setText("请登录");
            gotel.setText("");
            avatar.setImageResource(R.drawable.user);
        }


    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so that no LoginEvent reaches the fragment while it
        // is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected String getAnalyticsName() {
        return "关于我们页";
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    /**
     * The three order shortcuts open the same orders fragment and do not check login first, unlike
     * the rows below.
     */
    @Click(R.id.iv_order1)
    void order1() {
        startFragment(OrdersManagerFragment_.builder().build(), false);
    }

    @Click(R.id.iv_order2)
    void order2() {
        startFragment(OrdersManagerFragment_.builder().build(), false);
    }

    @Click(R.id.iv_order3)
    void order3() {
        startFragment(OrdersManagerFragment_.builder().build(), false);
    }

    @Click(R.id.pwdmod)
    void pwdmod() {
        // This is the pattern of the handlers that follow: a signed-in user reaches the target
        // fragment, and anyone else is sent to the login fragment.
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(PwdModFragment_.builder().build(), false);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }

    }
    @Click(R.id.guanzhu)
    void gz() {
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(CangManagerFragment_.builder().build(), false);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }

    }
    @Click(R.id.yjfk)
    void yjfk() {
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(KehuaddFragment_.builder().build(), false);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }

    }
    @Click(R.id.pinglun)
    void pinglun() {
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(OrdersPinglunFragment_.builder().build(), false);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }

    }


    @Click(R.id.myrushorder)
    void myrushorder() {
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(RushOrdersManagerFragment_.builder().build(), false);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }

    }
    @Click(R.id.mytaocanorder)
    void mytaocanorder() {
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(TaocanOrdersManagerFragment_.builder().build(), false);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }

    }
    @Click(R.id.myorder)
    void myorder() {
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(OrdersManagerFragment_.builder().build(), false);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }

    }
    @Click(R.id.myjifen)
    void myjifen() {
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(ScoreListFragment_.builder().build(), false);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }

    }
    @Click(R.id.myorderche)
    void myorderche() {
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(KaquanListFragment_.builder().flag(1).build(), false);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }

    }
    @Click(R.id.dizhi)
    void dizhi() {
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(AddressFragment_.builder().build(), false);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }

    }

    /**
     * Last path returned by HeadPicActivity. It starts empty and is written only in
     * onActivityResult.
     */
    String picpath = "";
    @Click(R.id.avatar)
    void upavatar() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), HeadPicActivity.class);
        // onActivityResult matches request code 1 to recognise this result.
        startActivityForResult(intent, 1);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            Log.i("TEST", requestCode + "===");
            Log.i("TEST2", resultCode + "===");
            // resultCode is not checked, so any return with request code 1 is handled. A null data
            // intent throws inside the try, and the catch ends handling with the avatar unchanged.
            if (requestCode == 1) {
                picpath = data.getStringExtra("change01");

                Toast.makeText(getActivity(), picpath, Toast.LENGTH_SHORT).show();
                // Drop cached images so the new avatar is fetched again
                ImageLoader.getInstance().clearMemoryCache();
                ImageLoader.getInstance().clearDiscCache();
                ImageLoader.getInstance()
                        .displayImage(ApiClient.WEB_SERVER + "/uppic/" + picpath
                                , avatar, displayImageOptions);
            }
        } catch (Exception e) {

        }

        // Runs after the try block whatever happened inside it, so the parent still receives every
        // result.
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Click(R.id.mydizhi)
    void mydizhi() {
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(AddressFragment_.builder().build(), false);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }

    }

    @Click(R.id.about)
    void about() {
        startFragment(Web2Fragment_.builder().url(ApiClient.WEB_SERVER + "/mobile/aboutus.php?hd=1").title("关于我们").build(), true);
    }

    @Click(R.id.guanli)
    void guanli() {
        if (LoginProvider.getInstance().isLogin()) {
            // A non-zero mendianid opens MdorderSelectFragment and zero opens SjAddFragment. Both
            // are started with true, unlike the login fallback.
            if (LoginProvider.getInstance().getUser().getMendianid() != 0) {
                startFragment(MdorderSelectFragment_.builder().build(), true);
            } else {
                startFragment(SjAddFragment_.builder().build(), true);
            }
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }


    }

    @Click(R.id.gomen)
    void login2() {
        // Acts only when logged out, so a signed-in user's tap on the name does nothing.
        if (!LoginProvider.getInstance().isLogin())
            startFragment(LoginFrament_.builder().build(), false);

    }


    @Click(R.id.logout)
    void logout() {
        new AlertDialog.Builder(getActivity()).setMessage("是否退出当前账户？").setPositiveButton("退出", new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button logs out. The negative listener is empty, so
                        // cancelling just closes the dialog.
                        LoginProvider.getInstance().logout();
                        Toast.makeText(getActivity(), "退出登录成功", Toast.LENGTH_SHORT).show();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();
    }
}
