/*
 * Extends HongBaoaddFragment to bind its views, attach click handlers and move its worker and
 * display methods onto the right threads. During onCreate it registers itself on its own
 * OnViewChangedNotifier. Once the view exists, onViewCreated fires that notifier, and
 * onViewChanged then looks up the widgets in contentView_, hooks the save and back buttons and
 * calls init(). The overridden getDataAsync and hongbaoAsync run the parent's body through
 * BackgroundExecutor. The show methods post the parent's body to the main thread through
 * UiThreadExecutor. The nested builder creates new instances with their arguments.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Common;
import com.wy.baihe.bean.User;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class HongBaoaddFragment_ extends HongBaoaddFragment implements HasViews, OnViewChangedListener {

    /**
     * Root view that internalFindViewById searches; it is null before onCreateView and after
     * onDestroyView, and lookups then return null.
     */
    private View contentView_;
    /**
     * Notifier owned by this instance; onCreate registers this fragment on it, and onViewCreated
     * fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one so init_ registers on it. The previous
        // notifier is restored after super.onCreate, so later registrations do not land on this
        // fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the parent's view if it supplies one, else inflates frag_hongbaoadd with
        // attachToRoot false, leaving the fragment manager to attach it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_hongbaoadd, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops references to the destroyed view hierarchy while the fragment instance may live
        // on; onViewChanged refills them when a new view is created.
        contentView_ = null;
        hbprice = null;
        hbtype = null;
        btnSave = null;
        spggsel = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must follow onCreateView, because onViewChanged searches contentView_, which that call
        // set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HongBaoaddFragment_.FragmentBuilder_ builder() {
        return new HongBaoaddFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null if the layout lacks that id, which is why listeners below are
        // attached only to non-null views.
        hbprice = hasViews.internalFindViewById(R.id.hbprice);
        hbtype = hasViews.internalFindViewById(R.id.hbtype);
        btnSave = hasViews.internalFindViewById(R.id.btnSave);
        spggsel = hasViews.internalFindViewById(R.id.ggsel);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (btnSave!= null) {
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HongBaoaddFragment_.this.save();
                }
            });
        }
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HongBaoaddFragment_.this.back();
                }
            });
        }
        // Called last, so init sees bound fields and wired buttons.
        init();
    }

    @Override
    void showGetDataInUiThread(final ApiResponse<User> ar, final RetrofitError e) {
        // Posts the parent's display logic to the main thread with no delay, since hongbaoAsync
        // and getDataAsync call it from a background task.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HongBaoaddFragment_.super.showGetDataInUiThread(ar, e);
            }
        }, 0);
    }

    @Override
    void showHongbaoResult(final ApiResponse<Common> result, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HongBaoaddFragment_.super.showHongbaoResult(result, e);
            }
        }, 0);
    }

    @Override
    void showSuccess() {
        // Same hand-off as above, but the parent's showSuccess runs after a 300 ms delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HongBaoaddFragment_.super.showSuccess();
            }
        }, 300);
    }

    @Override
    void getDataAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    // The try block sends any Throwable from the parent's work to the process's
                    // default uncaught exception handler.
                    HongBaoaddFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void hongbaoAsync(final String fgguid, final String price, final String type) {
        // The arguments are final so the task can capture them, and the parent's request runs off
        // the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    HongBaoaddFragment_.super.hongbaoAsync(fgguid, price, type);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<HongBaoaddFragment_.FragmentBuilder_, HongBaoaddFragment>
    {


        @Override
        public HongBaoaddFragment build() {
            HongBaoaddFragment_ fragment_ = new HongBaoaddFragment_();
            // The arguments collected by the builder are set before the fragment is returned for
            // attachment.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
