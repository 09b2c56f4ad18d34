/*
 * Subclass of RushOrdersDetailFragment that does the work its annotations declare. It reads
 * orderId from the arguments and finds sixteen views plus btn_top_out in the inflated layout. It
 * runs getDataAsync in the background, showGetDataInUiThread on the UI thread and
 * showDeleteItemResult after a 2000 ms delay. Once the views are bound, onViewChanged calls init,
 * which starts the first load. The view fields are nulled again in onDestroyView.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Orders;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class RushOrdersDetailFragment_
    extends RushOrdersDetailFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Key shared by FragmentBuilder_.orderId and injectFragmentArguments_.
     */
    public final static String ORDER_ID_ARG = "orderId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier only while init_ registers the listener, then restores
        // the previous one after super.onCreate.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null outside the onCreateView to onDestroyView window, so lookups made then
        // leave the view fields null.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates frag_rushorderview only when the superclass returned no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_rushorderview, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // View fields are cleared along with the hierarchy and are assigned again in onViewChanged
        // when a new view is created.
        peisong = null;
        peiaddtime = null;
        peiname = null;
        peibeizhu = null;
        all = null;
        ordernum = null;
        orderstatus = null;
        orderprice = null;
        ordertime = null;
        ordersh = null;
        orderph = null;
        mendian = null;
        orderaddress = null;
        paymet = null;
        orderpay = null;
        mdpic = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged after the layout exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every field is assigned before init runs, because init's load ends in onGetDataSuccess,
        // which writes to these views.
        peisong = hasViews.internalFindViewById(R.id.peisong);
        peiaddtime = hasViews.internalFindViewById(R.id.pei_addtime);
        peiname = hasViews.internalFindViewById(R.id.pei_name);
        peibeizhu = hasViews.internalFindViewById(R.id.pei_beizhu);
        all = hasViews.internalFindViewById(R.id.all);
        ordernum = hasViews.internalFindViewById(R.id.ordernum);
        orderstatus = hasViews.internalFindViewById(R.id.orderstatus);
        orderprice = hasViews.internalFindViewById(R.id.orderprice);
        ordertime = hasViews.internalFindViewById(R.id.ordertime);
        ordersh = hasViews.internalFindViewById(R.id.ordersh);
        orderph = hasViews.internalFindViewById(R.id.orderph);
        mendian = hasViews.internalFindViewById(R.id.mendian);
        orderaddress = hasViews.internalFindViewById(R.id.orderaddress);
        paymet = hasViews.internalFindViewById(R.id.paymet);
        orderpay = hasViews.internalFindViewById(R.id.orderpay);
        mdpic = hasViews.internalFindViewById(R.id.md_pic);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);

        // A layout without btn_top_out simply gets no back handler.
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    back();
                }
            });
        }
        // Called last, so the load starts only after every view field is bound.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // With no arguments or no key, orderId stays 0, and the request is sent with that value.
        if (args!= null) {
            if (args.containsKey(ORDER_ID_ARG)) {
                orderId = args.getInt(ORDER_ID_ARG);
            }
        }
    }

    /**
     * A composite of {@link android.app.Fragment} and {@link org.androidannotations.api.builder.FragmentBuilder}
     * for creating {@link RushOrdersDetailFragment} fragment instances
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, RushOrdersDetailFragment>
    {


        @Override
        public RushOrdersDetailFragment build() {
            // Each built fragment carries the builder's args; for example,
            // builder().orderId(42).build() leads to orderId 42 after onCreate.
            RushOrdersDetailFragment_ fragment_ = new RushOrdersDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ orderId(int orderId) {
            args.putInt(ORDER_ID_ARG, orderId);
            return this;
        }

    }

    @Override
    void showGetDataInUiThread(final ApiResponse<Orders> ar, final RetrofitError e) {
        // Posts to the UI thread immediately so the background task can hand over its result.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RushOrdersDetailFragment_.super.showGetDataInUiThread(ar, e);
            }
        }
        , 0L);
    }

    @Override
    void showDeleteItemResult() {
        // Posted the same way, but deferred by 2000 ms.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RushOrdersDetailFragment_.super.showDeleteItemResult();
            }
        }
        , 2000L);
    }

    @Override
    void getDataAsync() {
        // Runs the base body on a BackgroundExecutor thread; any Throwable other than the
        // RetrofitError caught inside goes to the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    RushOrdersDetailFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
