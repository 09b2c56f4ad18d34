/*
 * Once the views are bound, builds three order lists as child fragments and gives them to a
 * FragmentPagerAdapter over the child fragment manager. It then links the tab indicator to the
 * pager, so each tab's label comes from getPageTitle.
 */
package com.wy.baihe.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.viewpagerindicator.TabPageIndicator;
import com.wy.baihe.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * A merchant's store orders: single-product, flash-sale and package orders share one ViewPager,
 * with tabs from titles.
 */
@EFragment(R.layout.frag_mdorder_select)
public class MdorderSelectFragment extends BaseFragment {

    @ViewById(R.id.tab_indicator)
    TabPageIndicator tabPageIndicator;

    @ViewById(R.id.pager)
    ViewPager pager;


    private Adapter  adapter;
    /**
     * Its length sets the page count, so titles and frags must grow together, or getItem reads
     * past the end of frags.
     */
    private String[] titles = {"单品订单", "秒杀订单", "套餐订单"};
    /**
     * Pages follow the same order as titles. Each lists the store's current orders (flag 1).
     */
    private List<Fragment> frags = new ArrayList<>();

    @AfterViews
    void init() {
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        adapter = new Adapter(getChildFragmentManager());
        // Cleared first so that a repeated init does not stack a second set of three pages.
        frags.clear();
        frags.add(MdOrdersFragment_.builder().flag(1).build());
        frags.add(MdOrdersFragment_.builder().flag(1).rush(true).build());
        frags.add(MdTcOrdersFragment_.builder().flag(1).build());
        pager.setAdapter(adapter);
        // Called after the pager has its adapter, because the indicator reads the page titles from
        // that adapter.
        tabPageIndicator.setViewPager(pager);
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "门店订单选项卡页";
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
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
