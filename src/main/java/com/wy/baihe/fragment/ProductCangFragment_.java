/*
 * Extends ProductCangFragment to copy bundle arguments into its fields, inflate and keep the
 * content view, bind child views and click handlers once that view exists, and run getCourseAsync
 * on a background thread and showGetCourseResultInUi on the main thread. onCreate installs this
 * instance's notifier while init_ runs, so the registration in init_ lands on it. onViewCreated
 * then fires that notifier, and onViewChanged binds the views and calls init last. Arguments go in
 * through FragmentBuilder_ and come back out in injectFragmentArguments_, both using the *_ARG
 * keys.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Product;
import com.wy.baihe.provider.CityProvider_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class ProductCangFragment_
    extends ProductCangFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by the builder setters and injectFragmentArguments_, so a key renamed
     * on one side only stops that value from reaching its field.
     */
    public final static String CID_ARG = "cid";

    public final static String FLAG_ARG = "flag";

    public final static String KEYWORD_ARG = "keyword";

    public final static String PKID_ARG = "pkid";

    public final static String SID_ARG = "sid";

    public final static String TID_ARG = "tid";

    public final static String UID_ARG = "uid";

    /**
     * Set in onCreateView and cleared in onDestroyView; internalFindViewById depends on it.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes the registerOnViewChangedListener call in
        // init_ attach to onViewChangedNotifier_; the previous notifier is restored once
        // super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view to search, so every lookup
        // yields null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may supply its own view; frag_productcang is inflated only when it returns
        // null, with attachToRoot false because the fragment manager attaches the returned view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_productcang, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View references are dropped after super so the fragment instance does not hold a
        // destroyed view hierarchy while it lives on.
        contentView_ = null;
        etsearch = null;
        tvtitle = null;
        p_head = null;
        mDropDownMenu = null;
    }

    private void init_(Bundle savedInstanceState) {
        cityProvider = new CityProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are injected during onCreate, before super.onCreate, so the fields hold their
        // values before any view callback runs.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, which relies on contentView_ already having been set by
        // onCreateView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ProductCangFragment_.FragmentBuilder_ builder() {
        return new ProductCangFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        etsearch = hasViews.internalFindViewById(R.id.et_search);
        tvtitle = hasViews.internalFindViewById(R.id.tv_title);
        p_head = hasViews.internalFindViewById(R.id.p_head);
        mDropDownMenu = hasViews.internalFindViewById(R.id.dropDownMenu);
        // Any lookup can return null when the layout lacks that id; listeners are attached only to
        // views that were found.
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_cate = hasViews.internalFindViewById(R.id.tv_cate);
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductCangFragment_.this.back();
                }
            }
            );
        }
        if (view_cate!= null) {
            view_cate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductCangFragment_.this.cate(view);
                }
            }
            );
        }
        // init runs after every field and listener is bound, so it can use them.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // Only keys present in the bundle overwrite fields; absent ones keep the values set in
            // ProductCangFragment.
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(SID_ARG)) {
                sid = args_.getInt(SID_ARG);
            }
            if (args_.containsKey(TID_ARG)) {
                tid = args_.getInt(TID_ARG);
            }
            if (args_.containsKey(PKID_ARG)) {
                pkid = args_.getInt(PKID_ARG);
            }
            if (args_.containsKey(CID_ARG)) {
                cid = args_.getInt(CID_ARG);
            }
            if (args_.containsKey(FLAG_ARG)) {
                flag = args_.getInt(FLAG_ARG);
            }
            if (args_.containsKey(UID_ARG)) {
                uid = (args_.getInt(UID_ARG));
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Product> response, final RetrofitError e) {
        // Posts the parent implementation onto the main thread with zero delay, so callers on a
        // background thread can pass results here directly.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ProductCangFragment_.super.showGetCourseResultInUi(response, e);
            }
        }
        , 0);
    }

    @Override
    void getCourseAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    // The parent's fetch runs off the main thread; any Throwable goes to the
                    // default uncaught-exception handler instead of escaping the task.
                    ProductCangFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ProductCangFragment_.FragmentBuilder_, ProductCangFragment>
    {


        @Override
        public ProductCangFragment build() {
            // Each call makes a fresh fragment carrying the builder's accumulated args; for
            // example builder().cid(5).flag(2).build() yields cid 5 and flag 2, leaving the other
            // fields at their defaults.
            ProductCangFragment_ fragment_ = new ProductCangFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Setters return the builder for chaining; calling the same setter twice keeps only the
         * last value under that key.
         */
        public ProductCangFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public ProductCangFragment_.FragmentBuilder_ sid(int sid) {
            args.putInt(SID_ARG, sid);
            return this;
        }

        public ProductCangFragment_.FragmentBuilder_ tid(int tid) {
            args.putInt(TID_ARG, tid);
            return this;
        }

        public ProductCangFragment_.FragmentBuilder_ pkid(int pkid) {
            args.putInt(PKID_ARG, pkid);
            return this;
        }

        public ProductCangFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

        public ProductCangFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public ProductCangFragment_.FragmentBuilder_ uid(int uid) {
            args.putInt(UID_ARG, uid);
            return this;
        }

    }

}
