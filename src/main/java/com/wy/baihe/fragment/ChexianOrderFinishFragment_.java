/*
 * Supplies the view binding, click wiring and argument handling for ChexianOrderFinishFragment. A
 * builder stores an OrdersPinglun under the key ordersPinglun. onCreate, with this instance's
 * OnViewChangedNotifier temporarily installed, registers the fragment as a view listener and reads
 * the argument back. When onViewCreated fires, onViewChanged looks up the three text views and
 * attaches the btn_top_out, kefu and send views to back(), kefu() and send(). It then calls
 * init().
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.bean.OrdersPinglun;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChexianOrderFinishFragment_
    extends ChexianOrderFinishFragment
    implements HasViews, OnViewChangedListener
{

    public final static String ORDERS_PINGLUN_ARG = "ordersPinglun";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap routes the registerOnViewChangedListener call in init_ to
        // onViewChangedNotifier_; the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Null whenever no content view is held, that is before onCreateView and after
        // onDestroyView.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Used when the parent returns no view; not attached here because the fragment manager
            // attaches it.
            contentView_ = inflater.inflate(R.layout.frag_toubaowanjie, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clearing these lets the old view tree be collected while the fragment object survives.
        tvordernum = null;
        tvxianzhong = null;
        tvzprice = null;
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

    public static ChexianOrderFinishFragment_.FragmentBuilder_ builder() {
        return new ChexianOrderFinishFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvordernum = hasViews.internalFindViewById(R.id.tv_ordernum);
        tvxianzhong = hasViews.internalFindViewById(R.id.tv_xianzhong);
        tvzprice = hasViews.internalFindViewById(R.id.tv_zprice);
        // Each lookup can return null, so each listener is set only if its view exists in the
        // layout.
        View view_send = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_kefu = hasViews.internalFindViewById(R.id.kefu);
        View view_sendd = hasViews.internalFindViewById(R.id.send);
        if (view_send!= null) {
            view_send.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChexianOrderFinishFragment_.this.back();
                }

            }
            );
        }
        if (view_kefu!= null) {
            view_kefu.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChexianOrderFinishFragment_.this.kefu();
                }

            }
            );
        }
        if (view_sendd!= null) {
            view_sendd.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChexianOrderFinishFragment_.this.send();
                }

            }
            );
        }
        // Runs after every binding above, so init() may use the text views.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey("ordersPinglun")) {
                // The builder's putSerializable requires OrdersPinglun to be Serializable, and the
                // cast restores that type; without the key the field stays null.
                ordersPinglun = ((OrdersPinglun) args.getSerializable("ordersPinglun"));
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ChexianOrderFinishFragment_.FragmentBuilder_, ChexianOrderFinishFragment>
    {


        @Override
        public ChexianOrderFinishFragment build() {
            ChexianOrderFinishFragment_ fragment_ = new ChexianOrderFinishFragment_();
            // Arguments must be attached before the fragment is shown, so that
            // injectFragmentArguments_ sees them in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public ChexianOrderFinishFragment_.FragmentBuilder_ ordersPinglun(OrdersPinglun ordersPinglun) {
            args.putSerializable("ordersPinglun", ordersPinglun);
            return this;
        }

    }

}
