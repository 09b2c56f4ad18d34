/*
 * Screen with two swipeable tabs, each holding a list fragment bound to the logged-in user. Once
 * the views are bound, init fills frags, attaches the pager adapter and links the tab indicator to
 * the pager. The adapter reads frags and titles by the same index, so both must stay in step. The
 * back button closes the screen through BaseFragment.finish.
 */
package com.wy.baihe.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.viewpagerindicator.TabPageIndicator;
import com.wy.baihe.R;
import com.wy.baihe.provider.LoginProvider;
import com.wy.baihe.util.LightweightTimer;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.frag_cang_manager)
public class CangManagerFragment extends BaseFragment {
    @ViewById(R.id.tab_indicator)
    TabPageIndicator tabPageIndicator;
    @ViewById(R.id.pager)
    ViewPager pager;
    private String[] titles = new String[]{"商品收藏", "门店收藏"};
    private Adapter adapter;
    private List<Fragment> frags = new ArrayList<Fragment>();

    @AfterViews
    void init() {
        // Uses the child manager because the pages are nested inside this fragment, not the
        // activity.
        adapter = new Adapter(getChildFragmentManager());
        // The user id is read once here; pages keep the value they were built with.
        int uid = LoginProvider.getInstance().getUserId();
        // Insertion order sets the page order and must match titles: index 0 here pairs with
        // titles[0].
        frags.add(ProductFragment_.builder().flag(1).uid(uid).keyword("商品").build());
        frags.add(MendianListFragment_.builder().flag(1).uid(uid).build());
        pager.setAdapter(adapter);
        tabPageIndicator.setViewPager(pager);
    }

    private LightweightTimer timer;

    @Override
    public void onDestroy() {
        // The timer is optional; it is stopped only if one was set.
        if (timer != null)
            timer.stop();
        super.onDestroy();
    }

    private class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return frags.get(position);
        }

        @Override
        public int getCount() {
            // Page count comes from titles, so it gives 2 here and must not exceed frags.size(),
            // or getItem would index past the list.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "订单管理选项卡页";
    }

}
