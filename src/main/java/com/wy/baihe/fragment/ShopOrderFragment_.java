/*
 * Wraps ShopOrderFragment with view binding, pref providers and thread dispatch. init_ creates the
 * pref providers and registers the view listener before super.onCreate runs. onViewChanged fills
 * the view fields, binds five click targets and then calls init. showOrderResult, showSuccess and
 * showResultInUi are posted to the main thread, showSuccess after 300 ms. shoporderAsync and
 * getEnqueue run on BackgroundExecutor, and any throwable from them is handed to the default
 * uncaught-exception handler.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Orders;
import com.wy.baihe.provider.CityProvider_;
import com.wy.baihe.provider.UserPrefsProvider_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class ShopOrderFragment_ extends ShopOrderFragment implements HasViews, OnViewChangedListener {


    /**
     * Root view from onCreateView; it is null before creation and after onDestroyView.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current while init_ registers, then puts back the
        // previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups made without a root view return null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass's view is preferred; frag_shoporder is inflated only if that view is
        // null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_shoporder, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the root and every bound view so the fragment holds no views after its view is
        // destroyed.
        contentView_ = null;
        lv = null;
        txt_total_price = null;
        jifentv = null;
        checkbox1 = null;
        cart04 = null;
        tvname = null;
        tvtel = null;
        tvaddress = null;
        cn3 = null;
        cn2 = null;
        pingl = null;
    }

    private void init_(Bundle savedInstanceState) {
        // The providers must exist before init runs, since showSavedAddress and shoporderAsync
        // read them.
        userPrefsProvider = new UserPrefsProvider_(getActivity());
        cityProvider = new CityProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged only after the root view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lv = hasViews.internalFindViewById(R.id.lsv_content);
        txt_total_price = hasViews.internalFindViewById(R.id.cart_count_price_tv);
        jifentv = hasViews.internalFindViewById(R.id.jifen_tv);
        checkbox1 = hasViews.internalFindViewById(R.id.checkbox1);
        cart04 = hasViews.internalFindViewById(R.id.cart04);
        tvname = hasViews.internalFindViewById(R.id.tv_name);
        tvtel = hasViews.internalFindViewById(R.id.tv_tel);
        tvaddress = hasViews.internalFindViewById(R.id.tv_address);
        cn3 = hasViews.internalFindViewById(R.id.cn03);
        cn2 = hasViews.internalFindViewById(R.id.cn02);
        pingl = hasViews.internalFindViewById(R.id.pinglun);
        // These two views only receive click handlers and are not stored.
        View view_btn_back = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_rl_address = hasViews.internalFindViewById(R.id.rl_address);
        if (view_btn_back != null) {
            view_btn_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopOrderFragment_.this.back();
                }
            });
        }
        if (view_rl_address != null) {
            view_rl_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopOrderFragment_.this.toaddress();
                }
            });
        }
        if (checkbox1 != null) {
            checkbox1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopOrderFragment_.this.changejifen();
                }
            });
        }
        if (pingl != null) {
            pingl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopOrderFragment_.this.pingl();
                }
            });
        }
        if (cart04 != null) {
            cart04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopOrderFragment_.this.doorder();
                }
            });
        }
        // Called last, because init calls calculate and showSavedAddress, which write to the bound
        // text views.
        init();
    }

    @Override
    void showOrderResult(final ApiResponse<Orders> response, final RetrofitError error) {
        // Hands the superclass method to the main thread so it can touch views even when called
        // from a background task.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ShopOrderFragment_.super.showOrderResult(response, error);
            }
        }, 0);
    }

    @Override
    void showSuccess() {
        // Delays the superclass showSuccess by 300 ms on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ShopOrderFragment_.super.showSuccess();
            }
        }, 300);
    }

    @Override
    void showResultInUi(final String result) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ShopOrderFragment_.super.showResultInUi(result);
            }
        }, 0);
    }

    @Override
    void shoporderAsync(final String inginfo, final String zids, final String znums, final String zprice, final String zprice2, final String score) {
        // The order request runs on a background executor thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ShopOrderFragment_.super.shoporderAsync(inginfo, zids, znums, zprice, zprice2, score);
                } catch (Throwable e) {
                    // Passes failures to the default uncaught-exception handler instead of
                    // dropping them inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void getEnqueue() {
        // Runs the points lookup setup off the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ShopOrderFragment_.super.getEnqueue();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Takes no arguments; build only attaches the builder's bundle to a new instance.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ShopOrderFragment> {

        @Override
        public ShopOrderFragment build() {
            ShopOrderFragment_ fragment_ = new ShopOrderFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
