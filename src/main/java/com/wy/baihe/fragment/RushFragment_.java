/*
 * Subclass of RushFragment that supplies the wiring its annotations ask for. It creates the
 * CityProvider_ preference object and copies the five Bundle arguments into fields. It hooks click
 * listeners onto btn_top_out and tv_cate, runs getCourseAsync on BackgroundExecutor and runs
 * showGetCourseResultInUi on the UI thread. Views are looked up in contentView_, which exists only
 * between onCreateView and onDestroyView. builder() returns a FragmentBuilder_ that stores
 * arguments under the same keys that injectFragmentArguments_ reads back.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Rush;
import com.wy.baihe.provider.CityProvider_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class RushFragment_
        extends RushFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Bundle keys shared by FragmentBuilder_, which writes them, and injectFragmentArguments_,
     * which reads them; changing one side alone leaves that argument at its default.
     */
    public static final String KEYWORD_ARG = "keyword";
    public static final String SID_ARG = "sid";
    public static final String CID_ARG = "cid";
    public static final String FLAG_ARG = "flag";
    public static final String UID_ARG = "uid";

    /**
     * Per-instance notifier: listeners registered during onCreate land here and are told about the
     * views in onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ so registerOnViewChangedListener attaches
        // this fragment to its own notifier; the previous one is put back once super.onCreate
        // returns.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, which is why onViewChanged
        // checks each view for null.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating frag_rush only when the superclass supplied no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_rush, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference after the view is destroyed stops lookups from reaching a
        // detached hierarchy.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Built from the Activity, so init_ has to run while the fragment is attached, as it does
        // in onCreate.
        cityProvider = new com.wy.baihe.provider.CityProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are copied before super.onCreate, so fields such as cid already hold their
        // values when the superclass's onCreate runs.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the layout exists, which binds the clicks and then calls init.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_tv_cate = hasViews.internalFindViewById(R.id.tv_cate);

        if (view_btn_top_out != null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    back();
                }
            });
        }
        if (view_tv_cate != null) {
            view_tv_cate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cate(view);
                }
            });
        }
        // init runs only after the listeners are attached, as @AfterViews requires.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Missing arguments or keys leave fields at their Java defaults: null for keyword and 0
        // for the ints.
        if (args != null) {
            if (args.containsKey(KEYWORD_ARG)) {
                keyword = args.getString(KEYWORD_ARG);
            }
            if (args.containsKey(SID_ARG)) {
                sid = args.getInt(SID_ARG);
            }
            if (args.containsKey(CID_ARG)) {
                cid = args.getInt(CID_ARG);
            }
            if (args.containsKey(FLAG_ARG)) {
                flag = args.getInt(FLAG_ARG);
            }
            if (args.containsKey(UID_ARG)) {
                uid = args.getInt(UID_ARG);
            }
        }
    }

    /**
     * A composite of {@link android.app.Fragment} and {@link org.androidannotations.api.builder.FragmentBuilder}
     * for creating {@link RushFragment} fragment instances
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, RushFragment> {

        @Override
        public RushFragment build() {
            RushFragment_ fragment_ = new RushFragment_();
            // Each build gives the new fragment the builder's args Bundle; for example,
            // builder().cid(3).build() yields a fragment whose cid becomes 3 in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public FragmentBuilder_ sid(int sid) {
            args.putInt(SID_ARG, sid);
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

    @Override
    void showGetCourseResultInUi(final ApiResponse<Rush> ar, final RetrofitError e) {
        // Posts the base-class call to the UI thread with no delay, so a background caller can
        // hand over its result directly.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RushFragment_.super.showGetCourseResultInUi(ar, e);
            }
        }, 0L);
    }

    @Override
    void getCourseAsync() {
        // The base method body runs on a BackgroundExecutor thread, and any Throwable is passed to
        // the default uncaught exception handler instead of vanishing inside the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    RushFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
