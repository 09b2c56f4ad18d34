/*
 * Sets up ShangkanFragment at runtime. onCreate registers the instance with its own notifier and
 * copies flag and gid from the arguments; onViewCreated then triggers onViewChanged, which binds
 * the title, wires the back button and calls init. getCourseAsync runs the parent's request on
 * BackgroundExecutor, and showGetCourseResultInUi posts the parent's handler to the main thread.
 * FragmentBuilder_ writes the same keys that injectFragmentArguments_ reads.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Shangkan;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

/**
 * Subclass that injects flag and gid and binds views for ShangkanFragment. Build instances through
 * builder() so the arguments are read.
 */
public final class ShangkanFragment_ extends ShangkanFragment implements HasViews, OnViewChangedListener {

    /**
     * Keys shared by the builder setters and injectFragmentArguments_.
     */
    public static final String FLAG_ARG = "flag";
    public static final String GID_ARG = "gid";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While init_ runs, this instance's notifier is the current one, so the listener
        // registration attaches to it; the previous notifier is restored at the end.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Before the parent's onCreate, so flag and gid are set when it runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Only when the parent returned no view; the fragment manager attaches it, hence
            // false.
            contentView_ = inflater.inflate(R.layout.frag_shangkan, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged on every view creation.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only tvtitle is a view field here; the back button is held in a local inside
        // onViewChanged.
        contentView_ = null;
        tvtitle = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvtitle = hasViews.internalFindViewById(R.id.tv_title);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShangkanFragment_.this.back();
                }
            });
        }
        // init runs last because it writes tvtitle and starts the first load.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // Each key is read only if present; otherwise flag or gid keeps 0.
            if (args.containsKey(FLAG_ARG)) {
                flag = args.getInt(FLAG_ARG);
            }
            if (args.containsKey(GID_ARG)) {
                gid = args.getInt(GID_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Shangkan> result, final RetrofitError e) {
        // No delay; getCourseAsync calls this from a background thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ShangkanFragment_.super.showGetCourseResultInUi(result, e);
            }
        }, 0);
    }

    @Override
    void getCourseAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ShangkanFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // RetrofitError is handled inside the parent method; other Throwables go to
                    // the default uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ShangkanFragment>
    {


        @Override
        public ShangkanFragment build() {
            // Always the subclass, carrying the arguments collected by flag and gid.
            ShangkanFragment_ fragment_ = new ShangkanFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Repeated calls overwrite the stored value.
         */
        public FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public FragmentBuilder_ gid(int gid) {
            args.putInt(GID_ARG, gid);
            return this;
        }

    }

}
