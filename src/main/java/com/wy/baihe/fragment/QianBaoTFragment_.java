/*
 * Subclass of QianBaoTFragment that supplies view lookup, argument injection and thread switching
 * through the AndroidAnnotations runtime. onCreate registers this object as a listener on its own
 * notifier and copies the keyword and flag arguments into the inherited fields before the
 * superclass runs. onViewCreated then fires onViewChanged, which looks up the name TextView, binds
 * the top button to back() and calls init(). getCourseAsync runs the inherited loader on a
 * background executor, and showGetCourseResultInUi hands its result back to the UI thread.
 * FragmentBuilder_ creates instances with those arguments already set.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Qianbao;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class QianBaoTFragment_
    extends QianBaoTFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys read by injectFragmentArguments_. The builder's keyword() and flag() write the
     * same literal strings, so a change here must be mirrored there.
     */
    public final static String KEYWORD_ARG = "keyword";
    public final static String FLAG_ARG = "flag";
    /**
     * Notifier owned by this instance: init_ registers this fragment with it, and onViewCreated
     * triggers it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view held between onCreateView and onDestroyView; internalFindViewById searches under
     * it.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped so that the registration inside init_ attaches to this
        // instance's notifier. The notifier that was current before onCreate is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected before super.onCreate so that the superclass already sees keyword
        // and flag.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView every lookup yields null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass takes precedence; the frag_qianbaot layout is inflated
        // only when the superclass returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_qianbaot, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and the bound TextView releases the destroyed hierarchy; tvcname is
        // bound again on the next onViewChanged.
        contentView_ = null;
        tvcname = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvcname = hasViews.internalFindViewById(R.id.tv_cname);
        View view_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        // The click listener is attached only when the layout has btn_top_out.
        if (view_top_out!= null) {
            view_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QianBaoTFragment_.this.back();
                }

            }
            );
        }
        // init() runs only after the views are bound, so it can use tvcname.
        init();
    }

    @SuppressWarnings("unchecked")
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // When there are no arguments, or a key is absent, the field keeps whatever value the
        // superclass gave it.
        if (args_!= null) {
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(FLAG_ARG)) {
                flag = args_.getInt(FLAG_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Qianbao> response, final RetrofitError e) {
        // Posts the superclass handler to the main thread with zero delay, so background code can
        // call this method directly.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                QianBaoTFragment_.super.showGetCourseResultInUi(response, e);
            }

        }
        , 0L);
    }

    @Override
    void getCourseAsync() {
        // Runs the superclass loader off the main thread. Any throwable is passed to the default
        // uncaught-exception handler rather than ending silently inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    QianBaoTFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Collects arguments into a Bundle; build() attaches it to a new instance so that
     * injectFragmentArguments_ reads it in onCreate.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, QianBaoTFragment>
    {


        @Override
        public QianBaoTFragment build() {
            // The subclass is instantiated rather than QianBaoTFragment, so all the wiring above
            // applies.
            QianBaoTFragment_ fragment_ = new QianBaoTFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ keyword(String keyword) {
            args.putString("keyword", keyword);
            return this;
        }

        public FragmentBuilder_ flag(int flag) {
            args.putInt("flag", flag);
            return this;
        }

    }

}
