/*
 * Subclass of YaddFragment that plugs it into the AndroidAnnotations view runtime. When the base
 * class supplies no view it inflates frag_yadd; once the view exists it resolves six view fields
 * and three click targets, then calls init(). The UI-result methods are posted to the main thread
 * through UiThreadExecutor, and the two async methods run the base logic on BackgroundExecutor.
 * contentView_ is the shared state: onCreateView sets it, internalFindViewById reads it, and
 * onDestroyView clears it along with the view fields.
 */
package com.wy.baihe.fragment;

import android.view.View;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Common;
import com.wy.baihe.bean.User;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;

public final class YaddFragment_
    extends YaddFragment
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Per-instance notifier; the listener registered in init_ lands here, and it fires from
     * onViewCreated.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate, so that
        // registerOnViewChangedListener in init_ targets this fragment's notifier. The previous
        // notifier is restored afterwards, so any other component being set up is unaffected.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so every lookup in
        // onViewChanged yields null then and the listener wiring is skipped.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        // A view returned by the base fragment takes precedence. The layout is inflated only as a
        // fallback, with attachToRoot false because the fragment manager attaches the view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_yadd, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these after super.onDestroyView drops every reference into the destroyed
        // hierarchy, and later lookups return null.
        contentView_ = null;
        spggsel = null;
        yhmoban = null;
        price = null;
        shuoming = null;
        btnSave = null;
        ytime = null;
    }

    private void init_(android.os.Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so onViewChanged can resolve ids against contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static YaddFragment_.FragmentBuilder_ builder() {
        return new YaddFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Field and id names differ here: spggsel takes the view with id ggsel, and ytime takes
        // tv_ytime.
        spggsel = hasViews.internalFindViewById(R.id.ggsel);
        yhmoban = hasViews.internalFindViewById(R.id.yhmoban);
        price = hasViews.internalFindViewById(R.id.price);
        shuoming = hasViews.internalFindViewById(R.id.shuoming);
        btnSave = hasViews.internalFindViewById(R.id.btnSave);
        ytime = hasViews.internalFindViewById(R.id.tv_ytime);
        {
            // btn_top_out is only looked up to attach back(); it is not kept in a field.
            View view = hasViews.internalFindViewById(R.id.btn_top_out);
            // Each listener is attached only if its view was found, so a layout lacking one of
            // these ids just leaves that action unwired.
            if (ytime!= null) {
                ytime.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        YaddFragment_.this.submit_dodate();
                    }
                });
            }
            if (btnSave!= null) {
                btnSave.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        YaddFragment_.this.save();
                    }
                });
            }
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        YaddFragment_.this.back();
                    }
                });
            }
        }
        // Called last, so init() can rely on every field and listener set above.
        init();
    }

    @Override
    void showGetDataInUiThread(final ApiResponse<User> ar, final retrofit.RetrofitError retrofitError) {
        // Posts the base method to the main thread with no delay and an empty task id.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                YaddFragment_.super.showGetDataInUiThread(ar, retrofitError);
            }
        }, 0);
    }

    @Override
    void showYouhuiResult(final ApiResponse<Common> result, final retrofit.RetrofitError err) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                YaddFragment_.super.showYouhuiResult(result, err);
            }
        }, 0);
    }

    @Override
    void showSuccess() {
        // Unlike the other UI methods, this one waits 300 ms before the base showSuccess runs on
        // the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                YaddFragment_.super.showSuccess();
            }
        }, 300);
    }

    @Override
    void getDataAsync() {
        // Runs the base loading logic off the main thread; the task id and serial are empty
        // strings and the delay is 0.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    YaddFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    // Any throwable, including runtime errors, is passed to the worker thread's
                    // default uncaught-exception handler instead of escaping the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void youhuiAsync(final String spggsel, final String yhmoban, final String price, final String shuoming, final String yxdate) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    YaddFragment_.super.youhuiAsync(spggsel, yhmoban, price, shuoming, yxdate);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds fragments carrying the args Bundle kept by FragmentBuilder; it adds no argument
     * setters of its own.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<YaddFragment_.FragmentBuilder_, YaddFragment>
    {


        @Override
        public YaddFragment build() {
            // Instantiates the subclass rather than YaddFragment, so the wiring above takes
            // effect.
            YaddFragment_ fragment_ = new YaddFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
