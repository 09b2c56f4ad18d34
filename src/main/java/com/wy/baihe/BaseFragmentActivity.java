package com.wy.baihe;

import android.support.v4.app.FragmentActivity;

/**
 * Base of ActMain, which stacks its screens as support fragments.
 */
public class BaseFragmentActivity extends FragmentActivity {
}
