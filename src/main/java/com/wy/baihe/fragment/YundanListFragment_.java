/*
 * Subclass of YundanListFragment that does the view binding, argument injection and thread
 * switching that its parent's annotations ask for. onCreate registers this object as the
 * view-change listener and copies keyword and cid from the arguments; onCreateView inflates
 * frag_yundanlist when the parent supplies no view. onViewCreated then triggers onViewChanged,
 * which looks up the title and back button, wires the back click and finally calls init.
 * getCourseAsync and showGetCourseResultInUi are overridden to run the parent bodies on a
 * background executor and on the main thread. FragmentBuilder_ puts keyword and cid into an
 * arguments Bundle and always returns an instance of this subclass.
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

public final class YundanListFragment_
    extends YundanListFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys; they equal the literals written by FragmentBuilder_ and read by
     * injectFragmentArguments_.
     */
    public final static String KEYWORD_ARG = "keyword";
    public final static String CID_ARG = "cid";
    /**
     * Root view for the current view lifetime: set in onCreateView and cleared in onDestroyView,
     * so internalFindViewById returns null outside that window.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is swapped in only while init_ runs, so the listener
        // registration lands on it; the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected before super.onCreate, so cid and keyword are already set for
        // every later lifecycle step.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static YundanListFragment_.FragmentBuilder_ builder() {
        return new YundanListFragment_.FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent is kept; otherwise the layout is inflated here without
        // attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_yundanlist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and the bound views stops the fragment from holding the destroyed view
        // hierarchy while the instance itself lives on.
        contentView_ = null;
        tvtitle = null;
        btntopout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewChanged fires only once the view exists, so the id lookups inside it can succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvtitle = hasViews.internalFindViewById(R.id.tv_title);
        btntopout = hasViews.internalFindViewById(R.id.btn_top_out);
        // The click listener is attached only when the layout actually contains the back button.
        if (btntopout != null) {
            btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        // init runs last, after tvtitle and btntopout are bound, because it writes the title and
        // sets up the list.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // The containsKey checks keep the field defaults, a null keyword and cid 0, when a key
            // is absent.
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(CID_ARG)) {
                cid = args_.getInt(CID_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<News> json, final RetrofitError e) {
        // Posts the parent body to the main thread with no delay, so UI updates never run on the
        // background thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                YundanListFragment_.super.showGetCourseResultInUi(json, e);
            }

        }
        , 0);
    }

    @Override
    void getCourseAsync() {
        // Runs the parent's network call on the background executor; any throwable, not only a
        // RetrofitError, goes to the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    YundanListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<YundanListFragment_.FragmentBuilder_, YundanListFragment>
    {


        @Override
        public YundanListFragment build() {
            // build always creates this subclass so the wiring above applies, and the builder's
            // Bundle becomes its arguments.
            YundanListFragment_ fragment_ = new YundanListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public YundanListFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString("keyword", keyword);
            return this;
        }

        public YundanListFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt("cid", cid);
            return this;
        }

    }

}
