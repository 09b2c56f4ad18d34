/*
 * Extends SaddFragment with the view binding, argument injection and thread switching its
 * annotations ask for. onCreate registers the instance with its own notifier and copies gid from
 * the arguments; onCreateView keeps the root view, and onViewCreated makes the notifier call
 * onViewChanged, which looks up the fields and attaches the three click handlers. The thread
 * overrides wrap the parent's methods: shangkanAsync runs on BackgroundExecutor, while
 * showShangkanResult and showSuccess are posted to the main thread. FragmentBuilder_ puts gid into
 * the argument Bundle that injection later reads.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Common;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

/**
 * Subclass that injects gid, binds views and clicks and moves calls onto the right thread for
 * SaddFragment. Create instances through builder().
 */
public final class SaddFragment_ extends SaddFragment implements HasViews, OnViewChangedListener {

    /**
     * Bundle key shared by FragmentBuilder_.gid and injectFragmentArguments_; both must use it for
     * gid to arrive.
     */
    public final static String GID_ARG = "gid";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this instance's, so
        // registerOnViewChangedListener in init_ attaches to it; the previous one is restored
        // after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before the parent's onCreate, so gid is already set there.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null while no view exists, which is why onViewChanged checks each view before
        // wiring it.
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated only if the parent returned no view; attachToRoot is false because the
            // fragment manager adds the view itself.
            contentView_ = inflater.inflate(R.layout.frag_sadd, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the views lets showShangkanResult see btnSave as null and skip a reply that
        // arrives after the view is gone.
        contentView_ = null;
        ggti = null;
        shuoming = null;
        pic = null;
        btnSave = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged below on each view creation.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SaddFragment_.FragmentBuilder_ builder() {
        return new SaddFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ggti = hasViews.internalFindViewById(R.id.ggti);
        shuoming = hasViews.internalFindViewById(R.id.shuoming);
        pic = hasViews.internalFindViewById(R.id.pic);
        btnSave = hasViews.internalFindViewById(R.id.btnSave);
        View view_uppic = hasViews.internalFindViewById(R.id.uppic);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (btnSave!= null) {
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SaddFragment_.this.save();
                }
            });
        }
        if (view_uppic!= null) {
            view_uppic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SaddFragment_.this.uppic();
                }
            });
        }
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SaddFragment_.this.back();
                }
            });
        }
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // A missing Bundle or key leaves gid at 0.
            if (args.containsKey(GID_ARG)) {
                gid = args.getInt(GID_ARG);
            }
        }
    }

    @Override
    void showShangkanResult(final ApiResponse<Common> result, final RetrofitError e) {
        // Posted to the main thread with no delay, since shangkanAsync calls it from a background
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SaddFragment_.super.showShangkanResult(result, e);
            }
        }, 0);
    }

    @Override
    void showSuccess() {
        // The 300 ms delay matches @UiThread(delay = 300) on the parent method.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SaddFragment_.super.showSuccess();
            }
        }, 300);
    }

    @Override
    void shangkanAsync(final String g, final String sm, final String p) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    SaddFragment_.super.shangkanAsync(g, sm, p);
                } catch (Throwable e) {
                    // RetrofitError is caught inside the parent method; anything else thrown
                    // during the request is passed to the default uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SaddFragment_.FragmentBuilder_, SaddFragment>
    {


        @Override
        public SaddFragment build() {
            // The subclass is always built so injection and binding take place.
            SaddFragment_ fragment_ = new SaddFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SaddFragment_.FragmentBuilder_ gid(int gid) {
            args.putInt(GID_ARG, gid);
            return this;
        }

    }

}
