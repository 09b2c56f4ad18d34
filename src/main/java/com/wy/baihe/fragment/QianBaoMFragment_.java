/*
 * Adds argument injection, binding of tv_cname, the back and tv_cate clicks, and thread switching
 * to QianBaoMFragment. The FragmentBuilder_ setters store values in the argument Bundle under
 * FLAG_ARG and KEYWORD_ARG, and injectFragmentArguments_ reads them back under the same keys
 * during onCreate, before any view exists. After onViewCreated the notifier calls onViewChanged,
 * which binds views and runs init(); by then flag already holds its value. getCourseAsync runs the
 * parent's request through BackgroundExecutor, and showGetCourseResultInUi posts the parent's
 * handling to the main thread.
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

public final class QianBaoMFragment_
  extends QianBaoMFragment
  implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * These keys are shared by the builder setters and injectFragmentArguments_. Changing one side
     * alone would leave the field at its default.
     */
    public static final String FLAG_ARG = "flag";
    public static final String KEYWORD_ARG = "keyword";

    public<T extends View> T internalFindViewById(int id) {
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that init_ registers with it, then restores the
        // previous one after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // frag_qianbaom is inflated unattached only when the parent supplies no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_qianbaom, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound title view together with the root so neither outlives the destroyed
        // view tree.
        contentView_ = null;
        tvcname = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read here, during onCreate, so flag and keyword are set before
        // onViewChanged calls init().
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

    public void onViewChanged(HasViews hasViews) {
        tvcname = hasViews.internalFindViewById(R.id.tv_cname);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_tv_cate = hasViews.internalFindViewById(R.id.tv_cate);
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            });
        }
        if (view_tv_cate!= null) {
            view_tv_cate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    tvcate();
                }

            });
        }
        // Runs after every view lookup and listener, so init can use tvcname and start the first
        // load.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // Absent keys leave the fields untouched, so a missing flag stays 0 and init sets no
            // title. For example, builder().flag(2).build() stores 2, this reads it back, and init
            // shows the second title.
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(FLAG_ARG)) {
                flag = args_.getInt(FLAG_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, QianBaoMFragment>
    {


        @Override
        public QianBaoMFragment build() {
            QianBaoMFragment_ fragment_ = new QianBaoMFragment_();
            // The Bundle has to be set here, before the fragment is added, because Android refuses
            // setArguments once a fragment is attached.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Qianbao> apiResponse, final RetrofitError e) {
        // Posted with zero delay so the parent's result handling, which touches the list and
        // header, always runs on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                QianBaoMFragment_.super.showGetCourseResultInUi(apiResponse, e);
            }
        }
        , 0);
    }

    @Override
    void getCourseAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    QianBaoMFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // A Throwable from the parent's request is passed to the default
                    // uncaught-exception handler instead of being lost in the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

}
