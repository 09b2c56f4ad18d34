/*
 * Produces MendainListViewHeader instances with lv_header_mendianlist inflated and the eight
 * goclass buttons wired. build passes the context and int through to the parent constructor, and
 * then init_ registers the instance on its own notifier. onFinishInflate then inflates once and
 * notifies, which runs onViewChanged. That method looks up each button, attaches a click listener
 * that calls the matching goclass method, and finally calls init, so init sees the inflated views.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;

import com.wy.baihe.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MendainListViewHeader_ extends MendainListViewHeader
    implements HasViews, OnViewChangedListener {

    /**
     * Becomes true on the first onFinishInflate. Later calls, such as one from the framework, skip
     * inflation and only run the parent's method.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MendainListViewHeader_(Context context, int i) {
        super(context, i);
        init_();
    }

    /**
     * The int is handed straight to the parent as its flag. The onFinishInflate call here triggers
     * inflation and binding; an instance made with the constructor alone has no children until
     * that call.
     */
    public static MendainListViewHeader build(Context context, int i) {
        MendainListViewHeader_ instance = new MendainListViewHeader_(context, i);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.lv_header_mendianlist, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * replaceNotifier makes this instance's notifier the current one, so
     * registerOnViewChangedListener adds this view to it. Restoring the previous notifier
     * afterwards keeps a view built in the middle of another build from registering on the wrong
     * notifier.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
            .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All eight lookups happen before any listener is attached, and each lookup returns null
        // if the layout lacks that id.
        View view_goclass01 = hasViews.internalFindViewById(R.id.goclass01);
        View view_goclass02 = hasViews.internalFindViewById(R.id.goclass02);
        View view_goclass03 = hasViews.internalFindViewById(R.id.goclass03);
        View view_goclass04 = hasViews.internalFindViewById(R.id.goclass04);
        View view_goclass05 = hasViews.internalFindViewById(R.id.goclass05);
        View view_goclass06 = hasViews.internalFindViewById(R.id.goclass06);
        View view_goclass07 = hasViews.internalFindViewById(R.id.goclass07);
        View view_goclass08 = hasViews.internalFindViewById(R.id.goclass08);
        // A missing button is skipped silently rather than failing, so its goclass method can
        // never fire.
        if (view_goclass01 != null) {
            view_goclass01.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    goclass01();
                }
            });
        }
        if (view_goclass02 != null) {
            view_goclass02.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    goclass02();
                }
            });
        }
        if (view_goclass03 != null) {
            view_goclass03.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    goclass03();
                }
            });
        }
        if (view_goclass04 != null) {
            view_goclass04.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    goclass04();
                }
            });
        }
        if (view_goclass05 != null) {
            view_goclass05.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    goclass05();
                }
            });
        }
        if (view_goclass06 != null) {
            view_goclass06.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    goclass06();
                }
            });
        }
        if (view_goclass07 != null) {
            view_goclass07.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    goclass07();
                }
            });
        }
        if (view_goclass08 != null) {
            view_goclass08.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    goclass08();
                }
            });
        }
        // init runs last, after every listener is set, matching the after-views contract of the
        // parent.
        init();
    }

}
