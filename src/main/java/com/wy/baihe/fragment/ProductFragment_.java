/*
 * Extends ProductFragment to wire its views, arguments and threading into the Android fragment
 * lifecycle. onCreate registers this object as a view listener and copies the Bundle arguments
 * into the inherited fields. onCreateView keeps the root view, and onViewCreated then fires
 * onViewChanged, which binds the inherited view fields, attaches the two click handlers and
 * finally calls init(). getCourseAsync and showGetCourseResultInUi are overridden so the inherited
 * bodies run on a background thread and on the UI thread. Instances come from builder(), whose
 * setters fill the same argument keys that injectFragmentArguments_ reads.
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

public final class ProductFragment_ extends ProductFragment implements HasViews, OnViewChangedListener {

    /**
     * Bundle keys shared by the builder setters and injectFragmentArguments_; a value written
     * under one constant is found only if it is read under the same constant.
     */
    public static final String SID_ARG = "sid";
    public static final String TID_ARG = "tid";
    public static final String KEYWORD_ARG = "keyword";
    public static final String UID_ARG = "uid";
    public static final String CID_ARG = "cid";
    public static final String PKID_ARG = "pkid";
    public static final String FLAG_ARG = "flag";
    public static final String FLAGGER_ARG = "flagger";
    public static final String S_ARG = "s";
    public static final String C_ARG = "c";
    public static final String P_ARG = "p";
    public static final String CN_ARG = "cn";
    /**
     * Per-instance notifier that collects the listeners registered during onCreate and is fired
     * once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view kept from onCreateView; it is null before creation and after onDestroyView, and
     * internalFindViewById then returns null.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The library keeps one current notifier; swapping ours in makes the registration inside
        // init_ land on this fragment's notifier, and the previous notifier is restored after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the argument fields are already filled when the inherited
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Searches only inside contentView_, so lookups made before onCreateView or after
     * onDestroyView find nothing.
     */
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null ? null : contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates frag_product only when the inherited onCreateView supplies no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_product, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the root and every bound view while the fragment has no layout; onViewChanged
        // binds them again when a new view is created.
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
        // Fires onViewChanged on this fragment, so the bound views and the init() call become
        // available only after super.onViewCreated returns.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ProductFragment_.FragmentBuilder_ builder() {
        return new ProductFragment_.FragmentBuilder_();
    }

    /**
     * Runs each time a view is created, so init() also runs again after every view recreation.
     * Views missing from the layout come back null: the inherited fields stay null and the null
     * checks below skip their click handlers.
     */
    public void onViewChanged(HasViews hasViews) {
        etsearch = hasViews.internalFindViewById(R.id.et_search);
        tvtitle = hasViews.internalFindViewById(R.id.tv_title);
        p_head = hasViews.internalFindViewById(R.id.p_head);
        mDropDownMenu = hasViews.internalFindViewById(R.id.dropDownMenu);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_tv_cate = hasViews.internalFindViewById(R.id.tv_cate);
        if (view_btn_top_out != null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ProductFragment_.this.back();
                }
            });
        }
        if (view_tv_cate != null) {
            view_tv_cate.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ProductFragment_.this.cate(view);
                }
            });
        }
        init();
    }

    /**
     * Copies only the keys that are present, so an absent key or a null Bundle leaves a field at
     * its current value. String keys are read with getString and the others with getInt, matching
     * the setter types in the builder.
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
            if (args.containsKey(FLAGGER_ARG)) {
                this.flagger = args.getInt(FLAGGER_ARG);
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
            if (args.containsKey(S_ARG)) {
                this.s = args.getString(S_ARG);
            }
            if (args.containsKey(C_ARG)) {
                this.c = args.getString(C_ARG);
            }
            if (args.containsKey(P_ARG)) {
                this.p = args.getString(P_ARG);
            }
            if (args.containsKey(CN_ARG)) {
                this.cn = args.getString(CN_ARG);
            }
        }
    }

    /**
     * Posts the inherited handler to the main thread with no delay, so a result produced by the
     * background request reaches the views on the UI thread.
     */
    void showGetCourseResultInUi(final ApiResponse<Product> result, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ProductFragment_.super.showGetCourseResultInUi(result, e);
            }
        }, 0L);
    }

    /**
     * Moves the inherited request onto the library's background executor; anything it throws is
     * handed to the thread's default uncaught exception handler rather than ending silently inside
     * the task.
     */
    void getCourseAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    ProductFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Fluent builder: each setter stores one value in the args Bundle and returns the builder, and
     * setting the same key twice keeps the last value.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<ProductFragment_.FragmentBuilder_, ProductFragment> {


        @Override
        public ProductFragment build() {
            // Instantiates the subclass so the wiring above runs, even though the declared return
            // type is the plain ProductFragment.
            ProductFragment_ fragment_ = new ProductFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }


        public ProductFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public ProductFragment_.FragmentBuilder_ sid(int sid) {
            args.putInt(SID_ARG, sid);
            return this;
        }

        public ProductFragment_.FragmentBuilder_ tid(int tid) {
            args.putInt(TID_ARG, tid);
            return this;
        }

        public ProductFragment_.FragmentBuilder_ flagger(int value) {
            args.putInt(FLAGGER_ARG, value);
            return this;
        }

        public ProductFragment_.FragmentBuilder_ pkid(int pkid) {
            args.putInt(PKID_ARG, pkid);
            return this;
        }

        public ProductFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

        public ProductFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public ProductFragment_.FragmentBuilder_ uid(int uid) {
            args.putInt(UID_ARG, uid);
            return this;
        }

        public ProductFragment_.FragmentBuilder_ s(String s) {
            args.putString(S_ARG, s);
            return this;
        }

        public ProductFragment_.FragmentBuilder_ c(String c) {
            args.putString(C_ARG, c);
            return this;
        }

        public ProductFragment_.FragmentBuilder_ p(String p) {
            args.putString(P_ARG, p);
            return this;
        }

        public ProductFragment_.FragmentBuilder_ cn(String cn) {
            args.putString(CN_ARG, cn);
            return this;
        }

    }

}
