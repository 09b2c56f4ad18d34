/*
 * Wraps RegisterFragment so that its views are bound and its clicks wired once the view exists,
 * and so that its result and network methods run on the right thread. onCreate registers this
 * object with a notifier that it swaps in only for that call. onCreateView keeps the root view in
 * contentView_. onViewCreated then fires the notifier, which calls onViewChanged to look up the
 * fields, attach the click listeners and call init(). The overrides of showRegisterResult,
 * loginSuccess and showSuccess post the parent body to the main thread, and registerAsync runs it
 * on a background thread. onDestroyView drops every bound view.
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

/**
 * Adds view binding, click wiring and thread hand-offs on top of RegisterFragment. Create
 * instances through builder().
 */
public final class RegisterFragment_ extends RegisterFragment implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier that holds this fragment as its listener once init_ has run;
     * onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view that internalFindViewById searches under; it is null before onCreateView and after
     * onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Gives null whenever no view exists, for example before onCreateView or after onDestroyView,
     * so a lookup at those times yields a null field rather than an exception.
     */
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null ? null : contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view wins; frag_register is inflated only when the parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_register, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The bound fields are cleared after the parent's teardown, so nothing keeps pointing into
        // the destroyed hierarchy until onViewChanged binds the next view.
        super.onDestroyView();
        contentView_ = null;
        tvusername = null;
        tvpwd = null;
        yzm = null;
        btnRegister = null;
        getyzm = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RegisterFragment_.FragmentBuilder_ builder() {
        return new RegisterFragment_.FragmentBuilder_();
    }

    /**
     * Runs on each view creation through the notifier. A lookup that finds no id leaves its field
     * null and skips attaching that listener, so a layout without one of these ids does not crash
     * here.
     */
    public void onViewChanged(HasViews hasViews) {
        tvusername = hasViews.internalFindViewById(R.id.tv_username);
        tvpwd = hasViews.internalFindViewById(R.id.edit_pwd);
        yzm = hasViews.internalFindViewById(R.id.yzm);
        btnRegister = hasViews.internalFindViewById(R.id.btn_register);
        getyzm = hasViews.internalFindViewById(R.id.getyzm);
        // Both back views close the screen.
        View view_btn_top_back = hasViews.internalFindViewById(R.id.btn_top_back);
        View view_tv_top_back = hasViews.internalFindViewById(R.id.tv_top_back);
        if (getyzm != null) {
            getyzm.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    RegisterFragment_.this.getyzmmsg();
                }
            });
        }
        if (btnRegister != null) {
            btnRegister.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    RegisterFragment_.this.register();
                }
            });
        }
        if (view_btn_top_back != null) {
            view_btn_top_back.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    RegisterFragment_.this.back();
                }
            });
        }
        if (view_tv_top_back != null) {
            view_tv_top_back.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    RegisterFragment_.this.back();
                }
            });
        }
        // init() comes last so that it sees every bound field and listener already in place.
        init();
    }

    void showRegisterResult(final ApiResponse<User> response, final RetrofitError e) {
        // Returns at once and the parent body runs later on the main thread with the same response
        // and error, so code after the call in a background method carries on before the UI
        // changes.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                RegisterFragment_.super.showRegisterResult(response, e);
            }
        }, 0L);
    }

    void loginSuccess() {
        // The 300 ms delay matches @UiThread(delay = 300) on the parent method.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                RegisterFragment_.super.loginSuccess();
            }
        }, 300L);
    }

    void showSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                RegisterFragment_.super.showSuccess();
            }
        }, 300L);
    }

    /**
     * The parent body runs on a background thread and this returns immediately. Any throwable is
     * passed to the default uncaught handler on that worker thread, because the caller has already
     * returned.
     */
    void registerAsync(final String username, final String pwd) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    RegisterFragment_.super.registerAsync(username, pwd);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The builder's args Bundle becomes the fragment's arguments. It has no argument setters
     * because this subclass injects no arguments.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<RegisterFragment_.FragmentBuilder_, RegisterFragment> {


        @Override
        public RegisterFragment build() {
            // Always builds the subclass so binding happens.
            RegisterFragment_ fragment_ = new RegisterFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
