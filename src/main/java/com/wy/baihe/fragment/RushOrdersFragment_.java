/*
 * Wraps RushOrdersFragment so that the flag and keyword arguments are copied into fields during
 * onCreate, init() runs once the view exists, and the fetch and result methods change threads. The
 * builder writes both values into a Bundle under FLAG_ARG and KEYWORD_ARG, and
 * injectFragmentArguments_ reads them back under the same keys before the parent's onCreate runs.
 * getCourseAsync runs the parent fetch on a background thread. showGetCourseResultInUi posts the
 * parent result handler to the main thread.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Orders;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

/**
 * Adds argument injection and thread hand-offs on top of RushOrdersFragment. Create instances
 * through builder() so the keys match.
 */
public final class RushOrdersFragment_ extends RushOrdersFragment implements HasViews, OnViewChangedListener {

    /**
     * Both the builder setters and injectFragmentArguments_ use these keys, so changing a key on
     * one side only makes that value silently vanish.
     */
    public static final String FLAG_ARG = "flag";
    public static final String KEYWORD_ARG = "keyword";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are set before the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Gives null before onCreateView and after onDestroyView.
     */
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null ? null : contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view wins; frag_rushorder is inflated only when the parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_rushorder, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Only the root is cleared, because this subclass binds no view fields of its own.
        super.onDestroyView();
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The base has already found the list; this only calls init().
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RushOrdersFragment_.FragmentBuilder_ builder() {
        return new RushOrdersFragment_.FragmentBuilder_();
    }

    /**
     * No lookups happen here; the only job is calling init() once the view exists.
     */
    public void onViewChanged(HasViews hasViews) {
        init();
    }

    private void injectFragmentArguments_() {
        // A missing Bundle or key leaves the declared default, e.g. flag stays 0.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(FLAG_ARG)) {
                this.flag = args.getInt(FLAG_ARG);
            }
            if (args.containsKey(KEYWORD_ARG)) {
                this.keyword = args.getString(KEYWORD_ARG);
            }
        }
    }

    void showGetCourseResultInUi(final ApiResponse<Orders> response, final RetrofitError error) {
        // Posted with zero delay; the caller returns before the parent handler runs on the main
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                RushOrdersFragment_.super.showGetCourseResultInUi(response, error);
            }
        }, 0L);
    }

    void getCourseAsync() {
        // Runs the parent fetch on a worker thread. A throwable goes to the default uncaught
        // handler on that thread instead of back to the caller.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    RushOrdersFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<RushOrdersFragment_.FragmentBuilder_, RushOrdersFragment> {


        @Override
        public RushOrdersFragment build() {
            // Always builds the subclass so injection happens.
            RushOrdersFragment_ fragment_ = new RushOrdersFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }


        /**
         * Each setter returns this for chaining. Calling the same setter twice overwrites the
         * earlier value, because the Bundle holds one value per key.
         */
        public RushOrdersFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public RushOrdersFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

    }

}
