/*
 * Subclass that carries out MendianListFragment's annotations: it reads fragment arguments, binds
 * views, hooks up the back button and moves the @Background and @UiThread methods onto their
 * threads. onCreate reads the arguments and registers for view notifications before the base
 * onCreate runs. onViewCreated then fires onViewChanged, which binds the four views and only then
 * calls init, so init always sees bound views. FragmentBuilder_ stores arguments in a Bundle under
 * the same *_ARG keys that injectFragmentArguments_ reads back, and it builds this subclass, so
 * instances must come from builder() for any of this wiring to happen.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Mendian;
import com.wy.baihe.provider.CityProvider_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class MendianListFragment_ extends MendianListFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Bundle keys shared by FragmentBuilder_ and injectFragmentArguments_; both sides must use the
     * same strings.
     */
    public static final String CID_ARG = "cid";
    public static final String FLAG_ARG = "flag";
    public static final String KEYWORD_ARG = "keyword";
    public static final String UID_ARG = "uid";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this fragment's own during init_, so
        // registerOnViewChangedListener lands on onViewChangedNotifier_; the previous one is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups at those times find
        // nothing.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);

        if (contentView_ == null) {
            // The layout is inflated here only if the base class supplied no view.
            contentView_ = inflater.inflate(R.layout.frag_mendianlist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // References to the destroyed view hierarchy are dropped; onViewChanged binds them again
        // for the next view.
        contentView_ = null;
        tvtitle = null;
        etsearch = null;
        btntopout = null;
        p_head = null;
    }

    private void init_(Bundle savedInstanceState) {
        // cityProvider is created from the activity here, before the base onCreate runs.
        cityProvider = new CityProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvtitle = hasViews.internalFindViewById(R.id.tv_title);
        etsearch = hasViews.internalFindViewById(R.id.et_search);
        btntopout = hasViews.internalFindViewById(R.id.btn_top_out);
        p_head = hasViews.internalFindViewById(R.id.p_head);
        // A layout without this button leaves back unwired rather than failing.
        if (btntopout != null) {
            btntopout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    back();
                }
            });
        }
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Only keys that are present overwrite a field, so a missing argument keeps the field's
        // default of 0 or null.
        if (args_ != null) {
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(CID_ARG)) {
                cid = args_.getInt(CID_ARG);
            }
            if (args_.containsKey(FLAG_ARG)) {
                flag = args_.getInt(FLAG_ARG);
            }
            if (args_.containsKey(UID_ARG)) {
                uid = args_.getInt(UID_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Mendian> response, final RetrofitError error) {
        // Posts the base method to the main thread, so a result from the background fetch is
        // handled there.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MendianListFragment_.super.showGetCourseResultInUi(response, error);
            }
        }, 0L);
    }

    @Override
    void getCourseAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // Errors other than RetrofitError escape the base method and are handed to the
                    // default uncaught exception handler.
                    MendianListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MendianListFragment> {

        @Override
        public MendianListFragment build() {
            MendianListFragment_ fragment_ = new MendianListFragment_();
            // args holds whatever the setters were given; arguments that were never set are simply
            // absent from the Bundle.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

        public FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public FragmentBuilder_ uid(int uid) {
            args.putInt(UID_ARG, uid);
            return this;
        }
    }
}
