/*
 * Wraps OrdersPinglunFragment so flag is injected from the arguments Bundle, the layout is
 * inflated when needed and the back button is wired. After onCreate has registered the listener,
 * onViewCreated fires the notifier, and onViewChanged wires btn_top_out and then calls init(). The
 * comment request runs through BackgroundExecutor, and its result is posted back with
 * UiThreadExecutor before the parent's handler shows it.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.OrdersPinglun;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

/**
 * Subclass that binds views, injects the flag argument and moves calls between threads for
 * OrdersPinglunFragment. Create instances through builder() so the arguments bundle is set.
 */
public final class OrdersPinglunFragment_
  extends OrdersPinglunFragment
  implements HasViews, OnViewChangedListener
{
  /**
   * Same string as the literal used by injectFragmentArguments_ and FragmentBuilder_.flag;
   * changing one side alone drops the argument.
   */
  public static final String FLAG_ARG = "flag";
  private View contentView_;
  /**
   * Receives this fragment as listener in onCreate and notifies it in onViewCreated.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  public static FragmentBuilder_ builder()
  {
    return new FragmentBuilder_();
  }
  
  public <T extends View> T internalFindViewById(int id)
  {
    // Returns null before onCreateView and after onDestroyView.
    return this.contentView_ == null ? null : this.contentView_.findViewById(id);
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The parent's view wins; frag_orderspinglun is inflated only when the parent returns null.
    this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (this.contentView_ == null) {
      this.contentView_ = inflater.inflate(R.layout.frag_orderspinglun, container, false);
    }
    return this.contentView_;
  }
  
  public void onDestroyView()
  {
    super.onDestroyView();
    // Cleared so internalFindViewById returns null once the view is gone.
    this.contentView_ = null;
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    
    // Runs before the parent's onCreate, so flag is set before any lifecycle code reads it.
    injectFragmentArguments_();
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    // This fragment's notifier is swapped in while init_ runs, so registerOnViewChangedListener
    // attaches to it. The previous notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Triggers onViewChanged, which wires the back button and calls init() on each view creation.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public void onViewChanged(HasViews hasViews)
  {
    View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
    if (view_btn_top_out != null) {
      view_btn_top_out.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          OrdersPinglunFragment_.this.back();
        }
      });
    }
    // init() clears the shown comments and starts a new load, so each new view reloads from the
    // server.
    init();
  }
  
  private void injectFragmentArguments_()
  {
    Bundle args_ = getArguments();
    if (args_ != null)
    {
      // A missing key leaves flag at 0.
      if (args_.containsKey("flag")) {
        this.flag = args_.getInt("flag");
      }
    }
  }
  
  void showGetCourseResultInUi(final ApiResponse<OrdersPinglun> response, final RetrofitError e)
  {
    // Posted with no delay so the parent's handler runs on the main thread.
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        OrdersPinglunFragment_.super.showGetCourseResultInUi(response, e);
      }
    }, 0L);
  }
  
  void getCourseAsync()
  {
    // The parent's request runs off the main thread, with no delay and no serial key.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          OrdersPinglunFragment_.super.getCourseAsync();
        }
        catch (Throwable localThrowable)
        {
          // Throwables go to the default uncaught-exception handler.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }
  
  public static class FragmentBuilder_
    extends FragmentBuilder<FragmentBuilder_, OrdersPinglunFragment>
  {
    public OrdersPinglunFragment build()
    {
      OrdersPinglunFragment_ fragment_ = new OrdersPinglunFragment_();
      // These arguments are read back by injectFragmentArguments_ in onCreate.
      fragment_.setArguments(this.args);
      return fragment_;
    }
    
    public FragmentBuilder_ flag(int flag)
    {
      // Calling flag again overwrites the earlier value.
      this.args.putInt("flag", flag);
      return this;
    }
  }
}
