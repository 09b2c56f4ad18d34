/*
 * Concrete subclass of CangManagerFragment that does the view binding and click wiring. During
 * onCreate it registers itself on a private notifier. onCreateView inflates the layout when the
 * parent returns no view. After onViewCreated, the notifier calls onViewChanged, which looks up
 * the views, attaches the back listener and then calls init. The builder creates instances through
 * this class so that this wiring is present.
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

public final class CangManagerFragment_
        extends CangManagerFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped so that init_ registers this fragment on its own
        // notifier, then restored so that other fragments are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view exists or after onDestroyView has cleared it.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.frag_cang_manager, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping view references lets the old hierarchy be collected; they are set again on the
        // next onViewChanged.
        contentView_ = null;
        tabPageIndicator = null;
        pager = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so BaseFragment may call onFirstShow before the views are bound and
        // init has run.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CangManagerFragment_.FragmentBuilder_ builder() {
        return new CangManagerFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tabPageIndicator = hasViews.internalFindViewById(R.id.tab_indicator);
        pager = hasViews.internalFindViewById(R.id.pager);
        View view_btn_out = hasViews.internalFindViewById(R.id.btn_top_out);
        // A layout without the back button simply gets no click handler.
        if (view_btn_out != null) {
            view_btn_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CangManagerFragment_.this.back();
                }
            });
        }
        // Called last so tabPageIndicator and pager are already set when init uses them.
        init();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<CangManagerFragment_.FragmentBuilder_, CangManagerFragment> {

        @Override
        public CangManagerFragment build() {
            CangManagerFragment_ fragment_ = new CangManagerFragment_();
            // Arguments go on before the fragment is added, as the framework requires.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
