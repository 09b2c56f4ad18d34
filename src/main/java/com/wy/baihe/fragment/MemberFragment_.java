/*
 * Final subclass of MemberFragment that gives it a view and connects that view to the parent's
 * fields and click handlers. In onCreate it registers itself with a private OnViewChangedNotifier,
 * and onCreateView falls back to inflating frag_member. onViewCreated fires the notifier.
 * onViewChanged then looks up gomen, gotel, avatar and the clickable rows, attaches listeners that
 * forward to the matching MemberFragment methods, and calls init() last. onDestroyView clears the
 * cached view and fields, so the next onCreateView starts from nothing. builder() returns a
 * FragmentBuilder whose build() yields this subclass with the collected arguments.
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

public final class MemberFragment_
    extends MemberFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root returned from onCreateView. internalFindViewById searches only inside it.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current before init_ is what lets registerOnViewChangedListener
        // attach this fragment to it. Restoring the old one afterwards leaves any enclosing
        // notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // With no view yet (before onCreateView) or none any more (after onDestroyView) this gives
        // null, which onViewChanged treats as an absent view.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used when there is one. frag_member is inflated only when super
        // returns null, with attachToRoot false because the container attaches the fragment's
        // view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_member, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here means gomen, gotel and avatar are null between onDestroyView and the next
        // onViewChanged. Code that touches them in that window gets null.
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
        // Runs after super.onViewCreated, so every binding in onViewChanged happens once the view
        // is complete.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MemberFragment_.FragmentBuilder_ builder() {
        return new MemberFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup may return null when the id is missing from frag_member. The null checks
        // below then skip that listener instead of failing.
        gomen = hasViews.internalFindViewById(R.id.gomen);
        gotel = hasViews.internalFindViewById(R.id.gotel);
        avatar = hasViews.internalFindViewById(R.id.avatar);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_iv_order1 = hasViews.internalFindViewById(R.id.iv_order1);
        View view_iv_order2 = hasViews.internalFindViewById(R.id.iv_order2);
        View view_iv_order3 = hasViews.internalFindViewById(R.id.iv_order3);
        View view_pwdmod = hasViews.internalFindViewById(R.id.pwdmod);
        View view_guanzhu = hasViews.internalFindViewById(R.id.guanzhu);
        View view_yjfk = hasViews.internalFindViewById(R.id.yjfk);
        View view_pinglun = hasViews.internalFindViewById(R.id.pinglun);
        View view_myrushorder = hasViews.internalFindViewById(R.id.myrushorder);
        View view_mytaocanorder = hasViews.internalFindViewById(R.id.mytaocanorder);
        View view_myorder = hasViews.internalFindViewById(R.id.myorder);
        View view_myjifen = hasViews.internalFindViewById(R.id.myjifen);
        View view_myorderche = hasViews.internalFindViewById(R.id.myorderche);
        View view_dizhi = hasViews.internalFindViewById(R.id.dizhi);
        View view_mydizhi = hasViews.internalFindViewById(R.id.mydizhi);
        View view_about = hasViews.internalFindViewById(R.id.about);
        View view_guanli = hasViews.internalFindViewById(R.id.guanli);
        View view_logout = hasViews.internalFindViewById(R.id.logout);
        // Each listener only forwards to the parent method with the matching name, so behaviour
        // changes belong in MemberFragment, not here.
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MemberFragment_.this.back();
                }
            });
        }
        if (view_iv_order1!= null) {
            view_iv_order1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MemberFragment_.this.order1();
                }
            });
        }
        if (view_iv_order2!= null) {
            view_iv_order2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MemberFragment_.this.order2();
                }
            });
        }
        if (view_iv_order3!= null) {
            view_iv_order3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MemberFragment_.this.order3();
                }
            });
        }
        if (view_pwdmod!= null) {
            view_pwdmod.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MemberFragment_.this.pwdmod();
                }
            });
        }
        if (view_guanzhu!= null) {
            view_guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MemberFragment_.this.gz();
                }
            });
        }
        if (view_yjfk!= null) {
            view_yjfk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MemberFragment_.this.yjfk();
                }
            });
        }
        if (view_pinglun!= null) {
            view_pinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MemberFragment_.this.pinglun();
                }
            });
        }
        if (view_myrushorder!= null) {
            view_myrushorder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MemberFragment_.this.myrushorder();
                }
            });
        }
        if (view_mytaocanorder!= null) {
            view_mytaocanorder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MemberFragment_.this.mytaocanorder();
                }
            });
        }
        if (view_myorder!= null) {
            view_myorder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MemberFragment_.this.myorder();
                }
            });
        }
        if (view_myjifen!= null) {
            view_myjifen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MemberFragment_.this.myjifen();
                }
            });
        }
        if (view_myorderche!= null) {
            view_myorderche.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MemberFragment_.this.myorderche();
                }
            });
        }
        if (view_dizhi!= null) {
            view_dizhi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MemberFragment_.this.dizhi();
                }
            });
        }
        if (view_mydizhi!= null) {
            view_mydizhi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MemberFragment_.this.mydizhi();
                }
            });
        }
        if (view_about!= null) {
            view_about.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MemberFragment_.this.about();
                }
            });
        }
        if (view_guanli!= null) {
            view_guanli.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MemberFragment_.this.guanli();
                }
            });
        }
        // avatar and gomen are both bound fields and click targets. A tap on the avatar calls
        // upavatar, which starts HeadPicActivity, and a tap on the name calls login2.
        if (avatar!= null) {
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MemberFragment_.this.upavatar();
                }
            });
        }
        if (gomen!= null) {
            gomen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MemberFragment_.this.login2();
                }
            });
        }
        if (view_logout!= null) {
            view_logout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MemberFragment_.this.logout();
                }
            });
        }
        // init() comes after all fields and listeners are set, because initItems writes to gomen,
        // gotel and avatar. It runs again on every view creation.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MemberFragment_.FragmentBuilder_, MemberFragment>
    {


        @Override
        public MemberFragment build() {
            // Creating MemberFragment_ rather than MemberFragment is needed, because only the
            // subclass wires views and listeners. args comes from the FragmentBuilder base.
            MemberFragment_ fragment_ = new MemberFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
