/*
 * Prepares ScoreListFragment at runtime: onCreate registers the instance as a view listener, and
 * onViewCreated triggers onViewChanged, which binds the title and back button and then calls init
 * to add the score header, set the adapter and start the first load. getCourseAsync is moved onto
 * BackgroundExecutor, and its result comes back through showGetCourseResultInUi on the main
 * thread. The builder adds no argument keys, and none are read.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Integral;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

/**
 * Subclass that binds the title and back button of ScoreListFragment and moves its calls between
 * threads. It takes no arguments.
 */
public final class ScoreListFragment_ extends ScoreListFragment implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registration done in init_ goes to it. The
        // previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Called before the parent's onCreate, while this instance's notifier is the current one.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        // Registration goes to onViewChangedNotifier_, which later calls onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Used only when the parent returned no view; attachToRoot is false because the
            // fragment manager attaches it.
            contentView_ = inflater.inflate(R.layout.frag_scorelist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, so binding and init() repeat each time the view is recreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null outside the view lifetime, so the callers below check each result.
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the parent's onDestroyView so the old hierarchy is not kept; onViewChanged
        // binds them again.
        contentView_ = null;
        tvtitle = null;
        btntopout = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Either lookup can return null; init() writes tvtitle without a check, so the layout
        // needs tv_title.
        tvtitle = hasViews.internalFindViewById(R.id.tv_title);
        btntopout = hasViews.internalFindViewById(R.id.btn_top_out);
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ScoreListFragment_.this.back();
                }
            });
        }
        // init() adds the header, sets the adapter and starts loading.
        init();
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Integral> result, final RetrofitError e) {
        // Posted to the main thread with no delay, because getCourseAsync calls this from a
        // background thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ScoreListFragment_.super.showGetCourseResultInUi(result, e);
            }
        }, 0);
    }

    @Override
    void getCourseAsync() {
        // The parent's request runs on a background thread; RetrofitError is handled inside it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ScoreListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // Any other Throwable goes to the default uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ScoreListFragment>
    {


        @Override
        public ScoreListFragment build() {
            // Always creates the subclass so the binding above happens.
            ScoreListFragment_ fragment_ = new ScoreListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
