/*
 * Subclass of ContactUSFragment that supplies its view binding and lifecycle plumbing. onCreate
 * makes this instance's notifier current while init_ creates the preferences helper and registers
 * the fragment as a view listener. onCreateView keeps the root view so internalFindViewById can
 * search it. onViewCreated then fires onViewChanged, which binds the list, attaches the
 * back-button and item-click listeners, and calls init. onDestroyView drops the view references,
 * so lookups return null until a new view exists.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.wy.baihe.R;
import com.wy.baihe.provider.ConfigProvider_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactUSFragment_ extends ContactUSFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public ContactUSFragment_() {
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        configProvider = new ConfigProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public <T extends View> T internalFindViewById(int id) {
        View _view = contentView_;
        if (_view == null) {
            return null;
        } else {
            return _view.findViewById(id);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the superclass's view if it returns one, and otherwise inflates frag_contactus
        // without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_contactus, container, false);
        }
        return contentView_;
    }

    public void onViewChanged(HasViews hasViews) {
        lv = hasViews.internalFindViewById(R.id.lv);
        View view;
        view = hasViews.internalFindViewById(R.id.btn_top_out);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    back();
                }

            });
        }
        if (lv!= null) {
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Casts the adapter's item at the tapped position to ListItem before calling
                    // the fragment's handler, so this list's adapter must hold ListItem objects.
                    ContactUSFragment_.this.onItemClick(((ListItem) adapterView.getAdapter().getItem(i)));
                }

            });
        }
        // Runs last so that lv is already bound when init sets its adapter.
        init();
    }

    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped in around init_ so that
        // registerOnViewChangedListener attaches this fragment to its own notifier; the previous
        // one is then restored so other instances are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these references lets the old view hierarchy be released; lv stays null until
        // onViewChanged binds it again for a new view.
        contentView_ = null;
        lv = null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ContactUSFragment>
    {


        /**
         * The builder's collected arguments go onto a new instance of this subclass, the type that
         * carries the bindings above.
         */
        @Override
        public ContactUSFragment build() {
            ContactUSFragment_ fragment_ = new ContactUSFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
