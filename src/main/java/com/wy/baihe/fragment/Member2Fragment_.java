/*
 * Final subclass of Member2Fragment that gives the fragment its view and connects that view to the
 * parent's fields and click handlers. onCreate registers this object on its own
 * OnViewChangedNotifier. onViewCreated fires that notifier, which calls onViewChanged;
 * onViewChanged binds gomen, gotel and avatar, attaches the click listeners and finally calls
 * init(). onDestroyView clears every view reference, so lookups only work between onCreateView and
 * onDestroyView.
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

public final class Member2Fragment_
    extends Member2Fragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this one first so that init_ registers this fragment
        // on it. The previous notifier is put back after super.onCreate so that other
        // registrations are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, and onViewChanged then skips
        // the listener for that view.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Used only when the parent supplies no view. attachToRoot is false because the
            // container attaches the returned view itself.
            contentView_ = inflater.inflate(R.layout.frag_member2, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the old hierarchy and its three bound fields. onViewChanged assigns them again on
        // the next view creation.
        contentView_ = null;
        gomen = null;
        gotel = null;
        avatar = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super, so the parent sees the view first; this leads to onViewChanged and
        // then init().
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static Member2Fragment_.FragmentBuilder_ builder() {
        return new Member2Fragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // avatar and gomen are both bound here and given click listeners below. Any id missing
        // from frag_member2 yields null, and its listener is skipped.
        gomen = hasViews.internalFindViewById(R.id.gomen);
        gotel = hasViews.internalFindViewById(R.id.gotel);
        avatar = hasViews.internalFindViewById(R.id.avatar);
        View view_tongji = hasViews.internalFindViewById(R.id.tongji);
        View view_myorder = hasViews.internalFindViewById(R.id.myorder);
        View view_myshangpin = hasViews.internalFindViewById(R.id.myshangpin);
        View view_logout = hasViews.internalFindViewById(R.id.logout);
        if (view_tongji!= null) {
            view_tongji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Member2Fragment_.this.tongji();
                }
            });
        }
        if (view_myorder!= null) {
            view_myorder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Member2Fragment_.this.myorder();
                }
            });
        }
        if (view_myshangpin!= null) {
            view_myshangpin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Member2Fragment_.this.myshangpin();
                }
            });
        }
        if (avatar!= null) {
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Member2Fragment_.this.gotoLogin();
                }
            });
        }
        if (gomen!= null) {
            gomen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Member2Fragment_.this.login2();
                }
            });
        }
        if (view_logout!= null) {
            view_logout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Member2Fragment_.this.logout();
                }
            });
        }
        // Runs last so that init() can rely on the three fields already being assigned.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<Member2Fragment_.FragmentBuilder_, Member2Fragment>
    {


        @Override
        public Member2Fragment build() {
            // Returns the subclass so that the view wiring above is used, with the builder's
            // collected arguments attached.
            Member2Fragment_ fragment_ = new Member2Fragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
