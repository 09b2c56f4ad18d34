/*
 * Extends KaquanListFragment to read its arguments, bind its views and move its request and
 * display methods onto the right threads. During onCreate it registers on its own notifier and
 * copies keyword, cid and flag from the arguments Bundle before super.onCreate runs. When the view
 * is created, onViewChanged binds the title and back button, wires the back click and calls init.
 * getCourseAsync runs the parent's fetch through BackgroundExecutor, and showGetCourseResultInUi
 * posts the result to the main thread. FragmentBuilder_ writes keyword, cid and flag under the
 * keys that injectFragmentArguments_ reads.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Youhuiquan;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class KaquanListFragment_ extends KaquanListFragment implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keys used both by the builder setters and by injectFragmentArguments_; the two must match
     * for arguments to arrive.
     */
    public static final String KEYWORD_ARG = "keyword";
    public static final String CID_ARG = "cid";
    public static final String FLAG_ARG = "flag";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current while init_ registers on it, then restores the
        // previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reads the arguments before super.onCreate, so flag is already set when the adapter later
        // builds row holders.
        injectFragmentArguments_();
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflates frag_kaquanlist, without attaching it, only when the parent supplies no
            // view.
            contentView_ = inflater.inflate(R.layout.frag_kaquanlist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once contentView_ exists, so the lookups there can succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears view references when the view is torn down; onViewChanged sets them again for the
        // next view.
        contentView_ = null;
        tvtitle = null;
        btntopout = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvtitle = hasViews.internalFindViewById(R.id.tv_title);
        btntopout = hasViews.internalFindViewById(R.id.btn_top_out);
        // Wired only if the layout contains btn_top_out.
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    KaquanListFragment_.this.back();
                }
            });
        }
        // init runs after the widgets are bound, so the list setup sees them.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // Each key is read only if present, so missing ones leave keyword null and cid and
            // flag 0.
            if (args.containsKey(KEYWORD_ARG)) {
                keyword = args.getString(KEYWORD_ARG);
            }
            if (args.containsKey(CID_ARG)) {
                cid = args.getInt(CID_ARG);
            }
            if (args.containsKey(FLAG_ARG)) {
                flag = args.getInt(FLAG_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Youhuiquan> result, final RetrofitError e) {
        // Runs the parent's display code on the main thread with no delay, since the fetch calls
        // this from a worker.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                KaquanListFragment_.super.showGetCourseResultInUi(result, e);
            }
        }, 0);
    }

    @Override
    void getCourseAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    // Runs the parent's fetch off the main thread; any Throwable is passed to the
                    // default uncaught exception handler.
                    KaquanListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, KaquanListFragment>
    {


        @Override
        public KaquanListFragment build() {
            KaquanListFragment_ fragment_ = new KaquanListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

        /**
         * Puts flag into the shared Bundle and returns the builder for chaining.
         */
        public FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

    }

}
