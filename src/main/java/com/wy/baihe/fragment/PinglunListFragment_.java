/*
 * Subclass of PinglunListFragment that supplies the lifecycle wiring for a comment list screen. In
 * onCreate it copies the "keyword", "flag" and "pid" arguments into inherited fields. onCreateView
 * inflates frag_pinglunlist when the parent returns no view, and onViewCreated fires a notifier
 * that binds the back button and then runs init(). The overrides of getCourseAsync and
 * showGetCourseResultInUi run the parent's bodies on a background thread and on the UI thread
 * respectively. FragmentBuilder_ puts the same three keys into the arguments Bundle before it
 * creates the fragment.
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

public final class PinglunListFragment_
  extends PinglunListFragment
  implements HasViews, OnViewChangedListener
{
  public static final String PID_ARG = "pid";
  public static final String FLAG_ARG = "flag";
  public static final String KEYWORD_ARG = "keyword";
  /**
   * Root view of this instance. It is null before onCreateView and after onDestroyView, so
   * internalFindViewById returns null outside that window.
   */
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  public static FragmentBuilder_ builder()
  {
    return new FragmentBuilder_();
  }
  
  public <T extends View> T internalFindViewById(int id)
  {
    return this.contentView_ == null ? null : this.contentView_.findViewById(id);
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The parent's view takes precedence. The layout is inflated only when super returns null,
    // with attachToRoot false because the fragment manager attaches it.
    this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (this.contentView_ == null) {
      this.contentView_ = inflater.inflate(R.layout.frag_pinglunlist, container, false);
    }
    return this.contentView_;
  }
  
  public void onDestroyView()
  {
    super.onDestroyView();
    // Dropping the reference lets the destroyed view hierarchy be released while the fragment
    // instance lives on.
    this.contentView_ = null;
  }
  
  private void init_(Bundle savedInstanceState)
  {
    // Registers on whichever notifier is current, which onCreate has just swapped to
    // onViewChangedNotifier_.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    
    injectFragmentArguments_();
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    // Installs this fragment's notifier only around init_ and super.onCreate, then restores the
    // previous one, so registrations made elsewhere stay with their own notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Fires onViewChanged only once the view exists, so the id lookups there can find their views.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public void onViewChanged(HasViews hasViews)
  {
    View uwmvRefresh = hasViews.internalFindViewById(R.id.btn_top_out);
    if (uwmvRefresh != null) {
      uwmvRefresh.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PinglunListFragment_.this.back();
        }
      });
    }
    init();
  }
  
  private void injectFragmentArguments_()
  {
    Bundle args_ = getArguments();
    if (args_ != null)
    {
      // Each key is copied only when present. An absent key leaves the field at its current value,
      // so builder().pid(5).build() sets pid to 5 and leaves flag and keyword untouched.
      if (args_.containsKey("keyword")) {
        this.keyword = args_.getString("keyword");
      }
      if (args_.containsKey("flag")) {
        this.flag = args_.getInt("flag");
      }
      if (args_.containsKey("pid")) {
        this.pid = args_.getInt("pid");
      }
    }
  }
  
  void showGetCourseResultInUi(final ApiResponse<OrdersPinglun> response, final RetrofitError e)
  {
    // Posts the parent's handler to the main thread with no delay, so callers on the background
    // thread can pass results straight in.
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        PinglunListFragment_.super.showGetCourseResultInUi(response, e);
      }
    }, 0L);
  }
  
  void getCourseAsync()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          PinglunListFragment_.super.getCourseAsync();
        }
        catch (Throwable localThrowable)
        {
          // A Throwable from the parent's body goes to the default uncaught-exception handler
          // instead of ending silently inside the executor.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }
  
  public static class FragmentBuilder_
    extends FragmentBuilder<FragmentBuilder_, PinglunListFragment>
  {
    public PinglunListFragment build()
    {
      PinglunListFragment_ fragment_ = new PinglunListFragment_();
      // Arguments are attached before the fragment is returned, so injectFragmentArguments_ finds
      // them during onCreate.
      fragment_.setArguments(this.args);
      return fragment_;
    }
    
    public FragmentBuilder_ keyword(String keyword)
    {
      this.args.putString("keyword", keyword);
      return this;
    }
    
    public FragmentBuilder_ flag(int flag)
    {
      this.args.putInt("flag", flag);
      return this;
    }
    
    public FragmentBuilder_ pid(int pid)
    {
      this.args.putInt("pid", pid);
      return this;
    }
  }
}
