/*
 * Wraps TaocanxqListFragment. During onCreate it creates taocanProvider and copies up to nine
 * builder arguments into fields. After the view is created it binds five views, attaches click
 * handlers for back, cha_kan and doorder, and calls init(). Arguments travel in a Bundle whose
 * keys are the *_ARG constants: FragmentBuilder_ setters write them and injectFragmentArguments_
 * reads them. getCourseAsync and postTaocan run the parent bodies on a background thread, while
 * showGetCourseResultInUi and showResult post theirs to the main thread.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Common;
import com.wy.baihe.bean.Taocanxq;
import com.wy.baihe.provider.TaocanProvider_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

/**
 * Adds view binding, click wiring, argument and preference injection and thread hand-offs on top
 * of TaocanxqListFragment. Create instances through builder() so the keys match.
 */
public final class TaocanxqListFragment_ extends TaocanxqListFragment implements HasViews, OnViewChangedListener {

    /**
     * Keys written by FragmentBuilder_ and read by injectFragmentArguments_. Each key is the field
     * name, so the package id travels as "Tid".
     */
    public static final String BANNER_ARG = "banner";
    public static final String M_NAME_ARG = "mName";
    public static final String PRICE_ARG = "price";
    public static final String KEYWORD_ARG = "keyword";
    public static final String XPRICE_ARG = "xprice";
    public static final String CID_ARG = "cid";
    public static final String TID_ARG = "Tid";
    public static final String TOILET_PRICE_ARG = "toilet_price";
    public static final String MID_ARG = "mid";
    /**
     * Holds this fragment as its listener after init_ has run; onViewCreated fires it to trigger
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view that lookups search under; it is null outside the span from onCreateView to
     * onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments and taocanProvider are set before the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Gives null when there is no view, so onViewChanged would then leave every field null and
     * attach no listeners.
     */
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null ? null : contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view wins; frag_taocanxqlist is inflated only when the parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_taocanxqlist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The five bound fields are cleared after the parent's teardown. The doorder view was only
        // ever a local, so nothing else points at the old hierarchy.
        super.onDestroyView();
        contentView_ = null;
        tvtitle = null;
        allprice = null;
        chakan = null;
        btntopout = null;
        taocanimg = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Created before injection and before the parent's onCreate, so both the parent and init()
        // can use it. A new provider is made on every onCreate.
        taocanProvider = new TaocanProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TaocanxqListFragment_.FragmentBuilder_ builder() {
        return new TaocanxqListFragment_.FragmentBuilder_();
    }

