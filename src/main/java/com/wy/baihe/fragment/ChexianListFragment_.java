/*
 * Builds and runs the ChexianListFragment screen. A builder packs a keyword and a cid into the
 * argument bundle, and onCreate copies them back into fields. Once the view exists, the title and
 * back button are looked up, the back button is wired to back(), and init() runs. The course
 * request is pushed to a background thread and its result is handed back to the main thread, each
 * by delegating to the ChexianListFragment version of that method.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Chexian;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class ChexianListFragment_
    extends ChexianListFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys for the two arguments; they hold the same strings that injectFragmentArguments_
     * and the builder use literally.
     */
    public final static String KEYWORD_ARG = "keyword";
    public final static String CID_ARG = "cid";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the current one and returns the old one,
        // so the registration inside init_ lands on onViewChangedNotifier_; the old one is put
        // back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so keyword and cid are already set when the parent's
        // onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, which is why onViewChanged checks the
        // back button for null.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Falls back to the layout when the parent supplies no view; attachToRoot is false
            // because the fragment manager adds the view to the container itself.
            contentView_ = inflater.inflate(R.layout.frag_chexianlist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references lets the destroyed view tree be released while the fragment
        // object itself stays alive.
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
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ChexianListFragment_.FragmentBuilder_ builder() {
        return new ChexianListFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvtitle = hasViews.internalFindViewById(R.id.tv_title);
        btntopout = hasViews.internalFindViewById(R.id.btn_top_out);
        {
            View view = hasViews.internalFindViewById(R.id.btn_top_out);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChexianListFragment_.this.back();
                    }

                }
                );
            }
        }
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // With no arguments or a missing key the field keeps its value; e.g.
        // builder().cid(3).build() sets cid to 3 and leaves keyword unchanged.
        if (args!= null) {
            if (args.containsKey("keyword")) {
                keyword = args.getString("keyword");
            }
            if (args.containsKey("cid")) {
                cid = args.getInt("cid");
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Chexian> response, final RetrofitError e) {
        // Posts the parent implementation to the main thread with no delay, so a result produced
        // on the background thread can touch views.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ChexianListFragment_.super.showGetCourseResultInUi(response, e);
            }

        }
        , 0);
    }

    @Override
    void getCourseAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChexianListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // A failure in the request goes to the process-wide default uncaught-exception
                    // handler instead of staying inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ChexianListFragment_.FragmentBuilder_, ChexianListFragment>
    {


        @Override
        public ChexianListFragment build() {
            ChexianListFragment_ fragment_ = new ChexianListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ChexianListFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString("keyword", keyword);
            return this;
        }

        public ChexianListFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt("cid", cid);
            return this;
        }

    }

}
