/*
 * Extends ProductMdCangFragment to connect its annotated members to the fragment lifecycle. During
 * onCreate this object is registered with a private notifier and the flag, id and keyword
 * arguments are copied into the inherited fields. After onCreateView keeps the root view,
 * onViewCreated fires onViewChanged, which binds the header, search, title and menu views,
 * attaches the back and category click handlers and then calls init(). The background request and
 * its UI callback are overridden so the inherited code runs on a worker thread and then on the
 * main thread. builder() produces instances whose Bundle carries the same seven keys the injector
 * reads.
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

public final class ProductMdCangFragment_ extends ProductMdCangFragment implements HasViews, OnViewChangedListener {

    /**
     * Argument keys used both by the builder setters and by injectFragmentArguments_; both sides
     * must use the same constant for a value to arrive.
     */
    public static final String SID_ARG = "sid";
    public static final String TID_ARG = "tid";
    public static final String KEYWORD_ARG = "keyword";
    public static final String UID_ARG = "uid";
    public static final String CID_ARG = "cid";
    public static final String PKID_ARG = "pkid";
    public static final String FLAG_ARG = "flag";
    /**
     * Notifier owned by this fragment; it holds the listener registered in init_ and is fired from
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view of the current layout; null before onCreateView and after onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one while init_ registers the listener, then
        // restores whatever was current before, once super.onCreate has returned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected before super.onCreate, so flag, cid and the other fields already
        // hold their values when the inherited onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Looks only inside the kept root view and returns null while no view exists.
     */
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null ? null : contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The frag_productcang layout is inflated here only when the inherited onCreateView
        // returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_productcang, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the root and the bound views when the view goes away; they are bound again on the
        // next onViewChanged.
        contentView_ = null;
        etsearch = null;
        tvtitle = null;
        p_head = null;
        mDropDownMenu = null;
    }

    private void init_(Bundle savedInstanceState) {
        cityProvider = new CityProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged for this fragment after the inherited onViewCreated has finished.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ProductMdCangFragment_.FragmentBuilder_ builder() {
        return new ProductMdCangFragment_.FragmentBuilder_();
    }

    /**
     * Called once per created view; init() at the end therefore runs again on each recreation. A
     * view absent from the layout leaves its field null and its click handler unattached.
     */
    public void onViewChanged(HasViews hasViews) {
        etsearch = hasViews.internalFindViewById(R.id.et_search);
        tvtitle = hasViews.internalFindViewById(R.id.tv_title);
        p_head = hasViews.internalFindViewById(R.id.p_head);
        mDropDownMenu = hasViews.internalFindViewById(R.id.dropDownMenu);
        View view_btn_top_back = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_tv_cate = hasViews.internalFindViewById(R.id.tv_cate);
        if (view_btn_top_back != null) {
            view_btn_top_back.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ProductMdCangFragment_.this.back();
                }
            });
        }
        if (view_tv_cate != null) {
            view_tv_cate.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ProductMdCangFragment_.this.cate(view);
                }
            });
        }
        init();
    }

    /**
     * Only keys present in the Bundle overwrite fields; with no arguments at all every field keeps
     * its declared value, such as pkid staying 0.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(KEYWORD_ARG)) {
                this.keyword = args.getString(KEYWORD_ARG);
            }
            if (args.containsKey(SID_ARG)) {
                this.sid = args.getInt(SID_ARG);
            }
            if (args.containsKey(TID_ARG)) {
                this.tid = args.getInt(TID_ARG);
            }
            if (args.containsKey(PKID_ARG)) {
                this.pkid = args.getInt(PKID_ARG);
            }
            if (args.containsKey(CID_ARG)) {
                this.cid = args.getInt(CID_ARG);
            }
            if (args.containsKey(FLAG_ARG)) {
                this.flag = args.getInt(FLAG_ARG);
            }
            if (args.containsKey(UID_ARG)) {
                this.uid = args.getInt(UID_ARG);
            }
        }
    }

    /**
     * Runs the inherited result handler on the main thread with no delay, since the result comes
     * from the background request.
     */
    void showGetCourseResultInUi(final ApiResponse<Product> result, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ProductMdCangFragment_.super.showGetCourseResultInUi(result, e);
            }
        }, 0L);
    }

    /**
     * Runs the inherited request body on the library's background executor; any Throwable is
     * passed to the default uncaught exception handler of the worker thread.
     */
    void getCourseAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    ProductMdCangFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Each setter writes one key into the args Bundle and returns the builder for chaining; a
     * repeated setter replaces the earlier value.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<ProductMdCangFragment_.FragmentBuilder_, ProductMdCangFragment> {


        @Override
        public ProductMdCangFragment build() {
            // Instantiates the subclass so the lifecycle wiring above applies, although callers
            // receive it typed as ProductMdCangFragment.
            ProductMdCangFragment_ fragment_ = new ProductMdCangFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }


        public ProductMdCangFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public ProductMdCangFragment_.FragmentBuilder_ sid(int sid) {
            args.putInt(SID_ARG, sid);
            return this;
        }

        public ProductMdCangFragment_.FragmentBuilder_ tid(int tid) {
            args.putInt(TID_ARG, tid);
            return this;
        }

        public ProductMdCangFragment_.FragmentBuilder_ pkid(int pkid) {
            args.putInt(PKID_ARG, pkid);
            return this;
        }

        public ProductMdCangFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

        public ProductMdCangFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public ProductMdCangFragment_.FragmentBuilder_ uid(int uid) {
            args.putInt(UID_ARG, uid);
            return this;
        }

    }

}
