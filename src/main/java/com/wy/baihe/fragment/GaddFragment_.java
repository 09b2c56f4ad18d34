/*
 * Subclass that the builder instantiates; it inflates R.layout.frag_gadd, binds the annotated view
 * fields, attaches click handlers and then runs init(). The lifecycle order matters. onCreate
 * installs its own notifier and registers itself as listener, and onViewCreated fires that
 * notifier. onViewChanged then does the lookups before init() touches the spinners.
 * Background-marked methods are sent to BackgroundExecutor and UI-thread methods to
 * UiThreadExecutor, each finally calling the superclass body. onDestroyView clears every view
 * reference.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Common;
import com.wy.baihe.bean.HeSuan;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class GaddFragment_ extends GaddFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    /**
     * Notifier owned by this instance; only listeners registered while it is installed during
     * onCreate receive the onViewCreated callback.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public GaddFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_gadd, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        g_adarea = null;
        g_adarea2 = null;
        g_admi = null;
        g_adtime = null;
        g_adtype = null;
        g_adtitle = null;
        g_adtel = null;
        g_adggfl = null;
        g_hbprice = null;
        g_hbtype = null;
        g_content = null;
        g_pic = null;
        g_adprice = null;
        btnSave = null;
    }

    private void init_(Bundle savedInstanceState_) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static GaddFragment_.FragmentBuilder_ builder() {
        return new GaddFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        g_adarea = hasViews.internalFindViewById(R.id.adarea);
        g_adarea2 = hasViews.internalFindViewById(R.id.adarea2);
        g_admi = hasViews.internalFindViewById(R.id.admi);
        g_adtime = hasViews.internalFindViewById(R.id.adtime);
        g_adtype = hasViews.internalFindViewById(R.id.adtype);
        g_adtitle = hasViews.internalFindViewById(R.id.adtitle);
        g_adtel = hasViews.internalFindViewById(R.id.adtel);
        g_adggfl = hasViews.internalFindViewById(R.id.adggfl);
        g_hbprice = hasViews.internalFindViewById(R.id.hbprice);
        g_hbtype = hasViews.internalFindViewById(R.id.hbtype);
        g_content = hasViews.internalFindViewById(R.id.content);
        g_pic = hasViews.internalFindViewById(R.id.pic);
        g_adprice = hasViews.internalFindViewById(R.id.adprice);
        btnSave = hasViews.internalFindViewById(R.id.btnSave);
        View view = hasViews.internalFindViewById(R.id.uppic);
        View view_ = hasViews.internalFindViewById(R.id.upmap);
        if (btnSave!= null) {
            btnSave.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    save();
                }

            });
        }
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    uppic();
                }

            });
        }
        if (view_!= null) {
            view_.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view_) {
                    upmap();
                }

            });
        }
        init();
    }

    @Override
    void showGetDataInUiThread(final ApiResponse <HeSuan> json, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GaddFragment_.super.showGetDataInUiThread(json, e);
            }

        }
        , 0L);
    }

    @Override
    void showGaddResult(final ApiResponse <Common> data, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GaddFragment_.super.showGaddResult(data, e);
            }

        }
        , 0L);
    }

    @Override
    void showSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GaddFragment_.super.showSuccess();
            }

        }
        , 300L);
    }

    @Override
    void getDataAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    GaddFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void gaddAsync(final String adarea, final String adarea2, final String admi, final String adtime, final String adtype, final String content, final String adprice, final String pic, final String hbprice, final String hbtype, final String adggfl, final String adtitle, final String adtel) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    GaddFragment_.super.gaddAsync(adarea, adarea2, admi, adtime, adtype, content, adprice, pic, hbprice, hbtype, adggfl, adtitle, adtel);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Its build() creates the subclass and attaches the accumulated arguments, so callers get the
     * wired-up fragment typed as GaddFragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<GaddFragment_.FragmentBuilder_, GaddFragment>
    {


        @Override
        public GaddFragment build() {
            GaddFragment_ fragment_ = new GaddFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
