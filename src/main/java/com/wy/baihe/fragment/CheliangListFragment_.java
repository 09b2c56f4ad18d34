/*
 * Concrete subclass of CheliangListFragment that adds the wiring. During onCreate it creates the
 * preferences helper, registers for view notifications and copies the keyword and cid arguments
 * into fields. After the view is created it binds the title and buttons, attaches the back and add
 * click handlers and calls init. The two data methods are overridden so that getCourseAsync runs
 * its parent body on a background executor and showGetCourseResultInUi posts its parent body to
 * the UI thread. The builder stores keyword and cid in the argument Bundle under the same keys
 * that injection reads.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Cheliang;
import com.wy.baihe.provider.CheliangProvider_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class CheliangListFragment_
        extends CheliangListFragment
        implements HasViews, OnViewChangedListener {

    /**
     * The argument keys are shared by the builder and injectFragmentArguments_, so a change must
     * be made in both.
     */
    public static final String KEYWORD_ARG = "keyword";
    public static final String CID_ARG = "cid";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to this fragment's own notifier while it is temporarily installed as
        // the current one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is kept when it supplies one; the layout is inflated only as a
        // fallback.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_chelianglist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Only the bound widgets are cleared here; the list view belongs to the parent class.
        tvtitle = null;
        btntopout = null;
    }

    private void init_(Bundle savedInstanceState) {
        // The preferences helper needs an attached activity, which onCreate provides.
        cheliangProvider = new CheliangProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are injected in onCreate, so keyword and cid are set before init starts the
        // first load.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged after BaseFragment's onViewCreated has run.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CheliangListFragment_.FragmentBuilder_ builder() {
        return new CheliangListFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvtitle = hasViews.internalFindViewById(R.id.tv_title);
        btntopout = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_tv_add = hasViews.internalFindViewById(R.id.tv_add);
        if (btntopout != null) {
            btntopout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheliangListFragment_.this.back();
                }
            });
        }
        if (view_tv_add != null) {
            view_tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheliangListFragment_.this.add();
                }
            });
        }
        // Runs after all lookups so init sees the bound views.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Missing keys leave the defaults: keyword null and cid 0.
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
    void showGetCourseResultInUi(final ApiResponse<Cheliang> res, final RetrofitError error) {
        // Posted with no delay and an empty id, so the parent's showGetCourseResultInUi runs on
        // the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CheliangListFragment_.super.showGetCourseResultInUi(res, error);
            }
        }, 0L);
    }

    @Override
    void getCourseAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // The parent body runs on a worker thread; its API call must not block the UI.
                    CheliangListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // Any throwable the parent does not catch is passed to the default
                    // uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<CheliangListFragment_.FragmentBuilder_, CheliangListFragment> {

        public CheliangListFragment_.FragmentBuilder_ keyword(String keyword) {
            // Each setter returns the builder, so calls can be chained before build.
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public CheliangListFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

        @Override
        public CheliangListFragment build() {
            CheliangListFragment_ fragment_ = new CheliangListFragment_();
            // The builder's Bundle becomes the arguments that injectFragmentArguments_ reads in
            // onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
