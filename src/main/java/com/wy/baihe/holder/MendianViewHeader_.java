/*
 * Subclass of MendianViewHeader that inflates R.layout.lv_header_mendian into itself, binds the
 * base class's view fields, wires their clicks, and moves two base methods onto the right threads.
 * The constructor registers this object with its own OnViewChangedNotifier. build then calls
 * onFinishInflate, which inflates once and fires that notifier, so onViewChanged assigns the
 * fields, attaches the click listeners and finally calls the base init(). showItemResult is
 * reposted to the UI thread and cangItemAsync is handed to a background executor, each delegating
 * to the base implementation.
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Common;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class MendianViewHeader_ extends MendianViewHeader
implements HasViews, OnViewChangedListener {

/**
 * Keeps a second onFinishInflate call from inflating the layout again and adding duplicate
 * children.
 */
private boolean alreadyInflated_ = false;

private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

public MendianViewHeader_(Context context) {
    super(context);
    init_();
}

/**
 * Use this instead of the bare constructor: the constructor does not inflate, so without the
 * explicit onFinishInflate call the view has no children and every bound field stays null.
 */
public static MendianViewHeader build(Context context) {
    MendianViewHeader_ instance = new MendianViewHeader_(context);
    instance.onFinishInflate();
    return instance;
}

@Override
public void onFinishInflate() {
    if (!alreadyInflated_) {
        alreadyInflated_ = true;
        inflate(getContext(), R.layout.lv_header_mendian, this);
        // Runs onViewChanged on this object, registered in init_, so fields are bound right after
        // inflation.
        onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
}

private void init_() {
    // Registration goes through a static notifier, so this instance's notifier is swapped in just
    // long enough to register, and the previous one is put back so other views' registrations are
    // not sent here.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
}

@Override
public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
}

@Override
public void onViewChanged(HasViews hasViews) {
    // A lookup returns null if the layout lacks that id; the listener blocks below skip such
    // views.
    tvxiangmu = hasViews.internalFindViewById(R.id.tv_xiangmu);
    tvaddress = hasViews.internalFindViewById(R.id.tv_address);
    tvyytime = hasViews.internalFindViewById(R.id.tv_yytime);
    tvtitle = hasViews.internalFindViewById(R.id.tv_title);
    tvgongli = hasViews.internalFindViewById(R.id.tv_gongli);
    img = hasViews.internalFindViewById(R.id.img);
    all = hasViews.internalFindViewById(R.id.all);
    tvbiaoqian = hasViews.internalFindViewById(R.id.tv_biaoqian);
    ivcall = hasViews.internalFindViewById(R.id.iv_call);
    ivcang = hasViews.internalFindViewById(R.id.iv_cang);
    // These three views are only needed for their click listeners, so they stay local instead of
    // being fields.
    View view_tv_xiuxishiheng = hasViews.internalFindViewById(R.id.tv_xiuxishiheng);
    View view_tv_lianxidianhua = hasViews.internalFindViewById(R.id.tv_lianxidianhua);
    View view_tv_goaddress = hasViews.internalFindViewById(R.id.tv_goaddress);
    if (ivcang != null) {
        ivcang.setOnClickListener(new View.OnClickListener() {
                        @Override
            public void onClick(View view) {
                MendianViewHeader_.this.ivcang();
            }
        }
        );
    }
    // Tapping tv_xiuxishiheng runs the same ivcang() handler as the ivcang icon.
    if (view_tv_xiuxishiheng != null) {
        view_tv_xiuxishiheng.setOnClickListener(new View.OnClickListener() {
                        @Override
            public void onClick(View view) {
                MendianViewHeader_.this.ivcang();
            }
        }
        );
    }
    if (ivcall != null) {
        ivcall.setOnClickListener(new View.OnClickListener() {
                        @Override
            public void onClick(View view) {
                MendianViewHeader_.this.ivcall();
            }
        }
        );
    }
    // tv_lianxidianhua shares the ivcall() handler with the ivcall icon.
    if (view_tv_lianxidianhua != null) {
        view_tv_lianxidianhua.setOnClickListener(new View.OnClickListener() {
                        @Override
            public void onClick(View view) {
                MendianViewHeader_.this.ivcall();
            }
        }
        );
    }
    if (view_tv_goaddress != null) {
        view_tv_goaddress.setOnClickListener(new View.OnClickListener() {
                        @Override
            public void onClick(View view) {
                MendianViewHeader_.this.godaohang();
            }
        }
        );
    }
    // Base init() runs last so it can rely on every field above being bound.
    init();
}

@Override
void showItemResult(final ApiResponse<Common> ar, final RetrofitError e) {
    // Posts the base handler to the UI thread with no delay, so it can be called from the
    // background request and still touch views.
    UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
            MendianViewHeader_.super.showItemResult(ar, e);
        }
    }
    , 0L);
}

@Override
void cangItemAsync() {
    // Runs the base request on the BackgroundExecutor with no delay; any Throwable goes to the
    // default uncaught handler, since nothing on the calling thread could catch it.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
        @Override
        public void execute() {
            try {
                MendianViewHeader_.super.cangItemAsync();
            } catch (Throwable e) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }
        }
    }
    );
}

}
