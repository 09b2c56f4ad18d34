/*
 * Subclass of PinglunaddFragment that gives its annotations their runtime behaviour. onCreate
 * copies the "product" and "oid" arguments into inherited fields. Once the view exists,
 * onViewChanged looks up the five views, wires the save, back and picture clicks and calls init().
 * The rateAsync override moves the parent's network call onto a background executor.
 * showBankResult and showSuccess post the parent's handlers to the UI thread, the second after 300
 * ms. FragmentBuilder_ fills the arguments Bundle, and onDestroyView clears every view field so
 * none outlives its view.
 */
package com.wy.baihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.baihe.R;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Common;
import com.wy.baihe.bean.Product;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class PinglunaddFragment_
  extends PinglunaddFragment
  implements HasViews, OnViewChangedListener
{
  /**
   * Bundle keys. The literal strings used in injectFragmentArguments_ and the builder must match
   * these.
   */
  public static final String PRODUCT_ARG = "product";
  public static final String OID_ARG = "oid";
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  public static FragmentBuilder_ builder()
  {
    return new FragmentBuilder_();
  }
  
  public <T extends View> T internalFindViewById(int id)
  {
    // Views are resolved against this fragment's own content view, not the activity, and return
    // null while no view exists.
    return this.contentView_ == null ? null : this.contentView_.findViewById(id);
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (this.contentView_ == null) {
      // Fallback used only when the parent supplies no view; attachToRoot is false because the
      // fragment manager adds the view.
      this.contentView_ = inflater.inflate(R.layout.frag_pinglunadd, container, false);
    }
    return this.contentView_;
  }
  
  public void onDestroyView()
  {
    super.onDestroyView();
    this.contentView_ = null;
    // The view fields are nulled along with the root so the destroyed views can be released.
    // onViewChanged reassigns them when a new view is created.
    this.etcomment = null;
    this.ratcomment = null;
    this.ivgoodsimage = null;
    this.IV_uppic = null;
    this.btnSave = null;
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    
    injectFragmentArguments_();
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    // The fragment's notifier is current only while init_ and super.onCreate run; the previous
    // notifier is then put back.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Runs onViewChanged after the view exists, so init() finds its views already bound.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public void onViewChanged(HasViews hasViews)
  {
    this.etcomment = hasViews.internalFindViewById(R.id.et_comment);
    this.ratcomment = hasViews.internalFindViewById(R.id.rat_comment);
    this.ivgoodsimage = hasViews.internalFindViewById(R.id.iv_goods_image);
    this.IV_uppic = hasViews.internalFindViewById(R.id.uppic);
    this.btnSave = hasViews.internalFindViewById(R.id.btnSave);
    // The back button has no field, so it is looked up only to attach its listener.
    View uwmvRefresh = hasViews.internalFindViewById(R.id.btn_top_out);
    // Each listener is attached only if its view exists in the inflated layout, so a layout
    // without one of these ids does not fail here.
    if (this.btnSave != null) {
      this.btnSave.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PinglunaddFragment_.this.save();
        }
      });
    }
    if (uwmvRefresh != null) {
      uwmvRefresh.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PinglunaddFragment_.this.back();
        }
      });
    }
    if (this.IV_uppic != null) {
      this.IV_uppic.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PinglunaddFragment_.this.uppic();
        }
      });
    }
    // init() runs last, after every field and listener is set, because it reads ivgoodsimage and
    // product.
    init();
  }
  
  private void injectFragmentArguments_()
  {
    Bundle args_ = getArguments();
    if (args_ != null)
    {
      if (args_.containsKey("product")) {
        // Read back with getSerializable, the same way the builder stores it with putSerializable.
        this.product = ((Product)args_.getSerializable("product"));
      }
      if (args_.containsKey("oid")) {
        this.oid = args_.getInt("oid");
      }
    }
  }
  
  void showBankResult(final ApiResponse<Common> response, final RetrofitError e)
  {
    // Zero delay: the parent's showBankResult runs on the next main-thread turn.
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        PinglunaddFragment_.super.showBankResult(response, e);
      }
    }, 0L);
  }
  
  void showSuccess()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        PinglunaddFragment_.super.showSuccess();
      }
    }, 300L);
  }
  
  void rateAsync(final float grade, final String comment)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          PinglunaddFragment_.super.rateAsync(grade, comment);
        }
        catch (Throwable localThrowable)
        {
          // Anything the parent's body throws, not just the RetrofitError it handles, is routed to
          // the default uncaught-exception handler.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }
  
  public static class FragmentBuilder_
    extends FragmentBuilder<FragmentBuilder_, PinglunaddFragment>
  {
    public PinglunaddFragment build()
    {
      PinglunaddFragment_ fragment_ = new PinglunaddFragment_();
      // The Bundle is attached before return so onCreate can copy product and oid out of it.
      fragment_.setArguments(this.args);
      return fragment_;
    }
    
    public FragmentBuilder_ product(Product product)
    {
      this.args.putSerializable("product", product);
      return this;
    }
    
    public FragmentBuilder_ oid(int oid)
    {
      this.args.putInt("oid", oid);
      return this;
    }
  }
}
