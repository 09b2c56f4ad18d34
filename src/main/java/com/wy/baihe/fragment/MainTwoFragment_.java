/*
 * Extends MainTwoFragment with view lookup, click wiring, provider setup and thread switching.
 * onCreate creates the city and config providers and registers this fragment for view callbacks.
 * onCreateView keeps or inflates the root, and onViewCreated then triggers onViewChanged.
 * onViewChanged binds five fields, attaches listeners that forward clicks to the parent's
 * navigation methods, and finally calls init(). The two fetch methods run the parent bodies on a
 * background executor, and the two result methods run the parent bodies on the main thread.
 * onDestroyView drops the root and the bound fields so the next view creation binds them again.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Product;
import com.wy.baihe.bean.ProductHot;
import com.wy.baihe.provider.CityProvider_;
import com.wy.baihe.provider.ConfigProvider_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

/**
 * Adds view binding, click wiring, preference injection and thread hand-offs on top of
 * MainTwoFragment. Create instances through builder().
 */
public final class MainTwoFragment_ extends MainTwoFragment implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered during onCreate. Calling notifyViewChanged on it in
     * onViewCreated is what drives onViewChanged for this fragment.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root of the current view hierarchy. It is set in onCreateView and cleared in onDestroyView,
     * and every lookup through internalFindViewById goes through it.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current only while init_ runs, so the listener registration
        // attaches to it. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Both preference helpers are set before the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // replaceNotifier swaps a static current notifier, so it must be put back. Otherwise
        // registrations made later by other components would attach to this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Serves HasViews lookups for onViewChanged. The result is cast to whatever type the caller
     * assigns it to, so an id whose view has a different class fails with a ClassCastException at
     * that assignment.
     */
    public <T extends View> T internalFindViewById(int id) {
        // Null whenever no view exists, so callers must handle a missing view.
        return (contentView_ == null ? null : contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view wins; frag_maintwo is inflated only when the parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_maintwo, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // super runs first, so the parent's teardown still sees the bound fields before they are
        // cleared below.
        super.onDestroyView();
        // Cleared with the view so no reference to the old hierarchy remains; they are rebound on
        // the next onViewChanged.
        contentView_ = null;
        viewPager = null;
        lv = null;
        lva = null;
        scrollview2 = null;
        citysel = null;
    }

    /**
     * Runs from onCreate before super.onCreate, while this fragment's notifier is current.
     * getActivity() is non-null here because a fragment is attached before onCreate.
     */
    private void init_(Bundle savedInstanceState) {
        cityProvider = new CityProvider_(getActivity());
        configProvider = new ConfigProvider_(getActivity());
        // Registration goes to whichever notifier is current, which is why onCreate swaps
        // notifiers around init_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds views, attaches clicks and calls init() on every view creation.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Use this to create the fragment. Arguments put on the builder reach the new instance through
     * setArguments.
     */
    public static MainTwoFragment_.FragmentBuilder_ builder() {
        return new MainTwoFragment_.FragmentBuilder_();
    }

    /**
     * Any lookup returns null if the id is absent from the root. The fields are assigned
     * regardless, and only views that were found get listeners.
     */
    public void onViewChanged(HasViews hasViews) {
        viewPager = hasViews.internalFindViewById(R.id.view_pager);
        lv = hasViews.internalFindViewById(R.id.lv);
        lva = hasViews.internalFindViewById(R.id.lva);
        scrollview2 = hasViews.internalFindViewById(R.id.scrollview2);
        citysel = hasViews.internalFindViewById(R.id.citysel);
        // Each id in a @Click list gets its own listener calling that list's method.
        View view_order_group_car = hasViews.internalFindViewById(R.id.order_group_car);
        // A missing view is skipped without error, so removing an id from the layout just disables
        // that action.
        if (view_order_group_car != null) {
            view_order_group_car.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MainTwoFragment_.this.gochexian();
                }
            });
        }
        View view_order_group_car_2 = hasViews.internalFindViewById(R.id.order_group_car_2);
        if (view_order_group_car_2 != null) {
            view_order_group_car_2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MainTwoFragment_.this.gochexian();
                }
            });
        }
        View view_order_group_caropen = hasViews.internalFindViewById(R.id.order_group_caropen);
        if (view_order_group_caropen != null) {
            view_order_group_caropen.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MainTwoFragment_.this.goweizhang();
                }
            });
        }
        View view_order_group_caropen_2 = hasViews.internalFindViewById(R.id.order_group_caropen_2);
        if (view_order_group_caropen_2 != null) {
            view_order_group_caropen_2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MainTwoFragment_.this.goweizhang();
                }
            });
        }
        // citysel is both a bound field and a click target, so the field is reused instead of a
        // second lookup. The click calls the parent method of the same name.
        if (citysel != null) {
            citysel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MainTwoFragment_.this.citysel();
                }
            });
        }
        View view_order_group_5zhu = hasViews.internalFindViewById(R.id.order_group_5zhu);
        if (view_order_group_5zhu != null) {
            view_order_group_5zhu.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MainTwoFragment_.this.gotiyandian();
                }
            });
        }
        View view_order_group_5zhu_2 = hasViews.internalFindViewById(R.id.order_group_5zhu_2);
        if (view_order_group_5zhu_2 != null) {
            view_order_group_5zhu_2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MainTwoFragment_.this.gotiyandian();
                }
            });
        }
        View view_order_group_5zhu_3 = hasViews.internalFindViewById(R.id.order_group_5zhu_3);
        if (view_order_group_5zhu_3 != null) {
            view_order_group_5zhu_3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MainTwoFragment_.this.gotiyandian();
                }
            });
        }
        View view_order_group_details = hasViews.internalFindViewById(R.id.order_group_details);
        if (view_order_group_details != null) {
            view_order_group_details.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MainTwoFragment_.this.goscore();
                }
            });
        }
        View view_order_group_details_2 = hasViews.internalFindViewById(R.id.order_group_details_2);
        if (view_order_group_details_2 != null) {
            view_order_group_details_2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MainTwoFragment_.this.goscore();
                }
            });
        }
        View view_order_group_calculate = hasViews.internalFindViewById(R.id.order_group_calculate);
        if (view_order_group_calculate != null) {
            view_order_group_calculate.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MainTwoFragment_.this.gorengong();
                }
            });
        }
        View view_order_group_calculate_2 = hasViews.internalFindViewById(R.id.order_group_calculate_2);
        if (view_order_group_calculate_2 != null) {
            view_order_group_calculate_2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MainTwoFragment_.this.gorengong();
                }
            });
        }
        View view_order_group_kaquan = hasViews.internalFindViewById(R.id.order_group_kaquan);
        if (view_order_group_kaquan != null) {
            view_order_group_kaquan.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MainTwoFragment_.this.gokaquan();
                }
            });
        }
        View view_order_group_kaquan_2 = hasViews.internalFindViewById(R.id.order_group_kaquan_2);
        if (view_order_group_kaquan_2 != null) {
            view_order_group_kaquan_2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MainTwoFragment_.this.gokaquan();
                }
            });
        }
        View view_order_group_town = hasViews.internalFindViewById(R.id.order_group_town);
        if (view_order_group_town != null) {
            view_order_group_town.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MainTwoFragment_.this.goshop();
                }
            });
        }
        View view_order_group_town_2 = hasViews.internalFindViewById(R.id.order_group_town_2);
        if (view_order_group_town_2 != null) {
            view_order_group_town_2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MainTwoFragment_.this.goshop();
                }
            });
        }
        // qiandao has no second id, so gocate has a single trigger view.
        View view_order_group_qiandao = hasViews.internalFindViewById(R.id.order_group_qiandao);
        if (view_order_group_qiandao != null) {
            view_order_group_qiandao.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MainTwoFragment_.this.gocate();
                }
            });
        }
        // init() runs after binding because it uses the pager, both lists and the scroll view.
        init();
    }

    /**
     * Can be called from any thread. The caller returns at once, and the parent's handler later
     * runs on the main thread with the captured courseList and e.
     */
    void showGetCourseResultInUi(final ApiResponse<ProductHot> courseList, final RetrofitError e) {
        // Runs the result handler on the main thread with no delay.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                MainTwoFragment_.super.showGetCourseResultInUi(courseList, e);
            }
        }, 0L);
    }

    /**
     * Same main-thread hand-off as showGetCourseResultInUi, here for a Product response.
     */
    void showRushResultInUi(final ApiResponse<Product> courseList, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                MainTwoFragment_.super.showRushResultInUi(courseList, e);
            }
        }, 0L);
    }

    /**
     * Returns immediately. The parent's body runs with page p on a BackgroundExecutor thread, so
     * its request does not block the main thread.
     */
    void getCourseAsync(final int p) {
        // The request runs off the main thread. Throwables are routed to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    MainTwoFragment_.super.getCourseAsync(p);
                } catch (Throwable e) {
                    // Hands anything thrown by the background body to the process-wide
                    // uncaught-exception handler, so the failure is not lost inside the executor
                    // task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same background hand-off as getCourseAsync, applied to the parent's getRushAsync with page
     * p.
     */
    void getRushAsync(final int p) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    MainTwoFragment_.super.getRushAsync(p);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Defines no argument setters of its own and relies on the args Bundle inherited from
     * FragmentBuilder.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<MainTwoFragment_.FragmentBuilder_, MainTwoFragment> {


        @Override
        public MainTwoFragment build() {
            // Always builds the subclass so binding and injection happen.
            MainTwoFragment_ fragment_ = new MainTwoFragment_();
            // Arguments are attached before the fragment is added anywhere, which setArguments
            // requires.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
