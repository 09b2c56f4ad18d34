/*
 * Carries out KehuaddFragment's annotations: it inflates frag_kehuadd, finds the two text fields,
 * attaches click listeners that call back, save, uppic and upmap, and then runs init. During
 * onCreate it registers with its own view-change notifier, and onViewCreated triggers
 * onViewChanged, so all binding happens after the view exists. gaddAsync is moved to a background
 * executor, while showGaddResult and showSuccess are posted to the UI thread, the latter 300 ms
 * later. FragmentBuilder_ creates instances with an argument Bundle; no arguments are read back.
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

public final class KehuaddFragment_
    extends KehuaddFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier before init_ makes the listener registration land
        // on it; restoring the previous notifier keeps the swap local to this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Yields null outside the window between onCreateView and onDestroyView.
        return (contentView_ == null?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // frag_kehuadd is inflated only when the base class returned no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_kehuadd, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // The field references are cleared with the destroyed view; onViewChanged sets them again
        // if a new view is created.
        ettitle = null;
        etcontent = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static KehuaddFragment_.FragmentBuilder_ builder() {
        return new KehuaddFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        ettitle = hasViews.internalFindViewById(R.id.et_title);
        etcontent = hasViews.internalFindViewById(R.id.et_content);
        // The four clickable views stay local because only their listeners are needed.
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_tv_save = hasViews.internalFindViewById(R.id.tv_save);
        View view_uppic = hasViews.internalFindViewById(R.id.uppic);
        View view_upmap = hasViews.internalFindViewById(R.id.upmap);
        // Each listener is attached only when its view exists in the layout; a missing view simply
        // gets no click handler.
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            });
        }
        if (view_tv_save!= null) {
            view_tv_save.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    save();
                }

            });
        }
        if (view_uppic!= null) {
            view_uppic.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    uppic();
                }

            });
        }
        if (view_upmap!= null) {
            view_upmap.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    upmap();
                }

            });
        }
        // init runs last, after every field and listener is in place.
        init();
    }

    void showGaddResult(final ApiResponse<Common> result, final RetrofitError e) {
        // Runs the base method on the UI thread with no delay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                KehuaddFragment_.super.showGaddResult(result, e);
            }

        }, 0L);
    }

    void showSuccess() {
        // Delays the base finish by 300 ms, so it comes after the success toast shown just before.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                KehuaddFragment_.super.showSuccess();
            }

        }, 300L);
    }

    void gaddAsync(final String title, final String content) {
        // title and content are captured as finals for use inside the background task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    KehuaddFragment_.super.gaddAsync(title, content);
                } catch (Throwable e) {
                    // Any throwable from the request body, not only a RetrofitError, goes to the
                    // default uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<KehuaddFragment_.FragmentBuilder_ , KehuaddFragment>
    {


        @Override
        public KehuaddFragment build() {
            KehuaddFragment_ fragment_ = new KehuaddFragment_();
            // This builder adds no keys of its own, so args carries only what the base builder put
            // there.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
