/*
 * Subclass of PeisongaddFragment that performs the view binding, click wiring, argument injection
 * and thread switching its parent declares with annotations. onCreate registers it with its own
 * notifier and injects OId before the parent's onCreate runs. onViewCreated then triggers
 * onViewChanged, which binds the three inputs, attaches back, save and uppic to their buttons, and
 * finally calls init. gaddAsync and getEnqueue run the parent bodies on BackgroundExecutor.
 * showGaddResult, showResultInUi and showSuccess post the parent bodies to the UI thread, the last
 * one after 300 ms.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Common;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class PeisongaddFragment_
    extends PeisongaddFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Key read by injectFragmentArguments_; the builder writes the literal "OId", so both must
     * match.
     */
    public final static String O_ID_ARG = "OId";
    private View contentView_;
    /**
     * Notifier owned by this fragment. It is made current only during onCreate and fired from
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current only while init_ registers the listener. The previous
        // notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // OId is injected before the parent's onCreate runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so every lookup yields
        // null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view wins if non-null. Otherwise frag_peisongadd is inflated without
        // attaching to container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_peisongadd, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the root and the three bound inputs. They are rebound on the next
        // onViewChanged.
        contentView_ = null;
        ettitle = null;
        etcontent = null;
        etfl = null;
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

    public static PeisongaddFragment_.FragmentBuilder_ builder() {
        return new PeisongaddFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ettitle = hasViews.internalFindViewById(R.id.et_title);
        etcontent = hasViews.internalFindViewById(R.id.et_content);
        etfl = hasViews.internalFindViewById(R.id.et_fl);
        // Each button is looked up once. Any that is absent from the layout is simply left without
        // a listener.
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_tv_save = hasViews.internalFindViewById(R.id.tv_save);
        View view_uppic = hasViews.internalFindViewById(R.id.uppic);
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PeisongaddFragment_.this.back();
                }

            }
            );
        }
        if (view_tv_save!= null) {
            view_tv_save.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PeisongaddFragment_.this.save();
                }

            }
            );
        }
        if (view_uppic!= null) {
            view_uppic.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PeisongaddFragment_.this.uppic();
                }

            }
            );
        }
        // init runs after all bindings, so etfl is already set when the option list later reaches
        // showResultInUi.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // Without the key, OId keeps its prior value.
            if (args.containsKey(O_ID_ARG)) {
                OId = args.getInt(O_ID_ARG);
            }
        }
    }

    @Override
    void showGaddResult(final ApiResponse<Common> result, final RetrofitError e) {
        // Zero delay: the parent handler runs on the main thread as soon as it is dequeued.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PeisongaddFragment_.super.showGaddResult(result, e);
            }

        }
        , 0);
    }

    @Override
    void showResultInUi(final String result) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PeisongaddFragment_.super.showResultInUi(result);
            }

        }
        , 0);
    }

    @Override
    void showSuccess() {
        // The 300 ms here is the delay from the parent's @UiThread annotation, so finish runs that
        // long after the call.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PeisongaddFragment_.super.showSuccess();
            }

        }
        , 300);
    }

    @Override
    void gaddAsync(final int fl, final String title, final String content) {
        // The parent's network call runs off the UI thread. Any Throwable goes to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PeisongaddFragment_.super.gaddAsync(fl, title, content);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void getEnqueue() {
        // The background task only builds and enqueues the OkHttp request. The response itself
        // arrives later on OkHttp's own thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PeisongaddFragment_.super.getEnqueue();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<PeisongaddFragment_.FragmentBuilder_, PeisongaddFragment>
    {


        @Override
        public PeisongaddFragment build() {
            PeisongaddFragment_ fragment_ = new PeisongaddFragment_();
            // Hands the builder's bundle, filled by OId(int), to the new fragment.
            fragment_.setArguments(args);
            return fragment_;
        }

        public PeisongaddFragment_.FragmentBuilder_ OId(int OId) {
            args.putInt("OId", OId);
            return this;
        }

    }

}
