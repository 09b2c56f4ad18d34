/*
 * Subclass of TuiguangFrament that does the view wiring its annotations ask for. onCreate
 * registers the instance as a listener on its own notifier, and onCreateView keeps the inflated
 * layout in contentView_. onViewCreated then fires the notifier, which calls onViewChanged to look
 * up the two views, attach the back click and run init. Only instances of this subclass get this
 * wiring, and builder() is what creates them.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TuiguangFrament_ extends TuiguangFrament
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TuiguangFrament_()
    {
    }

    public <T extends View> T internalFindViewById(int id)
    {
        // Returns null before onCreateView and after onDestroyView, so any lookup made then yields
        // null views.
        return contentView_ != null ? contentView_.findViewById(id) : null;
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        if (contentView_ == null)
            contentView_ = layoutinflater.inflate(R.layout.frag_tuiguang, viewgroup, false);
        return contentView_;
    }

    public void onCreate(Bundle bundle)
    {
        // The static registerOnViewChangedListener call in init_ attaches to whichever notifier is
        // current. That is why this instance's notifier is installed around it and the previous
        // one is restored afterwards.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    public void onDestroyView()
    {
        super.onDestroyView();
        // The bound fields are cleared after super so the destroyed view hierarchy is not held.
        // They are bound again on the next onViewCreated.
        contentView_ = null;
        tgid = null;
        tgimg = null;
    }

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasviews)
    {
        tgid = hasviews.internalFindViewById(R.id.tv_tgid);
        tgimg = hasviews.internalFindViewById(R.id.tv_tgimg);
        View view = hasviews.internalFindViewById(R.id.btn_top_out);
        if (view != null)
            view.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view1)
                {
                    back();
                }
            }
);
        // init runs last, so tgid and tgimg are already set when it writes to them.
        init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, TuiguangFrament>
    {

        public TuiguangFrament build()
        {
            TuiguangFrament_ tuiguangframent_ = new TuiguangFrament_();
            tuiguangframent_.setArguments(args);
            return tuiguangframent_;
        }

        public FragmentBuilder_()
        {
        }
    }

}
