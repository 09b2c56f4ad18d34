/*
 * Subclass that wires GuanggaoMyViewHeader into AndroidAnnotations. The constructor registers this
 * object with a private notifier. build or onFinishInflate then inflates the layout once and fires
 * that notifier, which leads to onViewChanged: it assigns each view field, attaches click
 * listeners and finally calls init. It also overrides the background and delayed UI methods, so
 * the parent bodies run on BackgroundExecutor or after 2000 ms through UiThreadExecutor.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;

import com.wy.baihe.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GuanggaoMyViewHeader_ extends GuanggaoMyViewHeader
        implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice when onFinishInflate is called both by build and
     * by the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public GuanggaoMyViewHeader_(Context context) {
        super(context);
        init_();
    }

    /**
     * Calls onFinishInflate itself, because a view created in code gets no inflation callback;
     * without this call the fields would stay null.
     */
    public static GuanggaoMyViewHeader build(Context context) {
        GuanggaoMyViewHeader_ instance = new GuanggaoMyViewHeader_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Swaps in this view's notifier only while registering, then restores the previous one, so the
     * registration never leaks into another view being built at the same time.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.lv_header_guanggaomy, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The cast is unchecked, so a view of the wrong type only fails with ClassCastException where
     * the result is assigned.
     */
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Fields are assigned before the listeners and init, because init reads img.
     */
    public void onViewChanged(HasViews hasViews) {
        img = hasViews.internalFindViewById(R.id.img);
        cn01 = hasViews.internalFindViewById(R.id.cn01);
        cn02 = hasViews.internalFindViewById(R.id.cn02);
        cn03 = hasViews.internalFindViewById(R.id.cn03);
        cn04 = hasViews.internalFindViewById(R.id.cn04);
        cn05 = hasViews.internalFindViewById(R.id.cn05);
        tvordernum = hasViews.internalFindViewById(R.id.tv_ordernum);
        tvstate = hasViews.internalFindViewById(R.id.tv_state);
        tvtitle = hasViews.internalFindViewById(R.id.tv_title2);
        tvadtitle = hasViews.internalFindViewById(R.id.tv_adtitle);
        tvarea = hasViews.internalFindViewById(R.id.tv_area);
        tvadmi = hasViews.internalFindViewById(R.id.tv_admi);
        tvadtype = hasViews.internalFindViewById(R.id.tv_adtype);
        tvadggfl = hasViews.internalFindViewById(R.id.tv_adggfl);
        tvadtime = hasViews.internalFindViewById(R.id.tv_adtime);
        tvaddtime = hasViews.internalFindViewById(R.id.tv_addtime);
        tvadprice = hasViews.internalFindViewById(R.id.tv_adprice);
        btnSave = hasViews.internalFindViewById(R.id.btnSave);
        btnmmm01 = hasViews.internalFindViewById(R.id.btn_mmm01);
        btndelete = hasViews.internalFindViewById(R.id.btn_delete);
        {
            // A layout without this id gets no listener instead of throwing.
            View view = hasViews.internalFindViewById(R.id.btn_mmm01);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    public void onClick(View view) {
                        mmm01();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btnSave);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    public void onClick(View view) {
                        zhifu();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btn_delete);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    public void onClick(View view) {
                        deleteorder();
                    }

                }
                );
            }
        }
        init();
    }

    /**
     * Runs the parent's body on the UI thread 2000 ms after this call; the empty string is the
     * task id.
     */
    void showDeleteItemResult() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                GuanggaoMyViewHeader_.super.showDeleteItemResult();
            }

        }
        , 2000);
    }

    /**
     * Any Throwable from the parent body, for example from the delete call, is handed to the
     * default uncaught exception handler rather than being lost on the executor thread.
     */
    void deleteItemAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    GuanggaoMyViewHeader_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
