/*
 * Subclass of `ActLogin` that hooks it into the AndroidAnnotations view-change notifications.
 * `onCreate` makes its own notifier current while `init_` registers the activity, then restores
 * the previous notifier and sets the `act_login` layout. Setting the layout notifies this activity
 * through `onViewChanged`, which calls `ActLogin.init()`. The nested builder creates and starts
 * intents for this activity from a `Context` or a support `Fragment`.
 */
package com.wy.baihe;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActLogin_ extends ActLogin
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the listener registration in `init_` attach to this instance's notifier.
        // Restoring the previous notifier afterwards leaves any notifier that was current before
        // this call unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the restore, so it notifies this instance's own notifier, and `init()`
        // runs once the layout exists.
        setContentView(R.layout.act_login);
    }

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each of the three overloads notifies, so `init()` runs again on every later
        // `setContentView` call.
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

    public static ActLogin_.IntentBuilder_ intent(Context context) {
        return new ActLogin_.IntentBuilder_(context);
    }

    public static ActLogin_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ActLogin_.IntentBuilder_(supportFragment);
    }

    public void onViewChanged(HasViews hasViews) {
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActLogin_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActLogin_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The fragment's activity serves as the context, and the fragment is kept so that it,
            // not the activity, receives the result.
            super(fragment.getActivity(), ActLogin_.class);
            fragmentSupport_ = fragment;
        }

        public PostActivityStarter startForResult(int requestCode) {
            // The launch is chosen in this order: fragment first, then an `Activity` context with
            // any stored options, else a plain `startActivity`. In the last case `requestCode` is
            // unused and no result comes back.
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
