/*
 * Wraps ProductDetailFragment so that its arguments, views, buttons and threads are ready before
 * the parent's own code needs them. onCreate reads the four int arguments, and onCreateView keeps
 * the layout in contentView_. onViewCreated fires the notifier, whose onViewChanged finds the
 * fields, attaches the six click handlers and calls init. getDataAsync and commonAsync move the
 * parent's work onto BackgroundExecutor. showGetDataInUiThread and showCommonResult post the
 * parent's result handling to the main thread, so work started in the background reports back on
 * the UI thread.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Common;
import com.wy.baihe.bean.Product;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

/**
 * Adds view binding, click wiring, argument injection and thread hand-offs on top of
 * ProductDetailFragment. Create instances through builder() so the keys match.
 */
public final class ProductDetailFragment_ extends ProductDetailFragment implements HasViews, OnViewChangedListener {

    /**
     * Bundle keys shared by the builder setters and injectFragmentArguments_, so a value put by
     * productId(...) is read back into the productId field.
     */
    public static final String PRODUCT_ID_ARG = "productId";
    public static final String FLAG_ARG = "flag";
    public static final String PKID_ARG = "pkid";
    public static final String UID_ARG = "uid";
    /**
     * This notifier is current only during onCreate, where it collects this fragment as a
     * listener; onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so registrations made elsewhere
        // are not routed to this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are set before the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view is created or after it is destroyed, which makes every
        // lookup in onViewChanged null as well.
        return (contentView_ == null ? null : contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view wins; frag_product_detail is inflated only when the parent returns
        // null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_product_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The view fields are cleared so this fragment holds no views from a destroyed layout; the
        // next onViewChanged sets them again.
        super.onDestroyView();
        contentView_ = null;
        tvTitle = null;
        head_frame = null;
        child_frame = null;
        cart01view = null;
        cart01 = null;
        cart03 = null;
        cart04 = null;
        editPwd = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registration must happen before onViewCreated, the only place this notifier is fired.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The parent's onViewCreated runs before the bindings, so its view fields are still unset
        // at that point.
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Each setter adds one key to the builder's Bundle, and build() attaches that Bundle to the
     * new instance.
     */
    public static ProductDetailFragment_.FragmentBuilder_ builder() {
        return new ProductDetailFragment_.FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        tvTitle = hasViews.internalFindViewById(R.id.tv_title);
        head_frame = hasViews.internalFindViewById(R.id.head_frame);
        child_frame = hasViews.internalFindViewById(R.id.child_frame);
        // Two fields hold the same badge view.
        cart01view = hasViews.internalFindViewById(R.id.cart01);
        cart01 = hasViews.internalFindViewById(R.id.cart01);
        cart03 = hasViews.internalFindViewById(R.id.cart03);
        cart04 = hasViews.internalFindViewById(R.id.cart04);
        editPwd = hasViews.internalFindViewById(R.id.edit_pwd);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_hongbao = hasViews.internalFindViewById(R.id.hongbao);
        // The cart views are looked up again as plain Views only to attach clicks, so cart01
        // serves both as a field and as the open-cart button.
        View view_cart01 = hasViews.internalFindViewById(R.id.cart01);
        View view_cart02 = hasViews.internalFindViewById(R.id.cart02);
        View view_cart03 = hasViews.internalFindViewById(R.id.cart03);
        View view_cart04 = hasViews.internalFindViewById(R.id.cart04);
        // Each handler is attached only if its view exists in the layout, so a layout missing a
        // button just loses that one action.
        if (view_btn_top_out != null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ProductDetailFragment_.this.back();
                }
            });
        }
        if (view_hongbao != null) {
            view_hongbao.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ProductDetailFragment_.this.hongbao();
                }
            });
        }
        if (view_cart01 != null) {
            view_cart01.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ProductDetailFragment_.this.openCart();
                }
            });
        }
        if (view_cart02 != null) {
            view_cart02.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ProductDetailFragment_.this.openChat();
                }
            });
        }
        if (view_cart03 != null) {
            view_cart03.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ProductDetailFragment_.this.addToCart();
                }
            });
        }
        if (view_cart04 != null) {
            view_cart04.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ProductDetailFragment_.this.buyNow();
                }
            });
        }
        // init() runs after binding because it fills head_frame and child_frame and sets the
        // badge.
        init();
    }

    private void injectFragmentArguments_() {
        // A missing Bundle or key leaves the declared default, e.g. flag stays 0.
        Bundle args = getArguments();
        if (args != null) {
            // containsKey guards each read, because getInt returns 0 for a missing key and would
            // overwrite a non-zero default.
            if (args.containsKey(PRODUCT_ID_ARG)) {
                this.productId = args.getInt(PRODUCT_ID_ARG);
            }
            if (args.containsKey(FLAG_ARG)) {
                this.flag = args.getInt(FLAG_ARG);
            }
            if (args.containsKey(PKID_ARG)) {
                this.pkid = args.getInt(PKID_ARG);
            }
            if (args.containsKey(UID_ARG)) {
                this.uid = args.getInt(UID_ARG);
            }
        }
    }

    /**
     * Overrides the parent's method to post the parent's body to the main thread with a delay of
     * 0L; callers on any thread return at once.
     */
    void showGetDataInUiThread(final ApiResponse<Product> response, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ProductDetailFragment_.super.showGetDataInUiThread(response, e);
            }
        }, 0L);
    }

    /**
     * The same main-thread hand-off, for the parent's handler of a Common response.
     */
    void showCommonResult(final ApiResponse<Common> response, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ProductDetailFragment_.super.showCommonResult(response, e);
            }
        }, 0L);
    }

    void getDataAsync() {
        // The parent's getDataAsync body runs on a BackgroundExecutor thread, and the caller does
        // not wait for it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    ProductDetailFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * type, count and id are final so the task can capture them; they reach the parent's
     * commonAsync unchanged.
     */
    void commonAsync(final int type, final int count, final int id) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    ProductDetailFragment_.super.commonAsync(type, count, id);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<ProductDetailFragment_.FragmentBuilder_, ProductDetailFragment> {


        @Override
        public ProductDetailFragment build() {
            // The instance is always this wrapping subclass, even though build() returns the
            // parent type, so the injection and bindings above still apply.
            ProductDetailFragment_ fragment_ = new ProductDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }


        /**
         * Setters return this, so calls chain, as in
         * builder().productId(5).flag(2).pkid(3).build(). Calling the same setter twice keeps the
         * last value.
         */
        public ProductDetailFragment_.FragmentBuilder_ productId(int productId) {
            args.putInt(PRODUCT_ID_ARG, productId);
            return this;
        }

        public ProductDetailFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public ProductDetailFragment_.FragmentBuilder_ pkid(int pkid) {
            args.putInt(PKID_ARG, pkid);
            return this;
        }

        public ProductDetailFragment_.FragmentBuilder_ uid(int uid) {
            args.putInt(UID_ARG, uid);
            return this;
        }

    }

}