    /**
     * A missing id leaves its field null and skips its listener. tvtitle, allprice and taocanimg
     * are bound but get no click handler.
     */
    public void onViewChanged(HasViews hasViews) {
        tvtitle = hasViews.internalFindViewById(R.id.tv_title);
        allprice = hasViews.internalFindViewById(R.id.all_price);
        chakan = hasViews.internalFindViewById(R.id.cha_kan);
        btntopout = hasViews.internalFindViewById(R.id.btn_top_out);
        taocanimg = hasViews.internalFindViewById(R.id.taocanimg);
        // Kept only as a local. The listener attached below refers to the fragment, not to a
        // field.
        View view_doorder = hasViews.internalFindViewById(R.id.doorder);
        if (btntopout != null) {
            btntopout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    TaocanxqListFragment_.this.back();
                }
            });
        }
        if (chakan != null) {
            chakan.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    TaocanxqListFragment_.this.cha_kan();
                }
            });
        }
        if (view_doorder != null) {
            view_doorder.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    TaocanxqListFragment_.this.doorder();
                }
            });
        }
        // init() runs after binding because it writes the title, price and banner views.
        init();
    }

    /**
     * Strings are read with getString and ids with getInt. Example:
     * builder().cid(5).Tid(7).build() sets cid to 5 and Tid to 7, and every other field keeps the
     * value it already had.
     */
    private void injectFragmentArguments_() {
        // A missing Bundle or key leaves the declared default, e.g. mid stays 0.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(BANNER_ARG)) {
                this.banner = args.getString(BANNER_ARG);
            }
            if (args.containsKey(M_NAME_ARG)) {
                this.mName = args.getString(M_NAME_ARG);
            }
            if (args.containsKey(PRICE_ARG)) {
                this.price = args.getString(PRICE_ARG);
            }
            if (args.containsKey(KEYWORD_ARG)) {
                this.keyword = args.getString(KEYWORD_ARG);
            }
            if (args.containsKey(XPRICE_ARG)) {
                this.xprice = args.getString(XPRICE_ARG);
            }
            if (args.containsKey(CID_ARG)) {
                this.cid = args.getInt(CID_ARG);
            }
            // Bundle keys are case-sensitive, so the lookup succeeds only with exactly "Tid", the
            // value of TID_ARG.
            if (args.containsKey(TID_ARG)) {
                this.Tid = args.getInt(TID_ARG);
            }
            if (args.containsKey(TOILET_PRICE_ARG)) {
                this.toilet_price = args.getString(TOILET_PRICE_ARG);
            }
            if (args.containsKey(MID_ARG)) {
                this.mid = args.getInt(MID_ARG);
            }
        }
    }

    void showGetCourseResultInUi(final ApiResponse<Taocanxq> response, final RetrofitError error) {
        // Posted with zero delay; the caller returns before the parent handler runs on the main
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                TaocanxqListFragment_.super.showGetCourseResultInUi(response, error);
            }
        }, 0L);
    }

    void showResult(final ApiResponse<Common> response, final RetrofitError error) {
        // Same hand-off as above, for the Common response.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                TaocanxqListFragment_.super.showResult(response, error);
            }
        }, 0L);
    }

    void getCourseAsync() {
        // Runs the parent fetch on a worker thread. A throwable goes to the default uncaught
        // handler there instead of back to the caller.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    TaocanxqListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    void postTaocan(final String remark, final String remark2, final String remark3) {
        // The three remark strings are captured as finals and passed unchanged to the parent body
        // on the worker thread; the caller returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    TaocanxqListFragment_.super.postTaocan(remark, remark2, remark3);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<TaocanxqListFragment_.FragmentBuilder_, TaocanxqListFragment> {


        /**
         * Always builds the subclass so that injection and binding happen, and hands it the
         * accumulated Bundle.
         */
        @Override
        public TaocanxqListFragment build() {
            TaocanxqListFragment_ fragment_ = new TaocanxqListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }


        /**
         * Each setter stores one value under its *_ARG key and returns this for chaining. A
         * repeated call overwrites the earlier value.
         */
        public TaocanxqListFragment_.FragmentBuilder_ banner(String banner) {
            args.putString(BANNER_ARG, banner);
            return this;
        }

        public TaocanxqListFragment_.FragmentBuilder_ mName(String mName) {
            args.putString(M_NAME_ARG, mName);
            return this;
        }

        public TaocanxqListFragment_.FragmentBuilder_ price(String price) {
            args.putString(PRICE_ARG, price);
            return this;
        }

        public TaocanxqListFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public TaocanxqListFragment_.FragmentBuilder_ xprice(String xprice) {
            args.putString(XPRICE_ARG, xprice);
            return this;
        }

        public TaocanxqListFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

        public TaocanxqListFragment_.FragmentBuilder_ Tid(int Tid) {
            args.putInt(TID_ARG, Tid);
            return this;
        }

        public TaocanxqListFragment_.FragmentBuilder_ toilet_price(String toilet_price) {
            args.putString(TOILET_PRICE_ARG, toilet_price);
            return this;
        }

        public TaocanxqListFragment_.FragmentBuilder_ mid(int mid) {
            args.putInt(MID_ARG, mid);
            return this;
        }

    }

}
