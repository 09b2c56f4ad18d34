/*
 * Extends the login fragment with view binding, click wiring and thread dispatch. onCreate
 * installs this instance's notifier while init_ registers the fragment as a view listener. Once
 * onViewCreated fires, onViewChanged looks up the login button, both edit fields and three other
 * views, attaches click handlers and calls init. loginAsync is moved to a background executor, and
 * showLoginResult and loginSuccess are posted back to the UI thread, the latter after 300 ms.
 * onDestroyView drops the bound view references so the next view creation binds fresh ones.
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

public final class LoginFrament_ extends LoginFrament implements HasViews, OnViewChangedListener {

    /**
     * Root view from onCreateView; it is null before creation and after onDestroyView, so
     * internalFindViewById returns null at those times.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle saveInstanceState) {
        // The swap must surround init_ so that registerOnViewChangedListener attaches to this
        // fragment's notifier rather than whichever one was current; the previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(saveInstanceState);
        super.onCreate(saveInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Falls back to inflating frag_login when the superclass supplies no view;
            // attachToRoot is false because the fragment manager adds the view itself.
            contentView_ = inflater.inflate(R.layout.frag_login, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these lets the destroyed view hierarchy be released; onViewChanged assigns them
        // again for the next view.
        this.contentView_ = null;
        this.btnLogin = null;
        this.editAccount = null;
        this.editPwd = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after the superclass has handled the view, so lookups run
        // against an existing content view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LoginFrament_ .FragmentBuilder_ builder() {
        return new LoginFrament_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        btnLogin = hasViews.internalFindViewById(R.id.btn_login);
        editAccount = hasViews.internalFindViewById(R.id.edit_account);
        editPwd = hasViews.internalFindViewById(R.id.edit_pwd);
        View view_btnTopOut = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_forgetRegister = hasViews.internalFindViewById(R.id.forget_register);
        View view_forgetPwd = hasViews.internalFindViewById(R.id.forget_pwd);
        // Each listener is attached only if its view is found, so an id absent from the layout is
        // skipped instead of throwing.
        if (view_btnTopOut!= null) {
            view_btnTopOut.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoginFrament_.this.back();
                }

            }
            );
        }
        if (view_forgetRegister!= null) {
            view_forgetRegister.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoginFrament_ .this.gotoRegister();
                }

            }
            );
        }
        if (view_forgetPwd!= null) {
            view_forgetPwd.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoginFrament_ .this.gotoFindpw();
                }

            }
            );
        }
        if (btnLogin!= null) {
            btnLogin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoginFrament_ .this.login();
                }

            }
            );
        }
        // Runs last, after every field and listener is set, so init can rely on them.
        init();
    }

    @Override
    void showLoginResult(final ApiResponse<User> ar, final RetrofitError e) {
        // With zero delay the superclass result handling runs on the UI thread, whatever thread
        // loginAsync called it from.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LoginFrament_.super.showLoginResult(ar, e);
            }

        }
        , 0L);
    }

    @Override
    void loginSuccess() {
        // Posts to the UI thread in the same way, but waits 300 ms before the superclass success
        // handling runs.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LoginFrament_.super.loginSuccess();
            }

        }
        , 300L);
    }

    @Override
    void loginAsync(final String account, final String pwd) {
        // The superclass login call runs on a background executor with zero delay, keeping the
        // network work off the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    LoginFrament_.super.loginAsync(account, pwd);
                } catch (Throwable e) {
                    // Anything thrown is handed to the default uncaught handler, so a failure is
                    // reported there rather than disappearing inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<LoginFrament_ .FragmentBuilder_, LoginFrament> {


        @Override
        public LoginFrament build() {
            LoginFrament_ fragment_ = new LoginFrament_();
            // Arguments collected by the builder become the fragment's arguments before it is
            // returned.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
