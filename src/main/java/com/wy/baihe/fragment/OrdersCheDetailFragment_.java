/*
 * Subclass of OrdersCheDetailFragment that supplies its wiring. In onCreate it copies the
 * "orderId" argument into its field. Once the view exists, it binds ten text views, attaches
 * topay() and back() to two clickable views, and calls init(), which starts the fetch.
 * getDataAsync is moved to a background executor and showGetDataInUiThread to the UI thread. The
 * builder puts orderId into the Bundle that becomes the fragment's arguments.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.OrdersPinglun;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class OrdersCheDetailFragment_
    extends OrdersCheDetailFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * The same key is used by the builder's orderId() and by injectFragmentArguments_.
     */
    public final static String ORDER_ID_ARG = "orderId";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to this instance's notifier while it is swapped in. The
        // previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the superclass returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_ordercheview, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every bound view is cleared here, so code running after the view is destroyed finds null
        // fields.
        contentView_ = null;
        tvordernum = null;
        tvuname = null;
        tvbeizhu = null;
        tvbaoriqi = null;
        tvzprice = null;
        tvaddtime = null;
        tvispay = null;
        tvcontent = null;
        tvxianzhong = null;
        tvfenqiname = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding and init() run from here, so the order is fetched again each time the view is
        // recreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OrdersCheDetailFragment_ .FragmentBuilder_ builder() {
        return new OrdersCheDetailFragment_ .FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves its field null.
        tvordernum = hasViews.internalFindViewById(R.id.tv_ordernum);
        tvuname = hasViews.internalFindViewById(R.id.tv_uname);
        tvbeizhu = hasViews.internalFindViewById(R.id.tv_beizhu);
        tvbaoriqi = hasViews.internalFindViewById(R.id.tv_baoriqi);
        tvzprice = hasViews.internalFindViewById(R.id.tv_zprice);
        tvaddtime = hasViews.internalFindViewById(R.id.tv_addtime);
        tvispay = hasViews.internalFindViewById(R.id.tv_ispay);
        tvcontent = hasViews.internalFindViewById(R.id.tv_content);
        tvxianzhong = hasViews.internalFindViewById(R.id.tv_xianzhong);
        tvfenqiname = hasViews.internalFindViewById(R.id.tv_fenqiname);
        // These two views are only given listeners, so they are held in locals rather than fields.
        View view_pay = hasViews.internalFindViewById(R.id.tv_pay);
        View view_back = hasViews.internalFindViewById(R.id.btn_top_out);
        if (view_pay!= null) {
            view_pay.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrdersCheDetailFragment_ .this.topay();
                }
            });
        }
        if (view_back!= null) {
            view_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrdersCheDetailFragment_ .this.back();
                }
            });
        }
        // Runs after every field is bound, because a success callback writes into these views.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Without the argument, orderId keeps its default of 0.
        if (args!= null) {
            if (args.containsKey(ORDER_ID_ARG)) {
                orderId = args.getInt(ORDER_ID_ARG);
            }
        }
    }

    @Override
    void showGetDataInUiThread(final ApiResponse<OrdersPinglun> resp, final retrofit.RetrofitError r) {
        // Posts the super version to the UI thread with no delay, because it touches the views.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrdersCheDetailFragment_.super.showGetDataInUiThread(resp,r);
            }

        }, 0L);
    }

    @Override
    void getDataAsync() {
        // Runs the network call on a background thread. A Throwable is passed to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    /**
                     * call super, because this method, defined in superclass, has either @Background or @UiThread annotation
                     */
                    OrdersCheDetailFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<OrdersCheDetailFragment_ .FragmentBuilder_, OrdersCheDetailFragment>
    {


        @Override
        public OrdersCheDetailFragment build() {
            OrdersCheDetailFragment_ fragment_ = new OrdersCheDetailFragment_();
            // The arguments are attached before the fragment is returned, so onCreate can inject
            // them.
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stores the id under ORDER_ID_ARG and returns the builder for chaining.
         */
        public OrdersCheDetailFragment_ .FragmentBuilder_ orderId(int orderId) {
            args.putInt(ORDER_ID_ARG, orderId);
            return this;
        }

    }

}
