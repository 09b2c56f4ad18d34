/*
 * Subclass of DingdanListFragment that provides argument injection, view binding and the thread
 * switches behind its @Background and @UiThread methods. onCreate registers the fragment with its
 * own notifier and copies keyword and cid from the arguments bundle before the base onCreate runs.
 * onViewCreated then triggers onViewChanged, which binds the title and back button and calls init.
 * getCourseAsync is sent to a background executor and showGetCourseResultInUi to the main thread,
 * so the request runs off the UI thread and its result is applied on it. FragmentBuilder_ writes
 * the arguments that injectFragmentArguments_ later reads.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.News;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class DingdanListFragment_ extends DingdanListFragment implements HasViews, OnViewChangedListener {

    /**
     * Bundle keys used by both the builder setters and injectFragmentArguments_; the two sides
     * must use the same strings.
     */
    public static final String KEYWORD_ARG = "keyword";
    public static final String CID_ARG = "cid";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public DingdanListFragment_() {
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are injected in onCreate, before init reads cid and keyword.
        injectFragmentArguments_();
    }

    public <T extends View> T internalFindViewById(int id) {
        View _view = contentView_;
        if (_view == null) {
            return null;
        } else {
            return _view.findViewById(id);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_dingdanlist, container, false);
        }
        return contentView_;
    }

    public void onViewChanged(HasViews hasViews) {
        tvtitle = hasViews.internalFindViewById(R.id.tv_title);
        btntopout = hasViews.internalFindViewById(R.id.btn_top_out);
        View view = hasViews.internalFindViewById(R.id.btn_top_out);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    back();
                }

            });
        }
        // Runs after binding so tvtitle is set before init chooses the title.
        init();
    }

    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current only while init_ registers the listener, then
        // restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        tvtitle = null;
        btntopout = null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // A missing bundle or key leaves the field as it is, so cid stays 0 and keyword stays
        // null; cid 0 matches none of the title cases in init.
        if (args_ != null) {
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(CID_ARG)) {
                cid = args_.getInt(CID_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<News> response, final RetrofitError e) {
        // Posts the base method to the main thread with no delay, so views are touched only there
        // even when the call comes from the background task.
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                DingdanListFragment_.super.showGetCourseResultInUi(response, e);
            }

        }
        , 0L);
    }

    @Override
    void getCourseAsync() {
        // Runs the base request on the executor; the base method's call to showGetCourseResultInUi
        // reaches the override above, which switches back to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute() {
                try {
                    DingdanListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // Any throwable, not only the RetrofitError handled in the base method, is
                    // forwarded to the thread's default uncaught exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, DingdanListFragment>
    {


        @Override
        public DingdanListFragment build() {
            DingdanListFragment_ fragment_ = new DingdanListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter stores into the builder's args bundle and returns the builder for chaining;
         * for example, builder().cid(2).keyword("x").build() gives a fragment whose init shows the
         * title for cid 2.
         */
        public DingdanListFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public DingdanListFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

    }

}
