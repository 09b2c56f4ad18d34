/*
 * Wraps ProductViewHeader so that a product header is built from lv_header_guanggao and wired up
 * in a fixed order. The constructor registers the instance as a view-changed listener, and build
 * then calls onFinishInflate, which inflates the layout once and triggers onViewChanged to look up
 * the child views, attach click handlers and run init. The overridden async methods run the
 * parent's work on a background executor, and the result methods post the parent's handling back
 * to the UI thread.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Common;
import com.wy.baihe.bean.OrdersPinglun;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class ProductViewHeader_
    extends ProductViewHeader
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is inflated and the views are bound only once, even
     * when both build and the framework call it.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Per-instance notifier that init_ registers this view on and that onFinishInflate fires after
     * inflation.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ProductViewHeader_(Context context) {
        super(context);
        init_();
    }

    /**
     * Plain construction leaves the view empty until onFinishInflate runs, so build calls it right
     * away and hands back a fully bound header.
     */
    public static ProductViewHeader build(Context context) {
        ProductViewHeader_ instance = new ProductViewHeader_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflates into this view itself, so the layout's children become this header's
            // children and findViewById can reach them.
            View.inflate(getContext(), R.layout.lv_header_guanggao, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier only while registering, then restores the previous
        // one, so the registration lands on onViewChangedNotifier_ alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T
        extends View > T internalFindViewById(int id) {
        // Unchecked cast: the type the caller expects must match the view's real class, or a
        // ClassCastException appears where the result is used.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned before init() runs at the end, so init can use them; an id missing
        // from the layout leaves its field null.
        img = hasViews.internalFindViewById(R.id.img);
        count = hasViews.internalFindViewById(R.id.cart_single_product_et_num);
        lv = hasViews.internalFindViewById(R.id.lv);
        viewPager = hasViews.internalFindViewById(R.id.view_pager);
        tvtitle = hasViews.internalFindViewById(R.id.tv_title);
        cn02 = hasViews.internalFindViewById(R.id.cn02);
        cn03 = hasViews.internalFindViewById(R.id.cn03);
        cn05 = hasViews.internalFindViewById(R.id.cn05);
        shoucang = hasViews.internalFindViewById(R.id.shoucang);
        View view_pinglun = hasViews.internalFindViewById(R.id.pinglun);
        View view_fenxiang = hasViews.internalFindViewById(R.id.fenxiang);
        View view_cart_single_product_btn_add = hasViews.internalFindViewById(R.id.cart_single_product_btn_add);
        View view_cart_single_product_btn_deduce = hasViews.internalFindViewById(R.id.cart_single_product_btn_deduce);
        // Each click listener is attached only if its view exists, and it just forwards to the
        // matching parent method.
        if (view_pinglun!= null) {
            view_pinglun.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductViewHeader_.this.pinglun();
                }

            }
            );
        }
        if (shoucang!= null) {
            shoucang.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductViewHeader_.this.shoucang();
                }

            }
            );
        }
        {
            View view = view_fenxiang;
            if (view_fenxiang!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ProductViewHeader_.this.fenxiang();
                    }

                }
                );
            }
        }
        {
            View view = view_cart_single_product_btn_add;
            if (view_cart_single_product_btn_add!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ProductViewHeader_.this.add();
                    }

                }
                );
            }
        }
        {
            View view = view_cart_single_product_btn_deduce;
            if (view_cart_single_product_btn_deduce!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ProductViewHeader_.this.reduce();
                    }

                }
                );
            }
        }
        // Runs last, after every field is bound and every listener is set.
        init();
    }

    void showCommonResult(final ApiResponse<Common> ar, final RetrofitError e) {
        // Posts to the main thread with no delay, so the parent's result handling can touch views
        // even when called from a background task.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ProductViewHeader_.super.showCommonResult(ar, e);
            }

        }
        , 0);
    }

    void showGetCourseResultInUi(final ApiResponse<OrdersPinglun> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ProductViewHeader_.super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0);
    }

    void commonAsync(final int id) {
        // Runs the parent's request off the UI thread; anything it throws is handed to the default
        // uncaught-exception handler rather than staying inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    ProductViewHeader_.super.commonAsync(id);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    void getCourseAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    ProductViewHeader_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
