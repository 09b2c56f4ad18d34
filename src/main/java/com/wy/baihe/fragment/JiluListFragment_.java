/*
 * Extends JiluListFragment to create its preference wrapper, read its arguments, bind its views
 * and run its request and display methods on the right threads. onCreate sets cheliangProvider,
 * registers on the fragment's own notifier and copies keyword and cid from the arguments Bundle,
 * all before super.onCreate. After the view is created, onViewChanged binds the title and back
 * button, wires the back and add clicks, and calls init. getCourseAsync runs the parent's fetch
 * through BackgroundExecutor, and showGetCourseResultInUi posts its result to the main thread.
 * FragmentBuilder_ writes keyword and cid under the same keys that injectFragmentArguments_ reads.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Jilu;
import com.wy.baihe.provider.CheliangProvider_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class JiluListFragment_ extends JiluListFragment implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bundle keys shared by the builder setters and injectFragmentArguments_, so both sides must
     * use the same strings.
     */
    public static final String KEYWORD_ARG = "keyword";
    public static final String CID_ARG = "cid";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier while init_ registers, then restores the previous one
        // after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        // Preference wrapper for the host activity, ready before setconfig can run on an item
        // click.
        cheliangProvider = new CheliangProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are injected before super.onCreate, so keyword and cid are set before init
        // triggers the first request.
        injectFragmentArguments_();
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Falls back to inflating frag_jilulist, without attaching it, when the parent returns
            // no view.
            contentView_ = inflater.inflate(R.layout.frag_jilulist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the old view's widgets; the next onViewChanged binds them again.
        contentView_ = null;
        tvtitle = null;
        btntopout = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvtitle = hasViews.internalFindViewById(R.id.tv_title);
        btntopout = hasViews.internalFindViewById(R.id.btn_top_out);
        // The add button is only looked up to attach its click handler, so it is kept in a local
        // variable.
        View view_tv_add = hasViews.internalFindViewById(R.id.tv_add);
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JiluListFragment_.this.back();
                }
            });
        }
        if (view_tv_add!= null) {
            view_tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JiluListFragment_.this.add();
                }
            });
        }
        // Runs after binding, so the list setup in init sees wired views.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // Keys that are absent leave the defaults, so keyword stays null and cid stays 0.
            if (args.containsKey(KEYWORD_ARG)) {
                keyword = args.getString(KEYWORD_ARG);
            }
            if (args.containsKey(CID_ARG)) {
                cid = args.getInt(CID_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Jilu> result, final RetrofitError e) {
        // The parent's display code runs on the main thread, because getCourseAsync calls this
        // from a worker thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                JiluListFragment_.super.showGetCourseResultInUi(result, e);
            }
        }, 0);
    }

    @Override
    void getCourseAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    // The parent's fetch runs on the executor, and any Throwable goes to the
                    // default uncaught exception handler.
                    JiluListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, JiluListFragment>
    {


        @Override
        public JiluListFragment build() {
            JiluListFragment_ fragment_ = new JiluListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stores the value in the builder's Bundle and returns the builder, so calls can chain
         * before build().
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
