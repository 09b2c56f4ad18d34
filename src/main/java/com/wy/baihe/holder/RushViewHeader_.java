/*
 * Builds a usable RushViewHeader: build constructs the instance, inflates lv_header_rush into it
 * once, then binds the view fields and click listeners and finally calls init. The overrides move
 * the two result methods onto the UI thread and the comment fetch onto a background executor, and
 * each one delegates to the superclass method. Because the base class calls getCourseAsync and
 * showGetCourseResultInUi virtually, those calls get the thread switch too.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;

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

public final class RushViewHeader_ extends RushViewHeader
        implements HasViews, OnViewChangedListener {

    /**
     * Ensures the layout is inflated and the views are bound once, even when onFinishInflate runs
     * more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RushViewHeader_(Context context) {
        super(context);
        init_();
    }

    /**
     * The only path shown that triggers inflation for a header created in code; construction alone
     * binds no views.
     */
    public static RushViewHeader build(Context context) {
        RushViewHeader_ instance = new RushViewHeader_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflates with this view as the root, so the layout's children become children of the
            // header.
            inflate(getContext(), R.layout.lv_header_rush, this);
            // Fires onViewChanged on the listener registered in init_, which binds the fields and
            // calls init.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Makes this instance's notifier current while registering, then restores the previous one, so
     * the listener lands only in this header's notifier.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Each view is looked up by id, and a listener is attached only when the view exists, so a
     * layout without one of the buttons still binds the rest.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        img = hasViews.internalFindViewById(R.id.img);
        count = hasViews.internalFindViewById(R.id.cart_single_product_et_num);
        tvtitle = hasViews.internalFindViewById(R.id.tv_title);
        cn02 = hasViews.internalFindViewById(R.id.cn02);
        cn03 = hasViews.internalFindViewById(R.id.cn03);
        cn05 = hasViews.internalFindViewById(R.id.cn05);
        View view_fenxiangimg = hasViews.internalFindViewById(R.id.fenxiangimg);
        View view_cart_single_product_num_add = hasViews.internalFindViewById(R.id.cart_single_product_num_add);
        View view_cart_single_product_num_reduce = hasViews.internalFindViewById(R.id.cart_single_product_num_reduce);
        if (view_fenxiangimg != null) {
            view_fenxiangimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RushViewHeader_.this.fenxiang();
                }
            });
        }
        if (view_cart_single_product_num_add != null) {
            view_cart_single_product_num_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RushViewHeader_.this.add();
                }
            });
        }
        if (view_cart_single_product_num_reduce != null) {
            view_cart_single_product_num_reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RushViewHeader_.this.reduce();
                }
            });
        }
        // Called last, because init uses img and count, which are assigned above.
        init();
    }

    @Override
    void showCommonResult(final ApiResponse<Common> ar, final RetrofitError e) {
        // Posts to the UI thread with no delay and calls the superclass body; calling this
        // override again would post it again.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RushViewHeader_.super.showCommonResult(ar, e);
            }
        }, 0);
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<OrdersPinglun> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RushViewHeader_.super.showGetCourseResultInUi(ar, e);
            }
        }, 0);
    }

    @Override
    void getCourseAsync() {
        // Runs the fetch on a background executor; any Throwable is passed to the thread's default
        // uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    RushViewHeader_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
