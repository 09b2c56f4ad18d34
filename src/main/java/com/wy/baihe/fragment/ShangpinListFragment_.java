/*
 * Concrete subclass that supplies the runtime behaviour behind ShangpinListFragment's annotations:
 * it inflates frag_shangpinlist, copies the cid and keyword arguments into fields, binds the back
 * button and moves getCourseAsync and showGetCourseResultInUi onto a background thread and the UI
 * thread. During onCreate it installs its own OnViewChangedNotifier so that the listener
 * registration in init_ lands on this instance. The old notifier is restored afterwards.
 * onViewCreated then fires onViewChanged, which looks up views and only then calls init.
 * FragmentBuilder_ creates instances carrying an arguments bundle.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Xiangmu;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class ShangpinListFragment_ extends ShangpinListFragment implements HasViews, OnViewChangedListener {

    /**
     * Bundle keys; the builder setters and injectFragmentArguments_ must use the same strings.
     */
    public final static String CID_ARG = "cid";
    public final static String KEYWORD_ARG = "keyword";

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in so registerOnViewChangedListener in init_ attaches to this fragment's
        // notifier; the previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view, so lookups return null and
        // callers skip binding.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply its own view; only if it returns null is the layout inflated,
        // with attachToRoot false because the fragment manager attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_shangpinlist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops references into the destroyed hierarchy; a later onCreateView and onViewCreated
        // rebuild them.
        contentView_ = null;
        btntopout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only once the view exists, so lookups and init see a complete
        // hierarchy.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        btntopout = hasViews.internalFindViewById(R.id.btn_top_out);
        // Null when the layout has no such id, in which case no click handler is set.
        if (btntopout != null) {
            btntopout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ShangpinListFragment_.this.back();
                }

            }
            );
        }
        // Called after view lookup, matching @AfterViews; it runs on every view recreation.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Only keys present overwrite the fields; missing ones leave the defaults 0 and null.
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(CID_ARG)) {
                cid = args_.getInt(CID_ARG);
            }
        }
    }

    void showGetCourseResultInUi(final ApiResponse<Xiangmu> ar, final RetrofitError error) {
        // Posts the base implementation to the main thread with no delay.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ShangpinListFragment_.super.showGetCourseResultInUi(ar, error);
            }
        }, 0);
    }

    void getCourseAsync() {
        // Runs the base loader on the executor's thread; any Throwable is passed to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    ShangpinListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_ , ShangpinListFragment> {

        @Override
        public ShangpinListFragment build() {
            // Always instantiates the subclass so this wiring is in effect, with the builder's
            // bundle as arguments.
            ShangpinListFragment_ fragment_ = new ShangpinListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Setters store into the bundle and return the builder for chaining.
         */
        public FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

    }

}
