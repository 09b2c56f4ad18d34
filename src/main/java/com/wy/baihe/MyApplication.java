package com.wy.baihe;

import android.app.Application;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.wy.baihe.api.ApiCacheTool;
import com.wy.baihe.bean.Xianzhong;
import com.wy.baihe.dao.ShopCartDao;
import com.wy.baihe.dao.ShopRushCartDao;
import com.wy.baihe.provider.CacheProvider;
import com.wy.baihe.provider.CityProvider_;
import com.wy.baihe.provider.ConfigProvider_;
import com.wy.baihe.provider.LoginProvider;
import com.wy.baihe.provider.SizeProvider;
import com.wy.baihe.provider.UserBuyCourseProvider;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.sms.SMSSDK;

/**
 * Starts the caches, login, cart databases, image loader and SMS service, and holds the state the
 * screens share: back listeners, the chosen city and the insurance order being filled in.
 */
public class MyApplication extends Application {
    private List<OnBackPressedListener> backPressedListeners = new ArrayList<OnBackPressedListener>();
    private List<Xianzhong> xianzhongs = new ArrayList<Xianzhong>();
    /**
     * The chosen instalment plan, 1-based; 0 while none is chosen.
     */
    private int chosenFenqi;

    @Override
    public void onCreate() {
        super.onCreate();
        // CacheProvider first: LoginProvider restores the user from its "login_user" entry.
        CacheProvider.getInstance().init(this);
        LoginProvider.getInstance().init(this);
        ApiCacheTool.init(this);
        SizeProvider.getInstance().init(this);
        ShopCartDao.getInstance().init(this);
        ShopRushCartDao.getInstance().init(this);
        UserBuyCourseProvider.getInstance().init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        SMSSDK.getInstance().initSdk(this);
    }

    /**
     * Memory and disk cached; callers add their own placeholder images and build.
     */
    public static DisplayImageOptions.Builder getDefaultImageOptions() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true);
    }

    public List<OnBackPressedListener> getBackPressedListeners() {
        return backPressedListeners;
    }

    /**
     * The city picked in CitySelFragment, "" until one is chosen.
     */
    public String getCity() {
        return new CityProvider_(this).city().get();
    }

    /**
     * The coordinates saved in ConfigProvider, "" while none are saved.
     */
    public String getLatitude() {
        return new ConfigProvider_(this).latitude().get();
    }

    public String getLontitude() {
        return new ConfigProvider_(this).lontitude().get();
    }

    public List<Xianzhong> getXianzhongs() {
        return xianzhongs;
    }

    public int getChosenFenqi() {
        return chosenFenqi;
    }

    public void setChosenFenqi(int chosenFenqi) {
        this.chosenFenqi = chosenFenqi;
    }

    public interface OnBackPressedListener {
        void onBackPressed();
    }
}
