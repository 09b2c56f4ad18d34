/*
 * Subclass of `ActMain` that supplies its injected members and hooks it into AndroidAnnotations
 * view-change notifications. `onCreate` creates the two preference providers and registers the
 * activity while its own notifier is current, restores the previous notifier, then sets the
 * `act_main` layout. Setting the layout calls `onViewChanged`, which binds both frames and then
 * calls `ActMain.init()`. The nested builder starts this activity from a `Context` or a support
 * `Fragment`.
 */
package com.wy.baihe;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.provider.CityProvider_;
import com.wy.baihe.provider.UserPrefsProvider_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActMain_
    extends ActMain
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in `init_` attach to this instance's notifier, and the
        // restore leaves the earlier notifier current again.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the restore and notifies only this instance's notifier, which triggers
        // `onViewChanged`.
        setContentView(R.layout.act_main);
    }

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // The preference providers are created before `super.onCreate`, so `prefs` is already set
        // when `onKeyDown` reads the volume-key setting.
        prefs = new UserPrefsProvider_(this);
        cityProvider = new CityProvider_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so every later `setContentView` call binds the views and runs
        // `init()` again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ActMain_.IntentBuilder_ intent(Context context) {
        return new ActMain_.IntentBuilder_(context);
    }

    public static ActMain_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ActMain_.IntentBuilder_(supportFragment);
    }

    public void onViewChanged(HasViews hasViews) {
        // Both frames are looked up in the layout just set and bound before `init()` runs. A
        // missing id leaves that field null.
        frame = hasViews.internalFindViewById(R.id.frame);
        frame2 = hasViews.internalFindViewById(R.id.frame2);
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActMain_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActMain_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The fragment's activity is used as the context, and the fragment is kept so that it
            // receives the result.
            super(fragment.getActivity(), ActMain_.class);
            fragmentSupport_ = fragment;
        }

        public PostActivityStarter startForResult(int requestCode) {
            // A fragment launch comes first, then an `Activity` context with any stored options.
            // Any other context starts the activity without `requestCode`, so no result is
            // returned.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
