/*
 * Makes TcOrdersFragment usable. onCreate reads flag from the arguments, and onCreateView uses the
 * parent's view or inflates frag_tcorder. onViewCreated then leads to onViewChanged, which calls
 * init. No widget fields are bound here, because TcOrdersFragment declares none with ViewById;
 * only the content view is tracked. getCourseAsync and showGetCourseResultInUi are overridden so
 * their parent bodies run on a background thread and on the UI thread.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.TcOrders;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

/**
 * Concrete AndroidAnnotations subclass. It injects flag and moves annotated methods onto their
 * threads. Instantiate this class.
 */
public final class TcOrdersFragment_
    extends TcOrdersFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Key used both when the builder writes the flag argument and when it is read back.
     */
    public final static String FLAG_ARG = "flag";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier while init_ runs ties the listener registration to
        // it. The old notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null while no content view exists.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated only when the parent's onCreateView returned null.
            contentView_ = inflater.inflate(R.layout.frag_tcorder, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the content view reference needs clearing, as no widget fields are bound in this
        // class.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Leads to onViewChanged and therefore to init, which starts the first load.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs init once the view exists; no view is looked up here.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Missing arguments or a missing key leave flag at its current value, which is 0 on a new
        // instance.
        if (args!= null) {
            if (args.containsKey(FLAG_ARG)) {
                flag = args.getInt(FLAG_ARG);
            }
        }
    }

    /**
     * A composite of {@link android.app.Fragment} and {@link org.androidannotations.api.builder.FragmentBuilder}
     * for creating {@link TcOrdersFragment} fragment instances
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, TcOrdersFragment>
    {


        @Override
        public TcOrdersFragment build() {
            // Returns the subclass so that flag is injected and the thread overrides apply.
            TcOrdersFragment_ fragment_ = new TcOrdersFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<TcOrders> response, final RetrofitError e) {
        // Posts the parent's result handling to the UI thread with zero delay, because the call
        // arrives from the background thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TcOrdersFragment_.super.showGetCourseResultInUi(response, e);
            }
        }
        , 0L);
    }

    @Override
    void getCourseAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // Calling super avoids re-entering this override; the parent body does the
                    // blocking request on this thread. Throwables other than the RetrofitError the
                    // parent catches go to the default uncaught exception handler.
                    TcOrdersFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
