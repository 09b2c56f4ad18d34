/*
 * Extends MdOrdersFragment with argument injection, view callbacks and thread switching. onCreate
 * registers for view callbacks and copies flag and rush from the arguments before the parent's
 * onCreate runs. onViewCreated then fires onViewChanged, which calls init() to attach the adapter
 * and start the first load. getCourseAsync runs the parent's fetch off the main thread, and
 * showGetCourseResultInUi runs the parent's result handler on it. The builder stores flag and rush
 * under FLAG_ARG and RUSH_ARG, the same keys the injection reads.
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
 * Subclass that injects the flag and rush arguments and moves calls between threads for
 * MdOrdersFragment. Build instances through builder() so they are read.
 */
public final class MdOrdersFragment_ extends MdOrdersFragment implements HasViews, OnViewChangedListener {

    private View contentView_;
    /**
     * Receives this fragment's registration during onCreate and fires onViewChanged from
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * These keys are shared by the builder setters and injectFragmentArguments_. Renaming one side
     * alone silently drops the argument.
     */
    public static final String FLAG_ARG = "flag";
    public static final String RUSH_ARG = "rush";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registration done in init_ goes to it. The
        // previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so flag and rush already hold their argument values when the
        // parent's onCreate runs.
        injectFragmentArguments_();
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_mdorders, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated, so init() runs only once the parent's view setup has
        // finished.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the root is cleared here. init() builds a new adapter over the same, cleared order
        // list on the next view.
        contentView_ = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // No view of its own is bound: the list comes from RefreshListViewFragment.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // A missing key keeps flag at 0 and rush false.
        if (args!= null) {
            if (args.containsKey(FLAG_ARG)) {
                flag = args.getInt(FLAG_ARG);
            }
            if (args.containsKey(RUSH_ARG)) {
                rush = args.getBoolean(RUSH_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Orders> response, final RetrofitError error) {
        // The parent's handler passes the response or error to showGetDataResult on the main
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MdOrdersFragment_.super.showGetCourseResultInUi(response, error);
            }
        }, 0);
    }

    @Override
    void getCourseAsync() {
        // The parent's fetch reads page, flag and rush and picks the rush or single-product
        // request. It runs here on a background thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    MdOrdersFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MdOrdersFragment>
    {


        @Override
        public MdOrdersFragment build() {
            MdOrdersFragment_ fragment_ = new MdOrdersFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Omitting this call leaves flag at 0, because injection only assigns it when the key is
         * present.
         */
        public FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public FragmentBuilder_ rush(boolean rush) {
            args.putBoolean(RUSH_ARG, rush);
            return this;
        }

    }

}
