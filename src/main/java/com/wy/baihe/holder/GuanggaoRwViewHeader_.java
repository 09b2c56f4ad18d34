/*
 * Subclass of GuanggaoRwViewHeader that inflates the header layout into itself, binds the parent's
 * view fields, wires four buttons to the parent's handlers, and moves two parent methods onto the
 * right threads. The constructor only registers this view with its own notifier. build() then
 * calls onFinishInflate, which inflates once and fires onViewChanged, and that method does the
 * lookups and click wiring before calling init(). The body of commonAsync runs on a background
 * executor, while showCommonResult is posted to the main thread.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Common;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class GuanggaoRwViewHeader_
    extends GuanggaoRwViewHeader
    implements HasViews, OnViewChangedListener
{

    /**
     * If onFinishInflate runs more than once, the layout is inflated and the views bound only on
     * the first call.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Listeners registered in init_ are held in this per-view notifier rather than in the one that
     * is globally current.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public GuanggaoRwViewHeader_(Context context) {
        super(context);
        init_();
    }

    /**
     * Use this rather than the constructor alone, because the constructor does not inflate;
     * without the onFinishInflate call every view field stays null and init() never runs.
     */
    public static GuanggaoRwViewHeader build(Context context) {
        GuanggaoRwViewHeader_ instance = new GuanggaoRwViewHeader_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating with this as the root attaches the layout's views as children, so
            // findViewById on this view finds them.
            inflate(getContext(), R.layout.lv_header_guanggaorw, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this view's notifier current so the registration lands in it, then puts the
        // previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Unchecked cast: if the target field's type does not match the view's real class, a
     * ClassCastException surfaces at the assignment.
     */
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup returns null when the id is absent from the inflated layout; only the four
        // buttons are null-checked below.
        img = hasViews.internalFindViewById(R.id.img);
        tvordernum = hasViews.internalFindViewById(R.id.tv_ordernum);
        tvadtitle = hasViews.internalFindViewById(R.id.tv_adtitle);
        tvstate = hasViews.internalFindViewById(R.id.tv_state);
        cn01 = hasViews.internalFindViewById(R.id.cn01);
        cn02 = hasViews.internalFindViewById(R.id.cn02);
        cn03 = hasViews.internalFindViewById(R.id.cn03);
        cn04 = hasViews.internalFindViewById(R.id.cn04);
        cn05 = hasViews.internalFindViewById(R.id.cn05);
        tvtitle = hasViews.internalFindViewById(R.id.tv_title2);
        tvarea = hasViews.internalFindViewById(R.id.tv_area);
        tvadmi = hasViews.internalFindViewById(R.id.tv_admi);
        tvadtype = hasViews.internalFindViewById(R.id.tv_adtype);
        tvadggfl = hasViews.internalFindViewById(R.id.tv_adggfl);
        tvadtime = hasViews.internalFindViewById(R.id.tv_adtime);
        tvaddtime = hasViews.internalFindViewById(R.id.tv_addtime);
        tvadprice = hasViews.internalFindViewById(R.id.tv_adprice);
        btnmmm01 = hasViews.internalFindViewById(R.id.btn_mmm01);
        btnmmm02 = hasViews.internalFindViewById(R.id.btn_mmm02);
        btnmmm03 = hasViews.internalFindViewById(R.id.btn_mmm03);
        btnmmm04 = hasViews.internalFindViewById(R.id.btn_mmm04);
        // A listener is set only when its button exists, so a layout without that button leaves
        // the action unwired.
        if (btnmmm01!= null) {
            btnmmm01 .setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    GuanggaoRwViewHeader_.this.mmm01();
                }

            }
            );
        }
        if (btnmmm02!= null) {
            btnmmm02 .setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    GuanggaoRwViewHeader_ .this.mmm02();
                }

            }
            );
        }
        if (btnmmm04!= null) {
            btnmmm04 .setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    GuanggaoRwViewHeader_ .this.mmm04();
                }

            }
            );
        }
        if (btnmmm03!= null) {
            btnmmm03 .setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    GuanggaoRwViewHeader_ .this.mmm03();
                }

            }
            );
        }
        // Runs after every field above is assigned, so the parent's init() sees the bound views.
        init();
    }

    @Override
    void showCommonResult(final ApiResponse<Common> ar, final RetrofitError e) {
        // Posts the parent's body to the main thread with zero delay, so callers may invoke this
        // from a background thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GuanggaoRwViewHeader_.super.showCommonResult(ar, e);
            }

        }
        , 0L);
    }

    @Override
    void commonAsync(final int flag, final int stype, final int id) {
        // Runs the parent's body off the calling thread with zero delay; any Throwable is handed
        // to the default uncaught-exception handler instead of being swallowed by the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    GuanggaoRwViewHeader_.super.commonAsync(flag, stype, id);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
