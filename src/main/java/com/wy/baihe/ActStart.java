package com.wy.baihe;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.wy.baihe.adapter.ImagePagerAdapter;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Config;
import com.wy.baihe.provider.ConfigProvider_;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit.RetrofitError;

@EActivity(R.layout.act_start)
public class ActStart  extends Activity{

    @ViewById(R.id.view_pager)
    AutoScrollViewPager viewPager;
    ArrayList<String> imageIdList = new ArrayList<>();
    @ViewById(R.id.goss)
    TextView goss;
    @ViewById(R.id.czname)
    EditText czname;

    private String[] str_arr;
    private String[] type_arr;

    private ApiService api;
    /**
     * Static, so the value outlives this activity instance. It is set both on fresh config and on
     * falling back to saved config.
     */
    private static boolean isInit;
    @Pref
    ConfigProvider_ configProvider;
    private int flag = 0;
    private boolean mainStarted;

    @AfterViews
    void init(){
        api = ApiClient.getInstance().getService();

        getConfigAsync();
        czname.setText(sHA1(this));

        imageIdList.add(ApiClient.WEB_SERVER + "/start/08.png");
        viewPager.setAdapter(new ImagePagerAdapter(this, imageIdList,str_arr,type_arr,1).setInfiniteLoop(true));
        viewPager.setOnPageChangeListener(new MyPageChangeListener());
        //设置viewPager切换时间
        viewPager.setInterval(5000);
        viewPager.setOffscreenPageLimit(1);
        // Starts near the middle of the looping pager, on a position that is a multiple of the
        // list size, so the first image shows with room to swipe both ways. Integer.MAX_VALUE/2 is
        // 1073741823; with 4 images 1073741823 % 4 = 3, giving 1073741820. An empty list would
        // divide by zero, so the image must be added first.
        viewPager.setCurrentItem(Integer.MAX_VALUE/2 - (Integer.MAX_VALUE/2%ListUtils.getSize(imageIdList)));
    }

    /**
     * The generated subclass posts this to the UI thread 2000 ms after each call.
     */
    @UiThread(delay = 2000)
    void gotoMainWithDelay() {
        if (mainStarted) {
            return;
        }
        mainStarted = true;
        ActMain_.intent(this).start();
        finish();
    }

    @UiThread
    void gotoMain() {
        ActMain_.intent(this).start();
        finish();

        overridePendingTransition(0, 0);
    }

    @Background
    void getConfigAsync() {
        try {
            ApiResponse<Config> resp = api.getConfig();
            showGetConfigInUi(resp,null);
        } catch (RetrofitError e) {
            showGetConfigInUi(null,e);
        }
    }

    @UiThread
    void showGetConfigInUi(ApiResponse<Config> resp,RetrofitError e) {
        // getConfigAsync always passes exactly one non-null argument. e is checked first, so resp
        // is only dereferenced when no error was passed.
        if (e != null || !resp.isSuccess() || resp.getResults().size() <= 0) {
            // With config saved by an earlier run, the cached values are kept and nothing
            // navigates automatically; flag stays 0, so only the click handlers leave this screen.
            if (configProvider.saved().get()) {
                isInit = true;
                return;
            }
            Toast.makeText(this, "获取数据失败，请检查网络", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        isInit = true;
        // Only the first result is stored; any further results are ignored.
        Config staff = resp.getResults().get(0);
        // All fields and the saved marker go through one editor, so apply() writes them together
        // and saved() is never true without the values.
        configProvider.edit()
                .appurl().put(staff.getAppurl())
                .phone().put(staff.getPhone())
                .qq().put(staff.getQq())
                .weixin().put(staff.getWeixin())
                .returnurl().put(staff.getReturnurl())
                .ticket().put(staff.getTicket())
                .days().put(staff.getDays())
                .ad1().put(staff.getAd1())
                .ad2().put(staff.getAd2())
                .ad3().put(staff.getAd3())
                .ad4().put(staff.getAd4())
                .ad5().put(staff.getAd5())
                .ad6().put(staff.getAd6())
                .ad7().put(staff.getAd7())
                .ad8().put(staff.getAd8())
                .ad9().put(staff.getAd9())
                .ad10().put(staff.getAd10())
                .ad11().put(staff.getAd11())
                .ad12().put(staff.getAd12())
                .ad13().put(staff.getAd13())
                .ad14().put(staff.getAd14())
                .ad15().put(staff.getAd15())
                .ad16().put(staff.getAd16())
                .ad17().put(staff.getAd17())
                .ad18().put(staff.getAd18())
                .ad19().put(staff.getAd19())
                .ad20().put(staff.getAd20())
                .ad21().put(staff.getAd21())
                .adurl().put(staff.getAdurl())
                .adtype().put(staff.getAdtype())
                .aad1().put(staff.getAad1())
                .aad2().put(staff.getAad2())
                .aad3().put(staff.getAad3())
                .aad4().put(staff.getAad4())
                .aad5().put(staff.getAad5())
                .aad6().put(staff.getAad6())
                .aad7().put(staff.getAad7())
                .aad8().put(staff.getAad8())
                .aad9().put(staff.getAad9())
                .aad10().put(staff.getAad10())
                .aad11().put(staff.getAad11())
                .aad12().put(staff.getAad12())
                .aad13().put(staff.getAad13())
                .aad14().put(staff.getAad14())
                .aad15().put(staff.getAad15())
                .adtype2().put(staff.getAdtype2())
                .adurl2().put(staff.getAdurl2())
                .saved().put(true)
                .apply();
        // flag moves from 0 to 1 only here. The page listener acts only while flag is 1, then
        // raises it to 2, so that path fires at most once.
        flag++;
        gotoMainWithDelay();

    }

    /**
     * Colon-separated uppercase hex SHA-1 of the first signing certificate. 20 digest bytes give
     * 40 hex digits plus 19 colons, 59 characters. Returns null if the package or algorithm is not
     * found.
     */
    public static String sHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                // Pads single-digit bytes, so 0x0A becomes "0A" and not "A".
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops the colon appended after the last byte.
            return result.substring(0, result.length()-1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void init2(){
    }

    @Click(R.id.goss)
    void gomain(){
        viewPager.setOnClickListener(null);
        gotoMainWithDelay();
    }

    @Click(R.id.jinru)
    void gomain2(){
        gotoMainWithDelay();
    }
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            Log.d("=====+++++++++======",""+state);
            if ( state  == ViewPager.SCROLL_STATE_SETTLING){
                if (flag == 1) {
                    gotoMainWithDelay();
                    flag++;
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            Log.d("------------",""+position);

        }

    }



}
