/*
 * Adds binding of tv_price, the back-button click and thread switching to QianBaoFragment. During
 * onCreate it registers on its own notifier. After onViewCreated that notifier calls
 * onViewChanged, which binds views and then runs init(), starting the first load. getDataAsync
 * hands the parent's fetch to BackgroundExecutor, and showGetDataInUiThread posts the parent's
 * handling to the main thread, so the network call and the label update run on different threads.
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

public final class QianBaoFragment_
  extends QianBaoFragment
  implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    /**
     * Returns null whenever no root view is kept, that is, before onCreateView and after
     * onDestroyView.
     */
    public<T extends View> T internalFindViewById(int id) {
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes onViewChangedNotifier_ the static current notifier only while init_ registers this
        // fragment, then puts the previous one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating frag_qianbao unattached when the parent returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_qianbao, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing tvprice keeps the destroyed view from being referenced or updated until
        // onViewChanged binds a new one.
        contentView_ = null;
        tvprice = null;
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

    public void onViewChanged(HasViews hasViews) {
        tvprice = hasViews.internalFindViewById(R.id.tv_price);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            });
        }
        // init() must come after binding because it starts the load whose result writes into
        // tvprice.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, QianBaoFragment>
    {


        @Override
        public QianBaoFragment build() {
            QianBaoFragment_ fragment_ = new QianBaoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    void showGetDataInUiThread(final ApiResponse<User> apiResponse, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                QianBaoFragment_.super.showGetDataInUiThread(apiResponse, e);
            }
        }
        , 0);
    }

    @Override
    void getDataAsync() {
        // The parent's getUser call runs on the executor's thread. Failures other than
        // RetrofitError reach the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    QianBaoFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

}
