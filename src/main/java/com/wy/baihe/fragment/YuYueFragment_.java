/*
 * Subclass of YuYueFragment that wires it into the AndroidAnnotations view runtime. It inflates
 * frag_yuyue when the base class returns no view, then binds the five form fields and the back and
 * save buttons, and calls init(). postYuyue and getEnqueue run the base logic on
 * BackgroundExecutor, while showResult and showResultInUi are posted to the main thread.
 * contentView_, set in onCreateView and cleared in onDestroyView, is the only source for view
 * lookups.
 */
package com.wy.baihe.fragment;

import android.view.View;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Common;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;

public final class YuYueFragment_
    extends YuYueFragment
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // Swapping the notifier around init_ and super.onCreate makes the registration in init_
        // attach to this instance's notifier. The previous notifier is restored right after.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists, which leaves the form fields null and the buttons
        // unwired.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        // The base view wins; frag_yuyue is inflated without attaching, since the fragment manager
        // adds it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_yuyue, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The form fields are nulled after the base teardown. showResultInUi relies on this,
        // because it returns early when etfl is null.
        contentView_ = null;
        etname = null;
        etfl = null;
        etph = null;
        etaddress = null;
        tvtime = null;
    }

    private void init_(android.os.Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged now that contentView_ can be searched.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static YuYueFragment_.FragmentBuilder_ builder() {
        return new YuYueFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // The EditText and Spinner fields are filled from their ids; a missing id leaves that
        // field null.
        etname = hasViews.internalFindViewById(R.id.tv_name);
        etfl = hasViews.internalFindViewById(R.id.et_fl);
        etph = hasViews.internalFindViewById(R.id.tv_ph);
        etaddress = hasViews.internalFindViewById(R.id.tv_address);
        tvtime = hasViews.internalFindViewById(R.id.tv_time);
        {
            View view = hasViews.internalFindViewById(R.id.btn_top_out);
            // The save button is only needed for its listener, so it is not stored.
            View saveView = hasViews.internalFindViewById(R.id.btn_save);
            // Listeners are attached only to views that exist in the layout.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        YuYueFragment_.this.back();
                    }
                });
            }
            if (saveView!= null) {
                saveView.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        YuYueFragment_.this.updateProfile();
                    }
                });
            }
        }
        // Runs after binding, so init, and later updateProfile, can read the fields.
        init();
    }

    @Override
    void showResult(final ApiResponse<Common> com, final retrofit.RetrofitError e) {
        // Posts the base showResult to the main thread with no delay. The arguments are captured
        // as final.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                YuYueFragment_.super.showResult(com, e);
            }
        }, 0);
    }

    @Override
    void showResultInUi(final String result) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                YuYueFragment_.super.showResultInUi(result);
            }
        }, 0);
    }

    @Override
    void postYuyue(final String name, final String address, final String ph, final String time, final int fid) {
        // Moves the base submit call onto a background thread, so the blocking Retrofit request
        // never runs on the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    YuYueFragment_.super.postYuyue(name, address, ph, time, fid);
                } catch (Throwable e) {
                    // A throwable from the base call goes to the thread's default
                    // uncaught-exception handler rather than being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void getEnqueue() {
        // getEnqueue itself only enqueues the OkHttp call. Here, building the client and request
        // also happens off the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    YuYueFragment_.super.getEnqueue();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Produces configured fragments; it has no argument setters, so args stays as FragmentBuilder
     * provides it.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<YuYueFragment_.FragmentBuilder_, YuYueFragment>
    {


        @Override
        public YuYueFragment build() {
            // Returns the wired subclass typed as the base fragment.
            YuYueFragment_ fragment_ = new YuYueFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
