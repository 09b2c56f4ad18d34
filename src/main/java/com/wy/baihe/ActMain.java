/*
 * Main screen that keeps its own stack of fragments in `R.id.frame`. `init` places the main
 * fragment at the bottom. Each push adds the new fragment over the current top, hides the old top
 * and records a transition type under the fragment's `hashCode`. A pop removes the top, shows the
 * one beneath with the exit animation that matches the recorded type, and deletes the record. The
 * back key goes first to the application's back listeners, then pops a fragment, then asks for a
 * second press within two seconds before finishing. Touch events are passed to registered
 * listeners before normal dispatch.
 */
package com.wy.baihe;

import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.wy.baihe.fragment.MainFragment;
import com.wy.baihe.fragment.MainFragment_;
import com.wy.baihe.provider.CityProvider_;
import com.wy.baihe.provider.UserPrefsProvider_;
import com.wy.baihe.util.Update2Manager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.act_main)
public class ActMain
		extends BaseFragmentActivity
{

	
	@Pref
	UserPrefsProvider_ prefs;

	@Pref
	CityProvider_ cityProvider;

	@ViewById(R.id.frame)
	FrameLayout frame;

	@ViewById(R.id.frame2)
	FrameLayout frame2;

	public static final int FRAGMENT_TRANSITION_TYPE_NONE = 0;
	public static final int FRAGMENT_TRANSITION_TYPE_HOR = 1;
	public static final int FRAGMENT_TRANSITION_TYPE_VER = 2;
	/**
	 * Keyed by fragment `hashCode`. `popFragment` unboxes the entry, so every fragment above the
	 * bottom must be added through one of the push methods so that an entry exists.
	 */
	private HashMap<Integer, Integer> directions = new HashMap<Integer, Integer>();

	private long exitTime;
	private Toast toast;

	MyApplication app;
	private Stack<Fragment> fragments = new Stack<Fragment>();

	public FragmentManager fragmentManager;

	public String curFragmentTag = "";

	private ArrayList<MyTouchListener> myTouchListeners = new ArrayList<MyTouchListener>();

	private MainFragment mainFragment;

	public interface MyTouchListener {
		public boolean onTouchEvent(MotionEvent ev);
	}

	@AfterViews
	void init()
	{
		checkUpdate();
		// `onKeyDown` reads the back listeners through this field, so it must be set before key
		// handling.
		app = (MyApplication) getApplication();
		mainFragment = MainFragment_.builder().build();
		fragments.add(mainFragment);
		 
		// Allowing state loss lets the first fragment commit even when the activity state has
		// already been saved.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame, mainFragment).commitAllowingStateLoss();
	}
  void checkUpdate()
	{
	  
	  Update2Manager forceUpgradeManager = new Update2Manager(this);
	  try
	  {
		forceUpgradeManager.checkUpdate();
	  }
	  catch(Resources.NotFoundException e)
	  {
		e.printStackTrace();
	  }
	  catch(IOException e)
	  {
		e.printStackTrace();
	  }
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	public void popFragment()
	{
		// The bottom (main) fragment is never popped.
		if (fragments.size() <= 1)
		{
			return;
		}

		Fragment remove;
		Fragment show;

		remove = fragments.pop();
		show = fragments.peek();
		int type = directions.get(remove.hashCode());

		int enter = R.anim.none, exit = R.anim.none;
		// `NONE` leaves both animations as `R.anim.none`. A vertical push only animates the exit,
		// which slides to the bottom.
		switch (type)
		{
		case FRAGMENT_TRANSITION_TYPE_HOR:
		    enter=R.anim.zoom_in_center;
			exit = R.anim.slide_out_right;
			break;
		case FRAGMENT_TRANSITION_TYPE_VER:
			exit = R.anim.slide_to_bottom;
			break;
		}

		FragmentTransaction tr = getSupportFragmentManager().beginTransaction().setCustomAnimations(enter, exit);
        // The fragment underneath was only hidden when it was covered, so showing it restores it
        // without recreating it.
        tr.show(show).remove(remove).commit();
       

		directions.remove(remove.hashCode());
	}

	public void pushFragment(Fragment f)
	{
		pushFragment(f, true);
	}
	
	public void pushFragmentNoAnimation(Fragment f)
	{
		  // Recording `NONE` makes a later pop run with no animation either.
		  directions.put(f.hashCode(), FRAGMENT_TRANSITION_TYPE_NONE);
		  Fragment hide = fragments.peek();
		  fragments.push(f);
		         getSupportFragmentManager().beginTransaction().
		         setCustomAnimations(R.anim.none, R.anim.none)
		         .add(R.id.frame, f).hide(hide).commit();
	}
	
	public void pushFragment(Fragment f, boolean isForward)
	{
		// Example: `isForward` true records `HOR`, slides the new fragment in from the right and
		// zooms out the hidden one. Popping it later zooms the lower fragment back in and slides
		// the top out to the right.
		int type = isForward ? FRAGMENT_TRANSITION_TYPE_HOR : FRAGMENT_TRANSITION_TYPE_VER;
		directions.put(f.hashCode(), type);
		Fragment hide = fragments.peek();
		int enter = isForward ? R.anim.slide_in_right : R.anim.slide_from_bottom_to_top;
		int exit = (isForward ? R.anim.zoom_out_center : R.anim.none);
		fragments.push(f);

			getSupportFragmentManager().beginTransaction().setCustomAnimations(enter, exit).add(R.id.frame, f).hide(hide).commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{

		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			List<MyApplication.OnBackPressedListener> backPressedListeners = app.getBackPressedListeners();
			// When any listener is registered, all of them are called and the key is consumed, so
			// no fragment is popped and the exit prompt does not appear.
			if (backPressedListeners != null && backPressedListeners.size() > 0)
			{
				for (MyApplication.OnBackPressedListener listener : backPressedListeners)
				{
					listener.onBackPressed();
				}
				return true;
			}

			Log.d("back", "" + fragments.size());
			if (fragments.size() > 1)
			{
				popFragment();
				return true;
			}
			else
			{
				// `exitTime` starts at 0, so the first press always shows the toast. Example: a
				// press at t shows it, and a press at t+1500 ms (1500 ≤ 2000) finishes the
				// activity. A press at t+2500 ms instead shows the toast again and resets the
				// timer.
				if ((System.currentTimeMillis() - exitTime) > 2000)
				{
					toast = Toast.makeText(this, "再按一次退出程序!", Toast.LENGTH_SHORT);
					toast.show();
					exitTime = System.currentTimeMillis();
				}
				else
				{
					// This branch follows a first-branch press, so `toast` has been set.
					toast.cancel();
					finish();
				}
				return true;
			}

		}
		else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP)
		{
			// When the preference is on, volume keys are consumed here. Otherwise they fall
			// through to the default handling.
			if (prefs.useVolumnKeyForwardOrBack().get())
			{
				return true;
			}
		}
		else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
		{
			if (prefs.useVolumnKeyForwardOrBack().get())
			{
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public void showtab(int switchid){
		mainFragment.showTab(switchid);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

	}

	public void registerMyTouchListener(MyTouchListener listener)
	{
		myTouchListeners.add(listener);
	}

	public void unRegisterMyTouchListener(MyTouchListener listener)
	{
		myTouchListeners.remove(listener);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// The listeners' return values are ignored, and the event always reaches normal dispatch
		// afterwards.
		for (MyTouchListener listener : myTouchListeners)
		{
			listener.onTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}



}
