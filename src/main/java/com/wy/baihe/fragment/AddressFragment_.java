/*
 * Subclass that carries out the annotations of AddressFragment at run time. onCreate builds the
 * UserPrefsProvider_ and registers the view listener. onViewChanged binds lv, attaches the back
 * and order click handlers, and then calls init. getDatas and showGetAddressResultInUi are
 * overridden so the base code runs on a background thread and on the UI thread. FragmentBuilder_
 * adds no arguments of its own and builds this subclass.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Address;
import com.wy.baihe.provider.UserPrefsProvider_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class AddressFragment_ extends AddressFragment implements HasViews, OnViewChangedListener {
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AddressFragment_() {
    }

    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while init_ and super.onCreate run, so this fragment
        // registers on its own notifier. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so onViewChanged null-checks
        // the views it finds.
        return (this.contentView_ == null ? null : this.contentView_.findViewById(id));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView_ == null) {
            // Uses the view from the superclass if it returns one. Otherwise it inflates
            // frag_address without attaching it to the container.
            this.contentView_ = inflater.inflate(R.layout.frag_address, container, false);
        }

        return this.contentView_;
    }

    public void onDestroyView() {
        super.onDestroyView();
        this.contentView_ = null;
        // Drops the list reference with the destroyed view. It is bound again on the next
        // onViewChanged.
        this.lv = null;
    }

    private void init_(Bundle savedInstanceState) {
        // The prefs wrapper is built from getActivity() during onCreate, before init or
        // onItemClick can use it.
        this.userPrefsProvider = new UserPrefsProvider_(this.getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged and so init, which registers on EventBus and starts a fetch each
        // time the view is created.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        this.lv = hasViews.internalFindViewById(R.id.lsv_content);
        View view_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_order = hasViews.internalFindViewById(R.id.btn_order);
        if (view_top_out != null) {
            view_top_out.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AddressFragment_.this.back();
                }
            });
        }

        if (view_order != null) {
            view_order.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AddressFragment_.this.doorder();
                }
            });
        }

        // init runs last because it needs lv already bound to set the adapter and click listener.
        this.init();
    }

    void showGetAddressResultInUi(final ApiResponse<Address> ret, final RetrofitError e) {
        // Posts the base method to the UI thread with no delay, so courses and the adapter are
        // only touched there.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                AddressFragment_.super.showGetAddressResultInUi(ret, e);
            }
        }, 0L);
    }

    protected void getDatas() {
        // Runs the base fetch on a background executor. Any Throwable is passed to the default
        // uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    AddressFragment_.super.getDatas();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, AddressFragment> {
        public FragmentBuilder_() {
        }

        public AddressFragment build() {
            AddressFragment_ fragment_ = new AddressFragment_();
            // Passes along the builder's args unchanged, and AddressFragment reads no fragment
            // arguments.
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
