/*
 * Subclass of NewsListFragment that supplies its wiring. In onCreate it copies the "keyword" and
 * "cid" arguments into fields. Once the view exists, it binds btn_top_out to back() and then calls
 * init(). It also reroutes getCourseAsync to a background executor and showGetCourseResultInUi
 * onto the UI thread. Its builder stores arguments in a Bundle under the same keys that the
 * injection reads back.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Product;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class NewsListFragment_
    extends NewsListFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * The builder writes and injectFragmentArguments_ reads these keys, so the two must stay
     * identical.
     */
    public final static String KEYWORD_ARG = "keyword";
    public final static String CID_ARG = "cid";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the registration in init_ attach to it.
        // Restoring the previous notifier afterwards leaves any outer notifier untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the superclass returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_newslist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once the view is gone, references are dropped and internalFindViewById returns null
        // until a new view is created.
        contentView_ = null;
        btntopout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewChanged runs at this point, so view binding and init() repeat every time the view
        // is recreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static NewsListFragment_ .FragmentBuilder_ builder() {
        return new NewsListFragment_ .FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        btntopout = hasViews.internalFindViewById(R.id.btn_top_out);
        // A layout without btn_top_out is skipped, leaving btntopout null.
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NewsListFragment_ .this.back();
                }
            });
        }
        // Called last, so btntopout and its click listener are already in place when init runs.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // If no arguments were set, the fields keep their defaults: cid is 0 and keyword is null.
        if (args!= null) {
            if (args.containsKey(KEYWORD_ARG)) {
                keyword = args.getString(KEYWORD_ARG);
            }
            if (args.containsKey(CID_ARG)) {
                cid = args.getInt(CID_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Product> resp, final retrofit.RetrofitError r) {
        // Posts to the UI thread with no delay. Calling the super version runs the real body
        // instead of recursing back into this override.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NewsListFragment_.super.showGetCourseResultInUi(resp,r);
            }

        }, 0L);
    }

    @Override
    void getCourseAsync() {
        // Runs the superclass body on a background thread. Any Throwable goes to the default
        // uncaught-exception handler, not to the caller.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    /**
                     * call super, because this method, defined in superclass, has either @Background or @UiThread annotation
                     */
                    NewsListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<NewsListFragment_.FragmentBuilder_, NewsListFragment>
    {


        @Override
        public NewsListFragment build() {
            NewsListFragment_ fragment_ = new NewsListFragment_();
            // The accumulated Bundle becomes the fragment's arguments, which are read back during
            // onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public NewsListFragment_ .FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public NewsListFragment_ .FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

    }

}
