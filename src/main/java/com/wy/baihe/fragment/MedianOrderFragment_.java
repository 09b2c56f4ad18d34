/*
 * Runs MedianOrderFragment in a fixed order. onCreate registers this fragment for view callbacks
 * and copies the three arguments into the superclass fields before super.onCreate. onCreateView
 * keeps the superclass view or inflates the layout, and onViewCreated then fires onViewChanged,
 * which binds the widgets, wires both buttons and calls init last. orderAsync, showOrderResult and
 * showSuccess are overridden to run the superclass bodies on a background executor or the main
 * thread. The builder writes the same bundle keys that injection reads.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Common;
import com.wy.baihe.bean.Xiangmu;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

/**
 * Subclass that injects xm, mendianname and mendianid, binds views and clicks and moves calls onto
 * the right thread for MedianOrderFragment. Create instances through builder().
 */
public final class MedianOrderFragment_ extends MedianOrderFragment implements HasViews, OnViewChangedListener {

    /**
     * These keys are shared by the builder setters and injectFragmentArguments_; if one side
     * changes alone the field keeps its default.
     */
    public final static String XM_ARG = "xm";
    public final static String MENDIANNAME_ARG = "mendianname";
    public final static String MENDIANID_ARG = "mendianid";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The global notifier is swapped only while init_ registers this fragment, so the
        // registration lands in this fragment's notifier; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no view is held.
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated with attachToRoot false, so the view is returned unattached.
            contentView_ = inflater.inflate(R.layout.frag_medianorder, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view and widget references; they stay null until onViewChanged binds a new
        // view.
        contentView_ = null;
        tvmendian = null;
        tvxiangmu = null;
        tvprice = null;
        btnSave = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs inside onCreate, before any view exists, so xm and the store fields are set by the
        // time init reads them.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MedianOrderFragment_.FragmentBuilder_ builder() {
        return new MedianOrderFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are bound here, before init at the end, which writes to the three TextViews.
        tvmendian = hasViews.internalFindViewById(R.id.tv_mendian);
        tvxiangmu = hasViews.internalFindViewById(R.id.tv_xiangmu);
        tvprice = hasViews.internalFindViewById(R.id.tv_price);
        btnSave = hasViews.internalFindViewById(R.id.btnSave);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        // Each listener is attached only if its view exists in the layout.
        if (btnSave!= null) {
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MedianOrderFragment_.this.save();
                }
            });
        }
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MedianOrderFragment_.this.back();
                }
            });
        }
        // init runs last because it dereferences the bound TextViews and xm.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Missing keys or a null bundle leave the defaults: null for xm and mendianname, 0 for
        // mendianid.
        if (args!= null) {
            if (args.containsKey(XM_ARG)) {
                xm = ((Xiangmu) args.getSerializable(XM_ARG));
            }
            if (args.containsKey(MENDIANNAME_ARG)) {
                mendianname = args.getString(MENDIANNAME_ARG);
            }
            if (args.containsKey(MENDIANID_ARG)) {
                mendianid = args.getInt(MENDIANID_ARG);
            }
        }
    }

    @Override
    void showOrderResult(final ApiResponse<Common> result, final RetrofitError e) {
        // Posts the superclass body to the main thread with no delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MedianOrderFragment_.super.showOrderResult(result, e);
            }
        }, 0);
    }

    @Override
    void showSuccess(final int orderId) {
        // Posts showSuccess with a 300 ms delay, matching the delay on the annotation.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MedianOrderFragment_.super.showSuccess(orderId);
            }
        }, 300);
    }

    @Override
    void orderAsync() {
        // Runs the superclass request on the background executor with no delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    MedianOrderFragment_.super.orderAsync();
                } catch (Throwable e) {
                    // RetrofitError is caught inside the superclass body; any other Throwable goes
                    // to the default uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MedianOrderFragment_.FragmentBuilder_, MedianOrderFragment>
    {


        @Override
        public MedianOrderFragment build() {
            // Builds the subclass, not MedianOrderFragment, so the argument injection, binding and
            // threading above apply; the builder's bundle becomes the arguments.
            MedianOrderFragment_ fragment_ = new MedianOrderFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public MedianOrderFragment_.FragmentBuilder_ xm(Xiangmu xm) {
            // xm travels as a Serializable, matching the cast back to Xiangmu during injection.
            args.putSerializable(XM_ARG, xm);
            return this;
        }

        public MedianOrderFragment_.FragmentBuilder_ mendianname(String mendianname) {
            args.putString(MENDIANNAME_ARG, mendianname);
            return this;
        }

        public MedianOrderFragment_.FragmentBuilder_ mendianid(int mendianid) {
            args.putInt(MENDIANID_ARG, mendianid);
            return this;
        }

    }

}
