/*
 * Subclass of OrdersXmDetailFragment that supplies the view lookup, argument injection and thread
 * switching its parent relies on. During onCreate it installs its own notifier so init_ can
 * register it as a listener and copy the orderId argument into the inherited field. Once the view
 * exists, onViewCreated fires onViewChanged, which binds the text views and the back button and
 * then calls the parent's init. getDataAsync runs the parent body on a background executor, and
 * showGetDataInUiThread posts the parent handler to the UI thread. The builder writes orderId into
 * the arguments bundle that the injection step later reads.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Ordersxm;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class OrdersXmDetailFragment_
    extends OrdersXmDetailFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle key read by injectFragmentArguments_; the builder's orderId setter writes the literal
     * "orderId", so the two must stay equal.
     */
    public final static String ORDER_ID_ARG = "orderId";
    /**
     * Root view from onCreateView. It is null before that call and after onDestroyView, and in
     * those periods internalFindViewById returns null.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must surround init_ so registerOnViewChangedListener attaches this fragment to
        // its own notifier. The previous notifier is restored afterwards so later registrations go
        // where they went before.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so orderId is already injected when the parent's onCreate
        // executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent's onCreateView takes precedence. Only a null result falls
        // back to inflating frag_orderxmview, not attached to container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_orderxmview, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and every bound view lets the destroyed view tree be released. They
        // are bound again on the next onViewChanged.
        contentView_ = null;
        tvuname = null;
        tvmobile = null;
        tvordernum = null;
        tvxiangmuname = null;
        tvzprice = null;
        tvaddtime = null;
        tvstatus = null;
        tvispay = null;
        tvbeizhu = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on this fragment, which was registered with this notifier in init_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OrdersXmDetailFragment_.FragmentBuilder_ builder() {
        return new OrdersXmDetailFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the id is absent from the inflated layout.
        tvuname = hasViews.internalFindViewById(R.id.tv_uname);
        tvmobile = hasViews.internalFindViewById(R.id.tv_mobile);
        tvordernum = hasViews.internalFindViewById(R.id.tv_ordernum);
        tvxiangmuname = hasViews.internalFindViewById(R.id.tv_xiangmuname);
        tvzprice = hasViews.internalFindViewById(R.id.tv_zprice);
        tvaddtime = hasViews.internalFindViewById(R.id.tv_addtime);
        tvstatus = hasViews.internalFindViewById(R.id.tv_status);
        tvispay = hasViews.internalFindViewById(R.id.tv_ispay);
        tvbeizhu = hasViews.internalFindViewById(R.id.tv_beizhu);
        {
            View view = hasViews.internalFindViewById(R.id.btn_top_out);
            // The back listener is only attached when the button exists in the layout.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        OrdersXmDetailFragment_.this.back();
                    }

                }
                );
            }
        }
        // init is called last, after every view field and the click listener are in place.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // If there are no arguments or the key is missing, orderId keeps its prior value.
        if (args!= null) {
            if (args.containsKey(ORDER_ID_ARG)) {
                orderId = args.getInt(ORDER_ID_ARG);
            }
        }
    }

    @Override
    void showGetDataInUiThread(final ApiResponse<Ordersxm> results, final RetrofitError e) {
        // Posts the parent handler to the UI thread with no delay. The parameters are final so the
        // Runnable can capture them unchanged.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrdersXmDetailFragment_.super.showGetDataInUiThread(results, e);
            }

        }
        , 0);
    }

    @Override
    void getDataAsync() {
        // Runs the parent body off the UI thread. Any Throwable is passed to the default
        // uncaught-exception handler rather than being lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    OrdersXmDetailFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<OrdersXmDetailFragment_.FragmentBuilder_, OrdersXmDetailFragment>
    {


        @Override
        public OrdersXmDetailFragment build() {
            OrdersXmDetailFragment_ fragment_ = new OrdersXmDetailFragment_();
            // args is the builder's bundle, filled by orderId(int) before build is called.
            fragment_.setArguments(args);
            return fragment_;
        }

        public OrdersXmDetailFragment_.FragmentBuilder_ orderId(int orderId) {
            args.putInt("orderId", orderId);
            return this;
        }

    }

}
