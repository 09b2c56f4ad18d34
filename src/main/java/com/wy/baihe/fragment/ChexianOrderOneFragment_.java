/*
 * Adds view binding, click wiring, preference setup and argument handling to
 * ChexianOrderOneFragment. onCreate installs this instance's OnViewChangedNotifier while init_
 * creates the preferences, registers the fragment as a view listener and reads chexianid, then
 * restores the old notifier. Once onViewCreated runs, onViewChanged binds the five text views and
 * two selection images and wires back, xiugai, both images and send to their methods. Finally it
 * calls init(), which needs the bound views to show the stored vehicle.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.provider.CheliangProvider_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChexianOrderOneFragment_
    extends ChexianOrderOneFragment
    implements HasViews, OnViewChangedListener
{

    public final static String CHEXIANID_ARG = "chexianid";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The parent onCreate runs with chexianid and cheliangProvider already set.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, which the null checks in onViewChanged
        // guard against.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated only when the parent returns no view; attachToRoot false leaves attaching
            // to the fragment manager.
            contentView_ = inflater.inflate(R.layout.frag_toubaoxiangqing, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The parent's onDestroyView unregisters from EventBus first, so no CateEvent can arrive
        // once the fields below are null.
        super.onDestroyView();
        contentView_ = null;
        tvowner = null;
        tvchehao = null;
        tvmodel = null;
        tvchesbh = null;
        tvenginenum = null;
        ivsel01 = null;
        ivsel02 = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Created in onCreate, where getActivity() is available, so showSavedVehicle() and send()
        // can read the stored vehicle.
        cheliangProvider = new CheliangProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ChexianOrderOneFragment_.FragmentBuilder_ builder() {
        return new ChexianOrderOneFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvowner = hasViews.internalFindViewById(R.id.tv_owner);
        tvchehao = hasViews.internalFindViewById(R.id.tv_chehao);
        tvmodel = hasViews.internalFindViewById(R.id.tv_model);
        tvchesbh = hasViews.internalFindViewById(R.id.tv_chesbh);
        tvenginenum = hasViews.internalFindViewById(R.id.tv_enginenum);
        // The selection images are kept as fields and also get click listeners, because sel01()
        // and sel02() tint them.
        ivsel01 = hasViews.internalFindViewById(R.id.iv_sel01);
        ivsel02 = hasViews.internalFindViewById(R.id.iv_sel02);
        View view_send = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_xiugai = hasViews.internalFindViewById(R.id.bt_xiugai);
        View view_sendd = hasViews.internalFindViewById(R.id.send);
        if (view_send!= null) {
            view_send.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChexianOrderOneFragment_.this.back();
                }

            }
            );
        }
        if (view_xiugai!= null) {
            view_xiugai.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChexianOrderOneFragment_.this.xiugai();
                }

            }
            );
        }
        // Each image listener records a type; tapping iv_sel01 and then iv_sel02 leaves ttype at 2
        // with only iv_sel02 tinted.
        if (ivsel01!= null) {
            ivsel01.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChexianOrderOneFragment_.this.sel01();
                }

            }
            );
        }
        if (ivsel02!= null) {
            ivsel02.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChexianOrderOneFragment_.this.sel02();
                }

            }
            );
        }
        if (view_sendd!= null) {
            view_sendd.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChexianOrderOneFragment_.this.send();
                }

            }
            );
        }
        // Comes after all bindings, since showSavedVehicle() inside init() writes to the text
        // views.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // Without the key chexianid stays 0, and send() forwards that value unchanged to
            // ChexianOrderTwoFragment.
            if (args.containsKey("chexianid")) {
                chexianid = args.getInt("chexianid");
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ChexianOrderOneFragment_.FragmentBuilder_, ChexianOrderOneFragment>
    {


        @Override
        public ChexianOrderOneFragment build() {
            ChexianOrderOneFragment_ fragment_ = new ChexianOrderOneFragment_();
            // Arguments go on before the fragment is added so onCreate can read them; e.g.
            // builder().chexianid(5).build() yields chexianid 5 after onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public ChexianOrderOneFragment_.FragmentBuilder_ chexianid(int chexianid) {
            args.putInt("chexianid", chexianid);
            return this;
        }

    }

}
