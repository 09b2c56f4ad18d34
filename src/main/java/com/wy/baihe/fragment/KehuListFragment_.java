/*
 * Carries out KehuListFragment's annotations: it injects the cid and keyword arguments, inflates
 * frag_kehulist, finds the title and back button, wires the click and then calls init. The
 * lifecycle ties these together: onCreate registers this object with its own view-change notifier
 * and reads the arguments, onViewCreated fires that notifier, and onViewChanged binds the views
 * and runs init. getCourseAsync and showGetCourseResultInUi are overridden to move onto a
 * background executor and onto the UI thread before calling the base bodies. FragmentBuilder_
 * packs the arguments into a Bundle for a new instance.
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

public final class KehuListFragment_
    extends KehuListFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys used by the builder; they must stay equal to the literals read in
     * injectFragmentArguments_.
     */
    public final static String CID_ARG = "cid";
    public final static String KEYWORD_ARG = "keyword";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in init_ land on this instance's notifier; restoring the
        // previous one afterwards keeps the swap local to this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Yields null before onCreateView and after onDestroyView, so lookups outside that window
        // find no views.
        return (contentView_ == null?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The layout is inflated here only if the base class produced no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_kehulist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view references are dropped with the destroyed view and found again in onViewChanged
        // when a new view is created.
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
        // Fires onViewChanged once the view exists, which binds the fields and then calls init.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static KehuListFragment_.FragmentBuilder_ builder() {
        return new KehuListFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        tvtitle = hasViews.internalFindViewById(R.id.tv_title);
        btntopout = hasViews.internalFindViewById(R.id.btn_top_out);
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            });
        }
        // init runs after the fields are set because it writes to tvtitle.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // A missing key leaves its field at the default, so cid stays 0 and keyword stays null.
        if (args_!= null) {
            if (args_.containsKey("keyword")) {
                keyword = args_.getString("keyword");
            }
            if (args_.containsKey("cid")) {
                cid = args_.getInt("cid");
            }
        }
    }

    void showGetCourseResultInUi(final ApiResponse<News> result, final RetrofitError e) {
        // Posts the base method to the UI thread with no delay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                KehuListFragment_.super.showGetCourseResultInUi(result, e);
            }

        }, 0L);
    }

    void getCourseAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    KehuListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // Anything thrown by the background body, not only a RetrofitError, is handed
                    // to the default uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<KehuListFragment_.FragmentBuilder_ , KehuListFragment>
    {


        @Override
        public KehuListFragment build() {
            KehuListFragment_ fragment_ = new KehuListFragment_();
            // args holds whatever cid and keyword calls stored; for example
            // builder().cid(2).build() yields a fragment whose cid becomes 2 during onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public KehuListFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public KehuListFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

    }

}
