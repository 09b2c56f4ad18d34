/*
 * Subclass that wires MendianAddFragment into the fragment lifecycle and onto its threads.
 * onCreate registers it with its own view notifier, onCreateView inflates frag_shangjiarz, and
 * onViewCreated fires onViewChanged. onViewChanged looks up the form views, attaches the four
 * click handlers and then calls init(). showResult and postMendian are overridden to run the base
 * methods on the main thread and on a background executor. onDestroyView drops the view
 * references, and FragmentBuilder_ creates instances carrying an arguments bundle.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.User;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class MendianAddFragment_
    extends MendianAddFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static MendianAddFragment_.FragmentBuilder_ builder() {
        return new MendianAddFragment_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this fragment's own one only while init_ registers
        // the listener, then restored, so the registration lands on onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why onViewChanged
        // checks each view before attaching a listener.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class is used if there is one. Otherwise frag_shangjiarz is
        // inflated without attaching it, since the fragment's view is added to container by the
        // fragment machinery.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_shangjiarz, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The base method unregisters from EventBus first. The view fields are then nulled so the
        // destroyed view tree is not held, and onViewChanged fills them again for the next view.
        super.onDestroyView();
        contentView_ = null;
        ettitle = null;
        etaddress = null;
        ettel = null;
        etpeople = null;
        IMG_upyyzzpic = null;
        IMG_upsfzpic = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ettitle = hasViews.internalFindViewById(R.id.et_title);
        etaddress = hasViews.internalFindViewById(R.id.et_address);
        ettel = hasViews.internalFindViewById(R.id.et_tel);
        etpeople = hasViews.internalFindViewById(R.id.et_people);
        IMG_upyyzzpic = hasViews.internalFindViewById(R.id.upyyzzpic);
        IMG_upsfzpic = hasViews.internalFindViewById(R.id.upsfzpic);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_btnSave = hasViews.internalFindViewById(R.id.btnSave);
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MendianAddFragment_.this.back();
                }

            }
            );
        }
        if (IMG_upyyzzpic!= null) {
            IMG_upyyzzpic.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MendianAddFragment_.this.upyyzzpic();
                }

            }
            );
        }
        if (IMG_upsfzpic!= null) {
            IMG_upsfzpic.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MendianAddFragment_.this.upsfzpic();
                }

            }
            );
        }
        if (view_btnSave!= null) {
            view_btnSave.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MendianAddFragment_.this.updateProfile();
                }

            }
            );
        }
        // init() runs last, after every view field and click handler is bound.
        init();
    }

    @Override
    void showResult(final ApiResponse<User> result, final RetrofitError e) {
        // Posts the base showResult to the main thread with no delay. The parameters are final so
        // the Runnable can capture them.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MendianAddFragment_.super.showResult(result, e);
            }

        }, 0L);
    }

    @Override
    void postMendian(final String title, final String address, final String tel, final String people) {
        // Runs the base postMendian on a background thread with no delay. Any Throwable it throws
        // is handed to the default uncaught exception handler with the current thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MendianAddFragment_.super.postMendian(title, address, tel, people);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MendianAddFragment_.FragmentBuilder_, MendianAddFragment>
    {


        @Override
        public MendianAddFragment build() {
            // Each build makes a new instance and gives it the builder's bundle. This fragment
            // reads no arguments, so the bundle is only stored.
            MendianAddFragment_ fragment_ = new MendianAddFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
