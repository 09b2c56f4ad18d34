/*
 * Subclass of TaocanListFragment that carries out its annotations and injects its arguments. In
 * onCreate it registers as a view-change listener and copies mendainId, mendianName, keyword and
 * cid from the argument Bundle into the fields before the parent's onCreate. onViewCreated fires
 * onViewChanged, which finds the title and back button, attaches the back handler and calls init.
 * getCourseAsync is overridden to run the parent's version on BackgroundExecutor.
 * showGetCourseResultInUi is overridden to post the parent's version to the main thread.
 * FragmentBuilder_ writes the same keys that the injection reads.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Taocan;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class TaocanListFragment_
    extends TaocanListFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by the builder setters and injectFragmentArguments_; they must stay
     * identical on both sides.
     */
    public final static String MENDAIN_ID_ARG = "mendainId";
    public final static String MENDIAN_NAME_ARG = "mendianName";
    public final static String KEYWORD_ARG = "keyword";
    public final static String CID_ARG = "cid";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static TaocanListFragment_.FragmentBuilder_ builder() {
        return new TaocanListFragment_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so init_ registers here; the previous notifier is
        // restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the argument fields are filled before any parent code in
        // onCreate, and long before init passes them to the adapter and API.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_taocanlist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View references are dropped so the destroyed view is not retained; the next
        // onViewChanged assigns them again.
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

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null outside the onCreateView to onDestroyView window.
        return ((contentView_ == null) ? null :contentView_.findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvtitle = hasViews.internalFindViewById(R.id.tv_title);
        btntopout = hasViews.internalFindViewById(R.id.btn_top_out);
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TaocanListFragment_.this.back();
                }

            }
            );
        }
        // Called after the back button is wired, and again each time the view is recreated, which
        // the parent's isRegistered check allows for.
        init();
    }

    /**
     * Only keys that are present overwrite fields, so missing ones keep their defaults: 0 for ids
     * and null for strings. Example: builder().mendainId(5).build() gives mendainId 5 while
     * keyword stays null. A null Bundle leaves everything at defaults.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(MENDAIN_ID_ARG)) {
                mendainId = args_.getInt(MENDAIN_ID_ARG);
            }
            if (args_.containsKey(MENDIAN_NAME_ARG)) {
                mendianName = args_.getString(MENDIAN_NAME_ARG);
            }
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(CID_ARG)) {
                cid = args_.getInt(CID_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Taocan> res, final RetrofitError e) {
        // Posts the parent's handling to the main thread with no delay, because getCourseAsync
        // delivers from a worker.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TaocanListFragment_.super.showGetCourseResultInUi(res, e);
            }

        }
        , 0);
    }

    @Override
    void getCourseAsync() {
        // Empty id and serial and zero delay mean concurrent page loads are not serialized against
        // each other.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TaocanListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // Anything other than RetrofitError goes to the default uncaught-exception
                    // handler, and no result reaches the list.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Each setter writes its value under the shared key and returns the builder for chaining;
     * build attaches the collected Bundle to a new TaocanListFragment_.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<TaocanListFragment_.FragmentBuilder_, TaocanListFragment>
    {


        @Override
        public TaocanListFragment build() {
            TaocanListFragment_ fragment_ = new TaocanListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public TaocanListFragment_.FragmentBuilder_ mendainId(int mendainId) {
            args.putInt(MENDAIN_ID_ARG, mendainId);
            return this;
        }

        public TaocanListFragment_.FragmentBuilder_ mendianName(String mendianName) {
            args.putString(MENDIAN_NAME_ARG, mendianName);
            return this;
        }

        public TaocanListFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public TaocanListFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

    }

}
