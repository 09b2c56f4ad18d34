/*
 * Subclass of FankuiaddFragment that binds the form views, wires both buttons and sends its
 * annotated methods to the right threads. onCreate registers it with its own notifier,
 * onCreateView keeps the root view for lookups, and onViewCreated fires onViewChanged. That method
 * binds the text field and save button, attaches the click listeners and calls init. fkAsync runs
 * on a background executor, showFanKuaiResult is posted to the main thread, and showSuccess is
 * posted with a 300 ms delay.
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

public final class FankuiaddFragment_ extends FankuiaddFragment implements HasViews, OnViewChangedListener {


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public FankuiaddFragment_() {
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public <T extends View> T internalFindViewById(int id) {
        View _view = contentView_;
        if (_view == null) {
            return null;
        } else {
            return _view.findViewById(id);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the superclass's view if present, and otherwise inflates frag_fankuiadd without
        // attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_fankuiadd, container, false);
        }
        return contentView_;
    }

    public void onViewChanged(HasViews hasViews) {
        shuoming = hasViews.internalFindViewById(R.id.shuoming);
        btnSave = hasViews.internalFindViewById(R.id.btnSave);
        View view;
        // A click on the save button runs save, which reads shuoming, bound just above.
        view = hasViews.internalFindViewById(R.id.btnSave);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    save();
                }

            });
        }
        view = hasViews.internalFindViewById(R.id.btn_top_out);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    back();
                }

            });
        }
        // Called after all bindings and listeners are set, so init sees the bound views.
        init();
    }

    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Nulling btnSave here is what lets showFanKuaiResult detect a destroyed view and skip its
        // toast.
        contentView_ = null;
        shuoming = null;
        btnSave = null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    void showFanKuaiResult(final ApiResponse<Common> response, final RetrofitError e) {
        // Posts with no delay, so a result produced on the background thread by fkAsync is handled
        // on the UI thread before any view or toast work.
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                FankuiaddFragment_.super.showFanKuaiResult(response, e);
            }

        }
        , 0L);
    }

    @Override
    void showSuccess() {
        // The 300 ms delay matches the base method's annotation, so finish runs only after the
        // success toast has been queued.
        UiThreadExecutor.runTask("", new Runnable() {

            public void run() {
                FankuiaddFragment_.super.showSuccess();
            }

        }
        , 300L);
    }

    @Override
    void fkAsync(final String content) {
        // Runs the request off the main thread; the base fkAsync's call to showFanKuaiResult
        // reaches the override above and switches back to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute() {
                try {
                    FankuiaddFragment_.super.fkAsync(content);
                } catch (Throwable e) {
                    // Throwables other than the RetrofitError caught in the base method are passed
                    // to the default uncaught exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FankuiaddFragment>
    {


        /**
         * Returns this subclass, so the bindings and thread routing above are in place on the
         * built fragment.
         */
        @Override
        public FankuiaddFragment build() {
            FankuiaddFragment_ fragment_ = new FankuiaddFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
