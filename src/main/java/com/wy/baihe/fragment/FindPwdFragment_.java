/*
 * Concrete AndroidAnnotations subclass of FindPwdFragment that does the wiring its annotations ask
 * for. onCreate registers it as a view listener through a private notifier, and onCreateView
 * inflates frag_findpwd unless the parent returns a view. onViewCreated then fires onViewChanged,
 * which binds the five fields, sets the three click listeners and calls init(). showFindpwdResult
 * and showSuccess are re-posted to the main thread and findpwdAsync runs on a background executor,
 * so the parent's threading annotations take effect only when this subclass is the instance.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiRegisterResponse;
import com.wy.baihe.api.ApiResponse;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class FindPwdFragment_
  extends FindPwdFragment
  implements HasViews, OnViewChangedListener
{

    /**
     * Private notifier that holds the listener registered in init_ and is fired in onViewCreated
     * each time a view is created.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    /**
     * Looks views up only inside this fragment's own root; before onCreateView or after
     * onDestroyView it returns null, so any field bound from it may be null.
     */
    public<T extends View> T internalFindViewById(int id) {
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this fragment's notifier so that init_ registers the listener with it. The
        // previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view wins; frag_findpwd is inflated only when super.onCreateView returns
        // null, and it is not attached to container because the framework adds the returned view
        // itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_findpwd, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drop every view reference; lookups return null until the next onCreateView.
        contentView_ = null;
        tvusername = null;
        tvpwd = null;
        yzm = null;
        btnSave = null;
        getyzm = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on this fragment once the view exists, so binding and init() run
        // again for every newly created view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating the fragment; it starts an empty argument set.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        // Listeners go only on views that were found. init() runs last so it sees the bound
        // fields.
        tvusername = hasViews.internalFindViewById(R.id.tv_username);
        tvpwd = hasViews.internalFindViewById(R.id.edit_pwd);
        yzm = hasViews.internalFindViewById(R.id.yzm);
        btnSave = hasViews.internalFindViewById(R.id.btnSave);
        getyzm = hasViews.internalFindViewById(R.id.getyzm);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            });
        }
        if (getyzm!= null) {
            getyzm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    getyzmmsg();
                }

            });
        }
        if (btnSave!= null) {
            btnSave.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    findpwd();
                }

            });
        }
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FindPwdFragment>
    {


        @Override
        public FindPwdFragment build() {
            // The builder always creates the subclass, because a plain FindPwdFragment would skip
            // all of this class's binding and threading; it is handed the accumulated arguments.
            FindPwdFragment_ fragment_ = new FindPwdFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    void showFindpwdResult(final ApiResponse<ApiRegisterResponse> apiResponse, final RetrofitError e) {
        // Posts the call to the main thread with no delay, since the parent's toasts and finish()
        // must run on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FindPwdFragment_.super.showFindpwdResult(apiResponse, e);
            }
        }
        , 0);
    }

    @Override
    void showSuccess() {
        // The 300 ms delay matches @UiThread(delay = 300) on the overridden method.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FindPwdFragment_.super.showSuccess();
            }
        }
        , 300);
    }

    @Override
    void findpwdAsync(final String phone, final String pwd) {
        // Runs the request off the main thread. Any throwable goes to the default uncaught handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    FindPwdFragment_.super.findpwdAsync(phone, pwd);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

}
