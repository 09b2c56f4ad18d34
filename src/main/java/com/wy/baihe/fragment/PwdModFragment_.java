/*
 * Adds view binding, click wiring and thread switching to PwdModFragment's password-change screen.
 * onCreate registers this object on its own notifier. onViewCreated fires that notifier, which
 * calls onViewChanged to bind the three password fields and the save button, attach the back and
 * save listeners and then run init(). changePwdAsync moves the parent's work onto a background
 * thread, and showChangePwdResult moves the parent's result handling onto the main thread. A
 * change started from the save click therefore reports back on the UI thread.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class PwdModFragment_
  extends PwdModFragment
  implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    /**
     * Looks only inside the kept root view, so it returns null before onCreateView and after
     * onDestroyView.
     */
    public<T extends View> T internalFindViewById(int id) {
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in as the static current one so that
        // registerOnViewChangedListener in init_ attaches this fragment to onViewChangedNotifier_.
        // The previous notifier is restored after super.onCreate so objects built later are
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent is kept. Otherwise frag_pwdmod is inflated without attaching,
        // because the fragment manager adds the returned root to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_pwdmod, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and every bound field leaves no reference to the destroyed view tree.
        // onViewChanged binds them again on the next onViewCreated.
        contentView_ = null;
        EToldpass = null;
        ETnewpass = null;
        ETrenewpass = null;
        btnSave = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * A field stays null if its id is missing from the layout, which is why each listener is
     * attached behind a null check. init() runs last so it sees every bound field.
     */
    public void onViewChanged(HasViews hasViews) {
        EToldpass = hasViews.internalFindViewById(R.id.ET_oldpass);
        ETnewpass = hasViews.internalFindViewById(R.id.ET_newpass);
        ETrenewpass = hasViews.internalFindViewById(R.id.ET_renewpass);
        btnSave = hasViews.internalFindViewById(R.id.btnSave);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            });
        }
        if (btnSave!= null) {
            btnSave.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    changePwd();
                }

            });
        }
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, PwdModFragment>
    {


        @Override
        public PwdModFragment build() {
            PwdModFragment_ fragment_ = new PwdModFragment_();
            // args is the Bundle kept by the FragmentBuilder base. This screen adds no argument
            // setters, so it is normally empty.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    void showChangePwdResult(final ApiResponse<Void> apiResponse, final RetrofitError e) {
        // Posted with an empty id and zero delay, so the parent's display code always runs on the
        // main thread whatever thread called this.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PwdModFragment_.super.showChangePwdResult(apiResponse, e);
            }
        }
        , 0);
    }

    @Override
    void changePwdAsync(final String oldPwd, final String newPwd) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    // The parent's request runs off the main thread. Any Throwable goes to the
                    // default uncaught-exception handler instead of vanishing inside the executor.
                    PwdModFragment_.super.changePwdAsync(oldPwd, newPwd);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

}
