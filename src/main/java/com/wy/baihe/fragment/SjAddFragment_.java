/*
 * Subclass of SjAddFragment that carries out its annotations. onCreate installs a per-instance
 * notifier so this object is registered as a view-change listener. onCreateView inflates
 * frag_sjaddmod when the parent class supplies no view. onViewCreated fires onViewChanged, which
 * finds the views, attaches the four click handlers and calls init. The lifecycle order is
 * therefore onCreate, onCreateView, onViewCreated, onViewChanged, init. postSj and showResult are
 * overridden to run the parent's code on a background thread and on the main thread.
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

public final class SjAddFragment_
    extends SjAddFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance list of listeners collected while onCreate runs; only this object registers
     * into it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static SjAddFragment_.FragmentBuilder_ builder() {
        return new SjAddFragment_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the static current notifier so that init_ registers into this
        // instance's notifier; restoring the previous one afterwards keeps other components'
        // registration unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent wins; otherwise the layout is inflated with attachToRoot false,
        // because the fragment manager attaches the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_sjaddmod, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // super runs first, so the parent's EventBus unregister happens while the fields are still
        // set; the references are then dropped, and onViewChanged assigns them again for the next
        // view.
        super.onDestroyView();
        contentView_ = null;
        ettitle = null;
        etaddress = null;
        ettel = null;
        etmdtel = null;
        etfwlm = null;
        etyysj = null;
        banknum = null;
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

    /**
     * Returns null before onCreateView or after onDestroyView, which is why every lookup in
     * onViewChanged is null-checked.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((contentView_ == null) ? null :contentView_.findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Field ids must match those in frag_sjaddmod; a missing id leaves the field null and its
        // listener unattached.
        ettitle = hasViews.internalFindViewById(R.id.et_title);
        etaddress = hasViews.internalFindViewById(R.id.et_address);
        ettel = hasViews.internalFindViewById(R.id.et_tel);
        etmdtel = hasViews.internalFindViewById(R.id.et_mdtel);
        etfwlm = hasViews.internalFindViewById(R.id.et_fwlm);
        etyysj = hasViews.internalFindViewById(R.id.et_yysj);
        banknum = hasViews.internalFindViewById(R.id.banknum);
        etpeople = hasViews.internalFindViewById(R.id.et_people);
        IMG_upyyzzpic = hasViews.internalFindViewById(R.id.upyyzzpic);
        IMG_upsfzpic = hasViews.internalFindViewById(R.id.upsfzpic);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_btnSave = hasViews.internalFindViewById(R.id.btnSave);
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SjAddFragment_.this.back();
                }

            }
            );
        }
        if (IMG_upyyzzpic!= null) {
            IMG_upyyzzpic.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SjAddFragment_.this.upyyzzpic();
                }

            }
            );
        }
        if (IMG_upsfzpic!= null) {
            IMG_upsfzpic.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SjAddFragment_.this.upsfzpic();
                }

            }
            );
        }
        if (view_btnSave!= null) {
            view_btnSave.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SjAddFragment_.this.updateProfile();
                }

            }
            );
        }
        // init runs last so every injected view is assigned first; it runs again each time the
        // view is recreated.
        init();
    }

    /**
     * Hands the parent's result handling to UiThreadExecutor with no delay, so its dialog and
     * Toast calls happen on the main thread even though postSj calls it from a worker.
     */
    @Override
    void showResult(final ApiResponse<User> res, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SjAddFragment_.super.showResult(res, e);
            }

        }
        , 0);
    }

    @Override
    void postSj(final String title, final String address, final String mdtel, final String fwlm, final String yysj, final String tel, final String people, final String bankNum) {
        // Task with empty id and serial and zero delay, so submissions are not queued behind one
        // another or cancelable by id.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SjAddFragment_.super.postSj(title, address, mdtel, fwlm, yysj, tel, people, bankNum);
                } catch (Throwable e) {
                    // Non-Retrofit failures from the parent's postSj go to the default
                    // uncaught-exception handler instead of vanishing inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Has no argument setters, since SjAddFragment declares no fragment arguments; build only
     * attaches whatever args bundle the base builder holds.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<SjAddFragment_.FragmentBuilder_, SjAddFragment>
    {


        @Override
        public SjAddFragment build() {
            SjAddFragment_ fragment_ = new SjAddFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
