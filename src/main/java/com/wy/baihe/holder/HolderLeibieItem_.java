/*
 * Wires a HolderLeibieItem to the holder_leibie_item layout and its views. Construction registers
 * the instance as a listener on its own notifier. build() then calls onFinishInflate, which
 * inflates the layout once and fires that notifier so onViewChanged can fill tvname and oitem and
 * hook the tv_title click to detail().
 */
package com.wy.baihe.holder;

import android.content.Context;
import android.view.View;

import com.wy.baihe.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderLeibieItem_
  extends HolderLeibieItem
  implements HasViews, OnViewChangedListener
{
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  public HolderLeibieItem_(Context context)
  {
    super(context);
    init_();
  }
  
  /**
   * A view created in code never gets onFinishInflate from the framework, so build calls it itself
   * to inflate and bind before returning.
   */
  public static HolderLeibieItem build(Context context)
  {
    HolderLeibieItem_ item_ = new HolderLeibieItem_(context);
    item_.onFinishInflate();
    return item_;
  }
  
  private void init_()
  {
    // registerOnViewChangedListener is static and targets the current notifier, so this swap makes
    // the registration land on this instance's notifier; the previous notifier is restored right
    // after.
    OnViewChangedNotifier notifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(notifier);
  }
  
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }
  
  public void onFinishInflate()
  {
    // The flag keeps the layout from being inflated a second time if onFinishInflate runs again.
    if (!this.alreadyInflated_)
    {
      this.alreadyInflated_ = true;
      inflate(getContext(), R.layout.holder_leibie_item, this);
      this.onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }
  
  public void onViewChanged(HasViews views)
  {
    this.tvname = views.internalFindViewById(R.id.tv_name);
    this.oitem = views.internalFindViewById(R.id.ordersitem);
    View view = views.internalFindViewById(R.id.tv_title);
    // A layout without tv_title gets no click handler instead of a null pointer crash.
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View clickedView)
        {
          HolderLeibieItem_.this.detail();
        }
      });
    }
  }
}
