/*
 * Subclass that supplies the behaviour the annotations on ShopRushOrderFragment ask for. builder
 * stores product and num in the arguments Bundle, and onCreate reads them back together with the
 * preference helpers. onCreateView inflates the layout. onViewCreated then triggers onViewChanged,
 * which binds each view field and click handler and finally calls init. The overrides of the
 * background and UI-thread methods wrap the superclass bodies in BackgroundExecutor or
 * UiThreadExecutor tasks. That moves each call to the right thread.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Orders;
import com.wy.baihe.bean.Product;
import com.wy.baihe.provider.CityProvider_;
import com.wy.baihe.provider.UserPrefsProvider_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

@SuppressWarnings("ALL")
public final class ShopRushOrderFragment_
    extends ShopRushOrderFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by the builder's setters and injectFragmentArguments_.
     */
    public final static String PRODUCT_ARG = "product";
    public final static String NUM_ARG = "num";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current while init_ runs, so
        // registerOnViewChangedListener attaches to it. The previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view exists or after onDestroyView, so lookups made then bind
        // nothing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the superclass supplies no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_shoprushorder, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every view reference once the view hierarchy is destroyed. Calls made after this
        // see null fields.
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
        pimage = null;
        pnamenew = null;
        pnum = null;
        pprice = null;
        pingl = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the preferences and arguments are ready before any
        // lifecycle code in the superclass.
        userPrefsProvider = new UserPrefsProvider_(getActivity());
        cityProvider = new CityProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This call runs onViewChanged on the listener registered in init_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ShopRushOrderFragment_.FragmentBuilder_ builder() {
        return new ShopRushOrderFragment_.FragmentBuilder_();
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
        pimage = hasViews.internalFindViewById(R.id.p_image);
        pnamenew = hasViews.internalFindViewById(R.id.p_name_new);
        pnum = hasViews.internalFindViewById(R.id.p_num);
        pprice = hasViews.internalFindViewById(R.id.p_price);
        pingl = hasViews.internalFindViewById(R.id.pinglun);
        {
            View view = hasViews.internalFindViewById(R.id.btn_top_out);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ShopRushOrderFragment_.this.back();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.rl_address);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ShopRushOrderFragment_.this.toaddress();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.checkbox1);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ShopRushOrderFragment_.this.changejifen();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.pinglun);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ShopRushOrderFragment_.this.pingl();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.cart04);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ShopRushOrderFragment_.this.doorder();
                    }

                }
                );
            }
        }
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // A field is overwritten only when its key is present. Without arguments, product stays
        // null and num stays 0.
        if (args_!= null) {
            if (args_.containsKey(PRODUCT_ARG)) {
                product = ((Product) args_.getSerializable(PRODUCT_ARG));
            }
            if (args_.containsKey(NUM_ARG)) {
                num = args_.getInt(NUM_ARG);
            }
        }
    }

    @Override
    void showOrderResult(final ApiResponse<Orders> response, final RetrofitError e) {
        // Posts the superclass body to the main thread with no delay, so calls from the background
        // order task can touch views.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShopRushOrderFragment_.super.showOrderResult(response,e);
            }

        }
        , 0);
    }

    @Override
    void showSuccess() {
        // The 300 ms delay repeats the one declared on the superclass method.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShopRushOrderFragment_.super.showSuccess();
            }

        }
        , 300);
    }

    @Override
    void showResultInUi(final String json) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShopRushOrderFragment_.super.showResultInUi(json);
            }

        }
        , 0);
    }

    @Override
    void shoporderAsync(final int pro_id, final int pro_num, final String price) {
        // Runs the order request on a background executor. Any Throwable the body throws goes to
        // the thread's default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ShopRushOrderFragment_.super.shoporderAsync(pro_id, pro_num, price);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void getEnqueue() {
        // The wrapped body only builds and enqueues the HTTP call; the network I/O then happens on
        // OkHttp's dispatcher.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ShopRushOrderFragment_.super.getEnqueue();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * args is the Bundle inherited from FragmentBuilder. Each setter returns the builder so calls
     * can chain.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ShopRushOrderFragment_.FragmentBuilder_, ShopRushOrderFragment>
    {


        @Override
        public ShopRushOrderFragment build() {
            // Builds the generated subclass so that the overrides above are in effect.
            ShopRushOrderFragment_ fragment_ = new ShopRushOrderFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ShopRushOrderFragment_.FragmentBuilder_ product(Product product) {
            args.putSerializable(PRODUCT_ARG, product);
            return this;
        }

        public ShopRushOrderFragment_.FragmentBuilder_ num(int num) {
            args.putInt(NUM_ARG, num);
            return this;
        }

    }

}
