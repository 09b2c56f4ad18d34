/*
 * Concrete subclass that supplies the runtime behaviour behind ShangpinaddFragment's annotations.
 * It inflates frag_shangpinadd, binds the four buttons to back, save, uppic and upmap, and moves
 * gaddAsync onto a background thread. It also posts showGaddResult to the UI thread, and
 * showSuccess too after 300 ms. onCreate temporarily installs this instance's
 * OnViewChangedNotifier so init_ registers the listener on it. onViewCreated then triggers
 * onViewChanged, where views are looked up, click handlers attached and init called.
 * FragmentBuilder_ creates instances with an arguments bundle but offers no argument setters.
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

public final class ShangpinaddFragment_ extends ShangpinaddFragment implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier around onCreate so the registration in init_ attaches
        // here; the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // No view before onCreateView or after onDestroyView, so lookups return null and binding
        // is skipped.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating frag_shangpinadd only when the base class returns no view;
        // attachToRoot is false because the fragment manager attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_shangpinadd, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the destroyed hierarchy; it is rebuilt on the next onCreateView.
        contentView_ = null;
     
    }

    private void init_(Bundle savedInstanceState) {
        // This screen has no fragment arguments, so only the listener is registered.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged once the view exists, so lookups and init see the full layout.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
       // All four views are looked up first; any id the layout lacks yields null.
       View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
       View view_btnSave = hasViews.internalFindViewById(R.id.btnSave);
       View view_uppic = hasViews.internalFindViewById(R.id.uppic);
       View view_upmap = hasViews.internalFindViewById(R.id.upmap);
         // Each button is bound only when present, so a missing view just leaves that action
         // unreachable.
         if (view_btn_top_out != null) {
          view_btn_top_out.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ShangpinaddFragment_.this.back();
				}
			}
			);
	    }
			 if (view_btnSave != null) {
			  view_btnSave.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ShangpinaddFragment_.this.save();
				}
			}
			);
	    }
			 if (view_uppic != null) {
				  view_uppic.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						ShangpinaddFragment_.this.uppic();
					}
				}
				);
		    }
			 if (view_upmap != null) {
				  view_upmap.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						ShangpinaddFragment_.this.upmap();
					}
				}
				);
		    }
        // Called after all click handlers are attached, matching @AfterViews; it repeats on every
        // view recreation.
        init();
    }

    void showGaddResult(final ApiResponse<Common> ar, final RetrofitError error) {
        // Posts the base method to the main thread with no delay, so the toasts run there.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ShangpinaddFragment_.super.showGaddResult(ar, error);
            }
        }, 0);
    }

    void showSuccess() {
        // The 300 ms delay carries out the delay declared on showSuccess before the base method
        // runs.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ShangpinaddFragment_.super.showSuccess();
            }
        }, 300);
    }

    void gaddAsync(final String gguname, final String ggudi, final String ggutime, final String ggutel, final String ggusl, final String ggucon, final String srsl, final String srdx, final String zfgy, final String sprz, final String gguid, final String usname, final String txurl) {
        // Runs the base method on the executor's thread, forwarding all thirteen strings
        // unchanged.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    ShangpinaddFragment_.super.gaddAsync(gguname, ggudi, ggutime, ggutel, ggusl, ggucon, srsl, srdx, zfgy, sprz, gguid, usname, txurl);
                } catch (Throwable e) {
                    // Any Throwable from the background body goes to the default
                    // uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_ , ShangpinaddFragment> {

        @Override
        public ShangpinaddFragment build() {
            // Always creates the subclass so the wiring above applies; the builder's bundle
            // becomes its arguments.
            ShangpinaddFragment_ fragment_ = new ShangpinaddFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
