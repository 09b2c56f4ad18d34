/*
 * Subclass that wires ActStart's annotated members to real behaviour: it creates the preference
 * holder, binds views and click handlers, and moves the marked methods onto the UI thread or a
 * background executor. onCreate registers this activity on its own view-change notifier, then
 * setContentView fires onViewChanged, which looks up views and finally calls init. Each
 * thread-moving override posts a task that calls the matching ActStart body. IntentBuilder_ builds
 * intents that launch this class from a context or support fragment.
 */
package com.wy.baihe;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Config;
import com.wy.baihe.provider.ConfigProvider_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class ActStart_
        extends ActStart
        implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity; setContentView overrides use it to trigger onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so the registration in init_ lands on it, then
        // restores the previous one after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout fires onViewChanged, so view fields are bound before init runs.
        setContentView(R.layout.act_start);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Must exist before init, since showGetConfigInUi reads and writes it.
        configProvider = new ConfigProvider_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ActStart_.IntentBuilder_ intent(Context context) {
        return new ActStart_.IntentBuilder_(context);
    }

    public static ActStart_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ActStart_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigns view fields first; init relies on viewPager and czname being set.
        goss = hasViews.internalFindViewById(R.id.goss);
        czname = hasViews.internalFindViewById(R.id.czname);
        viewPager = hasViews.internalFindViewById(R.id.view_pager);
        View view_Jinru = hasViews.internalFindViewById(R.id.jinru);
        if(goss!=null){
            goss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gomain();
                }
            });
        }
        if(view_Jinru!=null) {
            view_Jinru.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gomain2();
                }
            });
        }
        // Called last so init sees every bound view.
        init();
    }

    @Override
    void gotoMainWithDelay() {
        // Schedules ActStart's body on the UI thread after 2000 ms; each call schedules its own
        // run.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ActStart_.super.gotoMainWithDelay();
            }
        }, 2000);
    }

    @Override
    void gotoMain() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ActStart_.super.gotoMain();
            }
        }, 0);
    }

    @Override
    void showGetConfigInUi(final ApiResponse<Config> resp, final RetrofitError e) {
        // Moves the background result onto the UI thread with no delay, keeping the resp and e
        // pair together.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ActStart_.super.showGetConfigInUi(resp, e);
            }
        }, 0);
    }

    @Override
    void getConfigAsync() {
        // Runs ActStart's fetch on the background executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ActStart_.super.getConfigAsync();
                } catch (Throwable e) {
                    // Throwables other than RetrofitError, which ActStart catches itself, are
                    // passed to the thread's default uncaught handler instead of being lost.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds intents for this activity; holding the support fragment lets results return to it.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<ActStart_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActStart_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ActStart_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Prefers the fragment, then an activity context with the stored options; any other
         * context can only start the activity without a request code.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
