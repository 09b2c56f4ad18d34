/*
 * Subclass that wires MendianDetailFragment into the lifecycle, its arguments and its threads.
 * onCreate registers it with its own view notifier and copies bundle arguments into the fields,
 * and onCreateView inflates frag_mendian_detail. onViewCreated triggers onViewChanged, which binds
 * the views and the back button and then calls init() to start the data load. getDataAsync runs on
 * a background executor and showGetDataInUiThread runs on the main thread. FragmentBuilder_ fills
 * the argument bundle under the same keys the injection step reads.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Mendian;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class MendianDetailFragment_
    extends MendianDetailFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys. Each one equals its field name and is shared by the builder setters and
     * injectFragmentArguments_.
     */
    public final static String MENDAIN_ID_ARG = "mendainId";
    public final static String NEWS_TITLE_ARG = "newsTitle";
    public final static String MENDIAN_TEMP_ARG = "mendianTemp";
    public final static String CID_ARG = "cid";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static MendianDetailFragment_.FragmentBuilder_ builder() {
        return new MendianDetailFragment_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap covers only init_, so the listener registers on onViewChangedNotifier_
        // and the fields are set from arguments before the base onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null when no content view exists, that is before onCreateView or after
        // onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_mendian_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Nulls the view fields after the base teardown so the old view tree is released;
        // onViewChanged binds fresh ones.
        super.onDestroyView();
        contentView_ = null;
        tvTitle = null;
        head_frame = null;
        child_frame = null;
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvTitle = hasViews.internalFindViewById(R.id.tv_title);
        head_frame = hasViews.internalFindViewById(R.id.head_frame);
        child_frame = hasViews.internalFindViewById(R.id.child_frame);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MendianDetailFragment_.this.back();
                }

            }
            );
        }
        // Must come after head_frame is bound, since init adds the header view to it.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Only keys that are present overwrite a field, so a missing mendainId keeps 195 and a
        // missing mendianTemp stays null. For example, a bundle holding only mendainId 7 loads
        // store 7 with a null mendianTemp.
        if (args!= null) {
            if (args.containsKey(MENDAIN_ID_ARG)) {
                mendainId = args.getInt(MENDAIN_ID_ARG);
            }
            if (args.containsKey(NEWS_TITLE_ARG)) {
                newsTitle = args.getString(NEWS_TITLE_ARG);
            }
            if (args.containsKey(MENDIAN_TEMP_ARG)) {
                // The value is cast to Mendian, so a Serializable of another type stored under
                // this key throws ClassCastException.
                mendianTemp = ((Mendian) args.getSerializable(MENDIAN_TEMP_ARG));
            }
            if (args.containsKey(CID_ARG)) {
                cid = args.getInt(CID_ARG);
            }
        }
    }

    @Override
    void showGetDataInUiThread(final ApiResponse<Mendian> result, final RetrofitError error) {
        // Posts the base method to the main thread with no delay, where it forwards to
        // showGetDataResult.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MendianDetailFragment_.super.showGetDataInUiThread(result, error);
            }

        }, 0L);
    }

    @Override
    void getDataAsync() {
        // Runs the base fetch on a background thread. A Throwable other than RetrofitError is
        // passed to the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MendianDetailFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MendianDetailFragment_.FragmentBuilder_, MendianDetailFragment>
    {


        @Override
        public MendianDetailFragment build() {
            MendianDetailFragment_ fragment_ = new MendianDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter stores into args and returns the builder for chaining. For example,
         * builder().mendainId(7).cid(3).build() gives a fragment whose onCreate sets mendainId to
         * 7 and cid to 3.
         */
        public MendianDetailFragment_.FragmentBuilder_ mendainId(int mendainId) {
            args.putInt(MENDAIN_ID_ARG, mendainId);
            return this;
        }

        public MendianDetailFragment_.FragmentBuilder_ newsTitle(String newsTitle) {
            args.putString(NEWS_TITLE_ARG, newsTitle);
            return this;
        }

        public MendianDetailFragment_.FragmentBuilder_ mendianTemp(Mendian mendianTemp) {
            args.putSerializable(MENDIAN_TEMP_ARG, mendianTemp);
            return this;
        }

        public MendianDetailFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

    }

}
