/*
 * Makes RushDetailFragment's annotations work. onCreate registers this fragment for view changes
 * and reads productId and flag from the arguments. After the view is created, onViewChanged finds
 * the title and header frame, wires the back and buy buttons, and calls init. The parent's
 * getDatas calls getDataAsync, and getDataAsync calls showGetDataInUiThread; both calls dispatch
 * to the overrides here. As a result the request runs off the main thread and the result comes
 * back onto it.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Product;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

/**
 * Concrete AndroidAnnotations subclass. It injects productId and flag, binds the widget fields,
 * the back and buy buttons, and moves annotated methods onto their threads. Instantiate this class.
 */
public final class RushDetailFragment_
    extends RushDetailFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Argument keys written by the builder setters and read by injectFragmentArguments_; if the
     * two sides used different strings, the value would be dropped silently.
     */
    public final static String PRODUCT_ID_ARG = "productId";
    public final static String FLAG_ARG = "flag";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current so the registration in init_ lands on it.
        // Arguments are injected before the parent's onCreate runs, and the previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The parent's view wins; frag_rush_detail is inflated only when the parent returns
            // null.
            contentView_ = inflater.inflate(R.layout.frag_rush_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops references to the destroyed hierarchy; they are found again in the next
        // onViewChanged.
        contentView_ = null;
        tvTitle = null;
        head_frame = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvTitle = hasViews.internalFindViewById(R.id.tv_title);
        head_frame = hasViews.internalFindViewById(R.id.head_frame);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_gobuy = hasViews.internalFindViewById(R.id.gobuy);

        // Missing views are skipped, so a layout without one of these buttons gets no listener
        // instead of a NullPointerException.
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    back();
                }
            });
        }
        if (view_gobuy!= null) {
            view_gobuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gobuy();
                }
            });
        }
        // Runs last, after head_frame is bound, because init adds the header into it. It runs on
        // every new view, so the product is fetched again each time the view is recreated.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // A missing Bundle or key leaves the field at its default. For example, with no productId
        // argument it stays 0 and the fetch asks for product 0.
        if (args!= null) {
            if (args.containsKey(PRODUCT_ID_ARG)) {
                productId = args.getInt(PRODUCT_ID_ARG);
            }
            if (args.containsKey(FLAG_ARG)) {
                flag = args.getInt(FLAG_ARG);
            }
        }
    }

    /**
     * A composite of {@link android.app.Fragment} and {@link org.androidannotations.api.builder.FragmentBuilder}
     * for creating {@link RushDetailFragment} fragment instances
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, RushDetailFragment>
    {


        @Override
        public RushDetailFragment build() {
            // Always builds the subclass, so the argument bundle is injected when onCreate runs.
            RushDetailFragment_ fragment_ = new RushDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ productId(int productId) {
            args.putInt(PRODUCT_ID_ARG, productId);
            return this;
        }

        public FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

    }

    @Override
    void showGetDataInUiThread(final ApiResponse<Product> ar, final RetrofitError e) {
        // Posted to the main thread with zero delay; the background caller continues without
        // waiting for it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RushDetailFragment_.super.showGetDataInUiThread(ar, e);
            }
        }
        , 0L);
    }

    @Override
    void getDataAsync() {
        // The parent's request runs on a background executor. Any throwable, including errors
        // other than RetrofitError, is handed to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    RushDetailFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
