/*
 * Subclass of cheliangaddFragment that does the view binding, argument injection, click wiring and
 * thread switching that its parent's annotations ask for. onCreate registers this object as the
 * view-change listener and reads the serialized cheliang argument; onCreateView inflates
 * frag_wscheliang when the parent supplies no view. onViewCreated then triggers onViewChanged,
 * which binds the five text fields and two pictures, attaches click listeners for back, both
 * pictures and save, and finally calls init. postCheliang is moved to a background executor, while
 * showResult and loginSuccess are posted to the main thread, the latter after 300 ms.
 * FragmentBuilder_ stores a Cheliang under the cheliang key and always returns an instance of this
 * subclass.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Cheliang;
import com.wy.baihe.bean.Common;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class cheliangaddFragment_
    extends cheliangaddFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle key shared by the builder's cheliang method and injectFragmentArguments_.
     */
    public final static String CHELIANG_ARG = "cheliang";
    /**
     * Root view for the current view lifetime; internalFindViewById returns null while it is
     * unset.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is active only while init_ runs, so the listener registration
        // lands on it before the previous notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // The cheliang argument is injected before super.onCreate, so bind can read it later in
        // init.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static cheliangaddFragment_.FragmentBuilder_ builder() {
        return new cheliangaddFragment_.FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent is kept; otherwise the layout is inflated without
        // attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_wscheliang, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and every bound view stops the fragment from holding the destroyed
        // view hierarchy.
        contentView_ = null;
        etowner = null;
        etchehao = null;
        etmodel = null;
        etchesbdh = null;
        etenginenum = null;
        IMG_upchepic = null;
        IMG_upjzpic = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewChanged fires only once the view exists, so the id lookups can succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        etowner = hasViews.internalFindViewById(R.id.et_owner);
        etchehao = hasViews.internalFindViewById(R.id.et_chehao);
        etmodel = hasViews.internalFindViewById(R.id.et_model);
        etchesbdh = hasViews.internalFindViewById(R.id.et_chesbdh);
        etenginenum = hasViews.internalFindViewById(R.id.et_enginenum);
        IMG_upchepic = hasViews.internalFindViewById(R.id.upchepic);
        IMG_upjzpic = hasViews.internalFindViewById(R.id.upjzpic);
        // The back and save buttons only need click handlers, so they are local views rather than
        // fields.
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_btnSave = hasViews.internalFindViewById(R.id.btnSave);
        // Each listener is attached only when its view is present in the layout.
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        if (IMG_upchepic!= null) {
            IMG_upchepic.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    upchepic();
                }

            }
            );
        }
        if (IMG_upjzpic!= null) {
            IMG_upjzpic.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    upjzpic();
                }

            }
            );
        }
        if (view_btnSave!= null) {
            view_btnSave.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    updateProfile();
                }

            }
            );
        }
        // init runs last, after every field is bound, because bind writes into the text fields and
        // image views.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // The record is read back with getSerializable and cast to Cheliang; when the key is
            // absent, cheliang stays null and the form stays empty.
            if (args_.containsKey(CHELIANG_ARG)) {
                cheliang = ((Cheliang) args_.getSerializable(CHELIANG_ARG));
            }
        }
    }

    @Override
    void loginSuccess() {
        // The 300 ms delay comes from the parent's annotation; the parent body then runs on the
        // main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                cheliangaddFragment_.super.loginSuccess();
            }

        }
        , 300);
    }

    @Override
    void showResult(final ApiResponse<Common> json, final RetrofitError e) {
        // Posts the parent body to the main thread with no delay, since it touches the dialog and
        // shows toasts.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                cheliangaddFragment_.super.showResult(json, e);
            }

        }
        , 0);
    }

    @Override
    void postCheliang(final String owner, final String chehao, final String model, final String chesbdh, final String enginenum) {
        // Runs the parent's network call on the background executor; any throwable goes to the
        // default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    cheliangaddFragment_.super.postCheliang(owner, chehao, model, chesbdh, enginenum);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<cheliangaddFragment_.FragmentBuilder_, cheliangaddFragment>
    {


        @Override
        public cheliangaddFragment build() {
            // build always creates this subclass so the wiring above applies, and the builder's
            // Bundle becomes its arguments.
            cheliangaddFragment_ fragment_ = new cheliangaddFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public cheliangaddFragment_.FragmentBuilder_ cheliang(Cheliang cheliang) {
            // Stored as Serializable under the same key that injectFragmentArguments_ reads.
            args.putSerializable("cheliang", cheliang);
            return this;
        }

    }

}
