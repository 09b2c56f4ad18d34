/*
 * Subclass that carries out the annotations of AddressEditFragment at run time. onCreate registers
 * it as a view listener and copies the addressob argument out of the Bundle. Once the view exists,
 * onViewCreated triggers onViewChanged, which looks up each view by id, attaches the three click
 * handlers and then calls init. addressAsync, showAddressResult and showSuccess are overridden so
 * the base logic runs on a background thread or on the UI thread, the last after 100 ms.
 * FragmentBuilder_ stores addressob in the arguments and builds this subclass, so instances should
 * come from builder().
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Address;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class AddressEditFragment_ extends AddressEditFragment implements HasViews, OnViewChangedListener {
    /**
     * Same key as the "addressob" literal used by the builder and by injectFragmentArguments_.
     */
    public static final String ADDRESSOB_ARG = "addressob";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AddressEditFragment_() {
    }

    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while init_ and super.onCreate run, so
        // registerOnViewChangedListener attaches this fragment to its own notifier. The previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        // init_ runs before super.onCreate, so addressob is already injected when the base
        // onCreate runs.
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why onViewChanged
        // null-checks each view.
        return (this.contentView_ == null ? null : this.contentView_.findViewById(id));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the view from the superclass if it returns one. Otherwise it inflates
        // frag_addressedit without attaching it to the container.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView_ == null) {
            this.contentView_ = inflater.inflate(R.layout.frag_addressedit, container, false);
        }

        return this.contentView_;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the destroyed view tree is not held. They are bound again
        // on the next onViewChanged.
        this.contentView_ = null;
        this.clientName = null;
        this.tel = null;
        this.txtaddress2 = null;
        this.txtaddress = null;
        this.btnSave = null;
    }

    /**
     * Runs once per onCreate, while this fragment's notifier is the current one.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.injectFragmentArguments_();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which ends by calling init, so init runs each time the view is
        // created.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        this.clientName = hasViews.internalFindViewById(R.id.clientName);
        this.tel = hasViews.internalFindViewById(R.id.tel);
        // R.id.address is the detail text field txtaddress2, while R.id.txtaddress is the region
        // TextView.
        this.txtaddress2 = hasViews.internalFindViewById(R.id.address);
        this.txtaddress = hasViews.internalFindViewById(R.id.txtaddress);
        this.btnSave = hasViews.internalFindViewById(R.id.btnSave);
        View view_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (this.txtaddress != null) {
            this.txtaddress.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AddressEditFragment_.this.gocitys();
                }
            });
        }

        if (this.btnSave != null) {
            this.btnSave.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AddressEditFragment_.this.save();
                }
            });
        }

        if (view_top_out != null) {
            view_top_out.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AddressEditFragment_.this.back();
                }
            });
        }

        // init runs last, after every view is bound, because it writes into clientName, tel,
        // txtaddress and txtaddress2.
        this.init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = this.getArguments();
        // Without an addressob argument the field stays null, and the screen adds a new address
        // instead of editing one.
        if (args_ != null && args_.containsKey("addressob")) {
            this.addressob = (Address) args_.getSerializable("addressob");
        }

    }

    void showAddressResult(final ApiResponse<Address> ret, final RetrofitError e) {
        // Posts the base method to the UI thread with no delay, matching the plain @UiThread on
        // it.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                AddressEditFragment_.super.showAddressResult(ret, e);
            }
        }, 0L);
    }

    void showSuccess() {
        // The 100 ms delay matches @UiThread(delay = 100) on the base method.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                AddressEditFragment_.super.showSuccess();
            }
        }, 100L);
    }

    void addressAsync(final String _clientName, final String _tel, final String _address, final String _address2) {
        // Runs the base network call on a background executor. Any Throwable is passed to the
        // default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    AddressEditFragment_.super.addressAsync(_clientName, _tel, _address, _address2);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, AddressEditFragment> {
        public FragmentBuilder_() {
        }

        public AddressEditFragment build() {
            AddressEditFragment_ fragment_ = new AddressEditFragment_();
            // args holds whatever addressob() put in, and the fragment reads it back in
            // injectFragmentArguments_ during onCreate.
            fragment_.setArguments(this.args);
            return fragment_;
        }

        public AddressEditFragment_.FragmentBuilder_ addressob(Address addressob) {
            // Stored as a Serializable, which matches getSerializable in injectFragmentArguments_.
            this.args.putSerializable("addressob", addressob);
            return this;
        }
    }
}
