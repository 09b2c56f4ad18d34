/*
 * Shows a start screen with one auto-scrolling remote image, fetches app configuration in the
 * background and caches it in preferences, then opens the main screen. The fetch result is handed
 * back to the UI thread, where success writes every config field and schedules navigation, and
 * failure falls back to an earlier saved copy or closes the screen. Button taps and the pager
 * settling after a successful fetch also call gotoMainWithDelay, and the mainStarted flag makes
 * sure only the first of those calls starts the main screen.
 */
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
    /**
     * Image URLs for the pager; init adds exactly one entry before the adapter is built.
     */
    ArrayList<String> imageIdList = new ArrayList<>();
    @ViewById(R.id.goss)
    TextView goss;
    @ViewById(R.id.czname)
    EditText czname;

    private String[] str_arr;
    private String[] type_arr;

    private ApiService api;
    /**
     * Static, so it is shared by every instance; showGetConfigInUi sets it once either fresh or
     * previously saved config is available.
     */
    private static boolean isInit;
    @Pref
    ConfigProvider_ configProvider;
    /**
     * Counts successful config loads: 0 before, 1 after showGetConfigInUi stores config, 2 once
     * the pager listener has used it, so the listener navigates at most once.
     */
    private int flag = 0;
    /**
     * Set by the first gotoMainWithDelay body that runs; later delayed calls see it and return.
     */
    private boolean mainStarted;

    @AfterViews
    void init(){
        // The service must be set before getConfigAsync, whose background task calls
        // api.getConfig().
        api = ApiClient.getInstance().getService();

        getConfigAsync();
        // Shows the app's signing certificate fingerprint, or null text when sHA1 fails.
        czname.setText(sHA1(this));

        imageIdList.add(ApiClient.WEB_SERVER + "/start/08.png");
        viewPager.setAdapter(new ImagePagerAdapter(this, imageIdList,str_arr,type_arr,1).setInfiniteLoop(true));
        viewPager.setOnPageChangeListener(new MyPageChangeListener());
        //设置viewPager切换时间
        viewPager.setInterval(5000);
        viewPager.setOffscreenPageLimit(1);
        // Starts near the middle of the infinite loop so the user can swipe both ways; with one
        // image, 1073741823 % 1 is 0, so the item is 1073741823. The list must be non-empty or the
        // modulo divides by zero.
        viewPager.setCurrentItem(Integer.MAX_VALUE/2 - (Integer.MAX_VALUE/2%ListUtils.getSize(imageIdList)));
    }

    /**
     * Runs on the UI thread 2000 ms after the call; several calls queue several runs, but only the
     * first passes the mainStarted check.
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

    /**
     * Opens the main screen without the mainStarted check; the zero transition removes the
     * animation.
     */
    @UiThread
    void gotoMain() {
        ActMain_.intent(this).start();
        finish();

        overridePendingTransition(0, 0);
    }

    /**
     * Runs off the UI thread; a RetrofitError is passed on as the error argument so
     * showGetConfigInUi sees either a response or an error, never both.
     */
    @Background
    void getConfigAsync() {
        try {
            ApiResponse<Config> resp = api.getConfig();
            showGetConfigInUi(resp,null);
        } catch (RetrofitError e) {
            showGetConfigInUi(null,e);
        }
    }

    /**
     * A failure is an error, an unsuccessful response, or an empty results list; in each case a
     * saved config lets the app continue silently, otherwise a long toast is shown and the screen
     * closes.
     */
    @UiThread
    void showGetConfigInUi(ApiResponse<Config> resp,RetrofitError e) {
        if (e != null || !resp.isSuccess() || resp.getResults().size() <= 0) {
            if (configProvider.saved().get()) {
                isInit = true;
                return;
            }
            Toast.makeText(this, "获取数据失败，请检查网络", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        isInit = true;
        // Only the first result is used; further entries are ignored.
        Config config = resp.getResults().get(0);
        configProvider.edit()
                .appurl().put(config.getAppurl())
                .phone().put(config.getPhone())
                .qq().put(config.getQq())
                .weixin().put(config.getWeixin())
                .returnurl().put(config.getReturnurl())
                .ticket().put(config.getTicket())
                .days().put(config.getDays())
                .ad1().put(config.getAd1())
                .ad2().put(config.getAd2())
                .ad3().put(config.getAd3())
                .ad4().put(config.getAd4())
                .ad5().put(config.getAd5())
                .ad6().put(config.getAd6())
                .ad7().put(config.getAd7())
                .ad8().put(config.getAd8())
                .ad9().put(config.getAd9())
                .ad10().put(config.getAd10())
                .ad11().put(config.getAd11())
                .ad12().put(config.getAd12())
                .ad13().put(config.getAd13())
                .ad14().put(config.getAd14())
                .ad15().put(config.getAd15())
                .ad16().put(config.getAd16())
                .ad17().put(config.getAd17())
                .ad18().put(config.getAd18())
                .ad19().put(config.getAd19())
                .ad20().put(config.getAd20())
                .ad21().put(config.getAd21())
                .adurl().put(config.getAdurl())
                .adtype().put(config.getAdtype())
                .aad1().put(config.getAad1())
                .aad2().put(config.getAad2())
                .aad3().put(config.getAad3())
                .aad4().put(config.getAad4())
                .aad5().put(config.getAad5())
                .aad6().put(config.getAad6())
                .aad7().put(config.getAad7())
                .aad8().put(config.getAad8())
                .aad9().put(config.getAad9())
                .aad10().put(config.getAad10())
                .aad11().put(config.getAad11())
                .aad12().put(config.getAad12())
                .aad13().put(config.getAad13())
                .aad14().put(config.getAad14())
                .aad15().put(config.getAad15())
                .adtype2().put(config.getAdtype2())
                .adurl2().put(config.getAdurl2())
                .saved().put(true)
                .apply();
        // Moves flag from 0 to 1, which lets the page listener trigger navigation once.
        flag++;
        gotoMainWithDelay();

    }

    /**
     * Returns the SHA-1 of the first signing certificate as colon-separated upper-case hex pairs,
     * or null if the package or algorithm is unavailable.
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
                // Pads single digits: byte 0x0A gives "a", then "A", then "0A".
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops the trailing colon; 20 digest bytes give 40 hex chars plus 19 colons, 59 in
            // all.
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
        // Clears any pager click listener before the delayed navigation.
        viewPager.setOnClickListener(null);
        gotoMainWithDelay();
    }

    @Click(R.id.jinru)
    void gomain2(){
        gotoMainWithDelay();
    }
    /**
     * Uses the settling state after a successful config load as one more trigger for navigation.
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            Log.d("=====+++++++++======",""+state);
            // Only acts while flag is exactly 1; incrementing it afterwards stops later settles
            // from calling again.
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
