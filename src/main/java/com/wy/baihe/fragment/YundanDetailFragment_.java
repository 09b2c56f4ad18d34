/*
 * Subclass of YundanDetailFragment that reads orderId from the fragment arguments in onCreate,
 * before the base onCreate runs. It inflates frag_yundanview when the base returns no view, wires
 * the back button, then calls init(), which starts the load. getDataAsync runs the base call on
 * BackgroundExecutor, and showGetDataInUiThread is posted to the main thread. The nested builder
 * stores orderId in the argument Bundle under ORDER_ID_ARG, which is the key that
 * injectFragmentArguments_ reads.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.View;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Orders;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;

public final class YundanDetailFragment_
    extends YundanDetailFragment
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Shared key between the builder's setter and injectFragmentArguments_, so both must use this
     * constant.
     */
    public final static String ORDER_ID_ARG = "orderId";
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected here, before super.onCreate and before any view work, so orderId
        // is set by the time init() triggers the load.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_yundanview, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the root view is cleared, since this fragment keeps no view fields.
        contentView_ = null;
    }

    private void init_(android.os.Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reads the arguments once per onCreate, so a recreated fragment gets orderId back from
        // its saved arguments.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static YundanDetailFragment_.FragmentBuilder_ builder() {
        return new YundanDetailFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        {
            View view = hasViews.internalFindViewById(R.id.btn_top_out);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        YundanDetailFragment_.this.back();
                    }
                });
            }
        }
        // Called after the listener is attached. This starts the order load.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // orderId is overwritten only when the key is present. For example,
            // builder().orderId(42).build() stores 42 under "orderId", and this sets orderId to
            // 42; with no arguments it keeps 0.
            if (args.containsKey(ORDER_ID_ARG)) {
                orderId = args.getInt(ORDER_ID_ARG);
            }
        }
    }

    @Override
    void showGetDataInUiThread(final ApiResponse<Orders> os, final retrofit.RetrofitError e) {
        // Hands the response or error to the base method on the main thread with no delay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                YundanDetailFragment_.super.showGetDataInUiThread(os, e);
            }
        }, 0);
    }

    @Override
    void getDataAsync() {
        // Runs the base api call on a background thread with an empty id and serial and no delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    YundanDetailFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    // Throwables from the call are handed to the default uncaught-exception
                    // handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<YundanDetailFragment_.FragmentBuilder_, YundanDetailFragment>
    {


        @Override
        public YundanDetailFragment build() {
            YundanDetailFragment_ fragment_ = new YundanDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Writes the id into args and returns this builder, so calls chain before build().
         */
        public YundanDetailFragment_.FragmentBuilder_ orderId(int orderId) {
            args.putInt(ORDER_ID_ARG, orderId);
            return this;
        }

    }

}
