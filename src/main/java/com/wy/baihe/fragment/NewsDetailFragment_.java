/*
 * Subclass that carries out NewsDetailFragment's annotations. During onCreate, before the base
 * onCreate, the newsId, newsTitle and cid arguments are read into fields. After onViewCreated,
 * onViewChanged binds tvTitle, head_frame and child_frame, wires btn_top_out to back and calls
 * init. getDataAsync and showGetDataInUiThread are overridden so the base versions run on a
 * background executor and on the main thread respectively. FragmentBuilder_ writes arguments into
 * a Bundle under the same keys and builds this subclass.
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

public final class NewsDetailFragment_ extends NewsDetailFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Keys shared by the builder and injectFragmentArguments_; both must use the same strings.
     */
    public static final String NEWS_ID_ARG = "newsId";
    public static final String NEWS_TITLE_ARG = "newsTitle";
    public static final String CID_ARG = "cid";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the static notifier routes init_'s registration to this fragment's own
        // notifier; the old one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null outside the view's lifetime.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Falls back to inflating frag_news_detail if the base class gave no view.
            contentView_ = inflater.inflate(R.layout.frag_news_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // References to the old hierarchy are cleared so that onViewChanged can bind them again
        // when the view is recreated.
        contentView_ = null;
        tvTitle = null;
        head_frame = null;
        child_frame = null;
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvTitle = hasViews.internalFindViewById(R.id.tv_title);
        head_frame = hasViews.internalFindViewById(R.id.head_frame);
        child_frame = hasViews.internalFindViewById(R.id.child_frame);
        // The back button has no field; it is looked up only to attach the click listener, and it
        // is skipped when absent.
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (view_btn_top_out != null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    back();
                }
            });
        }
        // init runs last, so every view field is already set when it starts.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Without a newsId key, the field keeps its initial value of 195.
            if (args_.containsKey(NEWS_ID_ARG)) {
                newsId = args_.getInt(NEWS_ID_ARG);
            }
            if (args_.containsKey(NEWS_TITLE_ARG)) {
                newsTitle = args_.getString(NEWS_TITLE_ARG);
            }
            if (args_.containsKey(CID_ARG)) {
                cid = args_.getInt(CID_ARG);
            }
        }
    }

    @Override
    void showGetDataInUiThread(final ApiResponse<News> response, final RetrofitError e) {
        // The base method runs in a task posted to the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                NewsDetailFragment_.super.showGetDataInUiThread(response, e);
            }
        }, 0L);
    }

    @Override
    void getDataAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    NewsDetailFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    // Anything other than RetrofitError thrown by the fetch goes to the default
                    // uncaught exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, NewsDetailFragment> {

        @Override
        public NewsDetailFragment build() {
            // Building this subclass is what gets arguments and views injected; constructing
            // NewsDetailFragment directly would skip that.
            NewsDetailFragment_ fragment_ = new NewsDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ newsId(int newsId) {
            args.putInt(NEWS_ID_ARG, newsId);
            return this;
        }

        public FragmentBuilder_ newsTitle(String newsTitle) {
            args.putString(NEWS_TITLE_ARG, newsTitle);
            return this;
        }

        public FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }
    }
}
